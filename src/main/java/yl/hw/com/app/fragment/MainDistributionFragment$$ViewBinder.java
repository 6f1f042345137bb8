/*
 * Finds the five views of MainDistributionFragment by id (two relative layouts, a linear layout, a
 * button and a text view) and casts each to the type of its field; unbind sets all five back to
 * null.
 */
package yl.hw.com.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class MainDistributionFragment$$ViewBinder<T extends MainDistributionFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are filled in the listed order, and findRequiredView stops with an error naming the
   * field at the first id the layout lacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_top, "field 'mReTop'");
    target.mReTop = finder.castView(view, R.id.re_top, "field 'mReTop'");
    view = finder.findRequiredView(source, R.id.contail, "field 'mContail'");
    target.mContail = finder.castView(view, R.id.contail, "field 'mContail'");
    view = finder.findRequiredView(source, R.id.goTrain, "field 'mGoTrain'");
    target.mGoTrain = finder.castView(view, R.id.goTrain, "field 'mGoTrain'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.relativeLayout, "field 'mRelativeLayout'");
    view = finder.findRequiredView(source, R.id.tag1, "field 'mTag1'");
    target.mTag1 = finder.castView(view, R.id.tag1, "field 'mTag1'");
  }

  /**
   * After this the fragment holds none of the views, so they must not be used until bound again.
   */
  @Override public void unbind(T target) {
    target.mReTop = null;
    target.mContail = null;
    target.mGoTrain = null;
    target.mRelativeLayout = null;
    target.mTag1 = null;
  }
}
