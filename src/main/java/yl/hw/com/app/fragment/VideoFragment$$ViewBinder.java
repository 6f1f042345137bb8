/*
 * Copies the three bound views of a VideoFragment out of an inflated layout and clears them again.
 * bind looks up each id with findRequiredView, which fails if the id is missing, then casts the
 * view to the field's type.
 */
package yl.hw.com.app.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.grid_main, "field 'mGridMain'");
    target.mGridMain = finder.castView(view, R.id.grid_main, "field 'mGridMain'");
    view = finder.findRequiredView(source, R.id.double_click, "field 'mDoubleClick'");
    target.mDoubleClick = finder.castView(view, R.id.double_click, "field 'mDoubleClick'");
    view = finder.findRequiredView(source, R.id.grid_relative, "field 'mGridRelative'");
    target.mGridRelative = finder.castView(view, R.id.grid_relative, "field 'mGridRelative'");
  }

  /**
   * Nulls the same three fields bind set, so the fragment holds no views after its own view is
   * gone.
   */
  @Override public void unbind(T target) {
    target.mGridMain = null;
    target.mDoubleClick = null;
    target.mGridRelative = null;
  }
}
