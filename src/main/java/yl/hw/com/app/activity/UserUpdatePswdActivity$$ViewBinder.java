/*
 * Binds the four @Bind fields of UserUpdatePswdActivity to the back area, the new and confirm
 * password inputs and the submit button found in source, and clears them again in unbind. Each
 * lookup needs the id to exist and the view to match the field's widget type; otherwise
 * ButterKnife reports the quoted field name.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class UserUpdatePswdActivity$$ViewBinder<T extends yl.hw.com.app.activity.UserUpdatePswdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.newpswd, "field 'mNewpswd'");
    target.mNewpswd = (EditText) finder.castView(view, R.id.newpswd, "field 'mNewpswd'");
    view = finder.findRequiredView(source, R.id.surepswd, "field 'mSurepswd'");
    target.mSurepswd = (EditText) finder.castView(view, R.id.surepswd, "field 'mSurepswd'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mNext = (Button) finder.castView(view, R.id.next, "field 'mNext'");
  }

  @Override public void unbind(T target) {
    target.mRelBack = null;
    target.mNewpswd = null;
    target.mSurepswd = null;
    target.mNext = null;
  }
}
