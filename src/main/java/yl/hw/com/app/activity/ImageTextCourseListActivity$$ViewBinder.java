/*
 * Binds the views of ImageTextCourseListActivity's layout to its annotated fields, and clears
 * those fields again. bind looks up each id in the given source and assigns the view to the
 * matching field on the target. unbind sets every bound field back to null. The activity triggers
 * both steps through ButterKnife.bind in onCreate and ButterKnife.unbind in onDestroy.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import yl.hw.com.app.R;

public class ImageTextCourseListActivity$$ViewBinder<T extends yl.hw.com.app.activity.ImageTextCourseListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls first looks up the id with findRequiredView, which fails with the quoted
   * field description if the layout lacks that id. It then casts the view to the field's declared
   * type. A missing id or a wrong view type therefore stops the binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.totalcount, "field 'mTotalcount'");
    target.mTotalcount = finder.castView(view, R.id.totalcount, "field 'mTotalcount'");
    view = finder.findRequiredView(source, R.id.completedcount, "field 'mCompletedcount'");
    target.mCompletedcount = finder.castView(view, R.id.completedcount, "field 'mCompletedcount'");
    view = finder.findRequiredView(source, R.id.surpluscount, "field 'mSurpluscount'");
    target.mSurpluscount = finder.castView(view, R.id.surpluscount, "field 'mSurpluscount'");
    view = finder.findRequiredView(source, R.id.pullListView, "field 'mPullListView'");
    target.mPullListView = finder.castView(view, R.id.pullListView, "field 'mPullListView'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.double_click, "field 'mDoubleClick'");
    target.mDoubleClick = finder.castView(view, R.id.double_click, "field 'mDoubleClick'");
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.re_top, "field 'mReTop'");
    target.mReTop = finder.castView(view, R.id.re_top, "field 'mReTop'");
  }

  /**
   * Nulls the same ten fields that bind set, so the activity keeps no view references once
   * ButterKnife.unbind runs in onDestroy.
   */
  @Override public void unbind(T target) {
    target.mIvImage = null;
    target.mTotalcount = null;
    target.mCompletedcount = null;
    target.mSurpluscount = null;
    target.mPullListView = null;
    target.mTitle = null;
    target.mRelBack = null;
    target.mDoubleClick = null;
    target.mBack = null;
    target.mReTop = null;
  }
}
