/*
 * Looks up the grid and the retry text view in the given source by their ids, casts them and
 * assigns them to the activity's fields, then sets both fields back to null on unbind.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class VideoCourseActivity$$ViewBinder<T extends VideoCourseActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.grid_main, "field 'mGridMain'");
        target.mGridMain = finder.castView(view, R.id.grid_main, "field 'mGridMain'");
        view = finder.findRequiredView(source, R.id.double_click, "field 'mDoubleClick'");
        target.mDoubleClick = finder.castView(view, R.id.double_click, "field 'mDoubleClick'");
    }

    @Override
    public void unbind(T target) {
        target.mGridMain = null;
        target.mDoubleClick = null;
    }
}
