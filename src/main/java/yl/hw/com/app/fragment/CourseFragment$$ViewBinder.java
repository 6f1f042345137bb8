/*
 * Binds the seven view fields of a CourseFragment (two tab labels, two linear layouts, the
 * ViewPager, the custom scroll view and the back container) to views by resource id. ButterKnife
 * runs bind when the activity calls ButterKnife.bind(this) after setContentView, and unbind sets
 * the same fields back to null.
 */
package yl.hw.com.app.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import yl.hw.com.app.R;
import yl.hw.com.app.utils.MyScrollView;

public class CourseFragment$$ViewBinder<T extends CourseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails with an error that names the quoted
   * field. castView casts the found view to the field's type, including the custom MyScrollView.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageTextCourse, "field 'mImageTextCourse'");
    target.mImageTextCourse = finder.castView(view, R.id.imageTextCourse, "field 'mImageTextCourse'");
    view = finder.findRequiredView(source, R.id.videoCourse, "field 'mVideoCourse'");
    target.mVideoCourse = finder.castView(view, R.id.videoCourse, "field 'mVideoCourse'");
    view = finder.findRequiredView(source, R.id.linearLayout1, "field 'mLinearLayout1'");
    target.mLinearLayout1 = finder.castView(view, R.id.linearLayout1, "field 'mLinearLayout1'");
    view = finder.findRequiredView(source, R.id.vPager, "field 'mVPager'");
    target.mVPager = finder.castView(view, R.id.vPager, "field 'mVPager'");
    view = finder.findRequiredView(source, R.id.linearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.linearLayout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
  }

  /**
   * Clears each of the seven bound fields, so later access to them sees null.
   */
  @Override public void unbind(T target) {
    target.mImageTextCourse = null;
    target.mVideoCourse = null;
    target.mLinearLayout1 = null;
    target.mVPager = null;
    target.mLinearLayout = null;
    target.mScrollView = null;
    target.mRelBack = null;
  }
}
