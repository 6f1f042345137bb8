/*
 * Binds TabCourseActivity's back-button container: bind finds the required rel_back view in the
 * source and assigns it to mRelBack, and unbind sets mRelBack back to null.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class TabCourseActivity$$ViewBinder<T extends TabCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
  }

  @Override public void unbind(T target) {
    target.mRelBack = null;
  }
}
