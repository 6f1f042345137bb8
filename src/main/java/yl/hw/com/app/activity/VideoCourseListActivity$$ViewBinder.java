/*
 * Binds the views of VideoCourseListActivity's layout to its annotated fields. bind looks up eight
 * required views by resource id in source, casts each to its field's type and stores it on the
 * target. unbind sets those same eight fields back to null.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import yl.hw.com.app.R;

public class VideoCourseListActivity$$ViewBinder<T extends VideoCourseListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair resolves one id. The quoted string names the field
   * that ButterKnife reports when the view is absent, so a missing id stops binding at that view
   * and leaves the later fields unset.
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
  }

  /**
   * Clears exactly the fields that bind sets, so the activity drops its view references. The
   * activity calls this through ButterKnife.unbind in onDestroy.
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
  }
}
