/*
 * Copies the seven views that UserLoginActivity declares with @Bind out of the inflated layout
 * into its fields, and clears those fields again when unbind is called.
 */
package yl.hw.com.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class UserLoginActivity$$ViewBinder<T extends UserLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView looks up an id in source and fails with the given description if the
   * view is absent. castView then casts the view to the declared type of the target field. The
   * local variable view is reused for every pair of calls.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImge, "field 'mHeadImge'");
    target.mHeadImge = finder.castView(view, R.id.headImge, "field 'mHeadImge'");
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.pswd, "field 'mPswd'");
    target.mPswd = finder.castView(view, R.id.pswd, "field 'mPswd'");
    view = finder.findRequiredView(source, R.id.forget_pswd, "field 'mForgetPswd'");
    target.mForgetPswd = finder.castView(view, R.id.forget_pswd, "field 'mForgetPswd'");
    view = finder.findRequiredView(source, R.id.zidonglogin, "field 'mZidonglogin'");
    target.mZidonglogin = finder.castView(view, R.id.zidonglogin, "field 'mZidonglogin'");
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.register, "field 'mRegister'");
    target.mRegister = finder.castView(view, R.id.register, "field 'mRegister'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no view references after
   * ButterKnife.unbind runs in onDestroy.
   */
  @Override public void unbind(T target) {
    target.mHeadImge = null;
    target.mAccount = null;
    target.mPswd = null;
    target.mForgetPswd = null;
    target.mZidonglogin = null;
    target.mLogin = null;
    target.mRegister = null;
  }
}
