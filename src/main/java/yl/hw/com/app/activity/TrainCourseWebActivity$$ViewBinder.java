/*
 * Binds TrainCourseWebActivity's back image, title text, web view and progress layout by resource
 * ID into its fields; each lookup fails if the view is missing or of another type. unbind nulls
 * all four fields again.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.androidprogresslayout.ProgressLayout;

import yl.hw.com.app.R;

public class TrainCourseWebActivity$$ViewBinder<T extends TrainCourseWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.progress_layout, "field 'mProgressLayout'");
    target.mProgressLayout = finder.castView(view, R.id.progress_layout, "field 'mProgressLayout'");
  }

  /**
   * Runs from the activity's onDestroy, after the activity has already set mWebview to null
   * itself.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mTitle = null;
    target.mWebview = null;
    target.mProgressLayout = null;
  }
}
