/*
 * Looks up the web view, frame container and retry text view of ImageTextCourseFragment by
 * resource id and stores each in its matching field; unbind clears the same three fields.
 */
package yl.hw.com.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class ImageTextCourseFragment$$ViewBinder<T extends ImageTextCourseFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the quoted field description if its id is absent, so
   * binding stops at the first view the layout lacks.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    view = finder.findRequiredView(source, R.id.double_click, "field 'mDoubleClick'");
    target.mDoubleClick = finder.castView(view, R.id.double_click, "field 'mDoubleClick'");
  }

  /**
   * Nulls the fields so the fragment keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.mWebview = null;
    target.mContainer = null;
    target.mDoubleClick = null;
  }
}
