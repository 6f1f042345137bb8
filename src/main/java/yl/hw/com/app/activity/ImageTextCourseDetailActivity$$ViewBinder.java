/*
 * Binds the three views of the course detail screen by finding each id in the source and casting
 * it into the matching field on the target. Unbind nulls the same three fields, so the activity
 * stops holding those views.
 */
package yl.hw.com.app.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class ImageTextCourseDetailActivity$$ViewBinder<T extends ImageTextCourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted field name is the text used to
    // describe that failure.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.web_pager, "field 'mWebPager'");
    target.mWebPager = finder.castView(view, R.id.web_pager, "field 'mWebPager'");
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
  }

  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mWebPager = null;
    target.mRelBack = null;
  }
}
