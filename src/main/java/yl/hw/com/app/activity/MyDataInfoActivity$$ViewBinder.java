/*
 * Connects MyDataInfoActivity to its layout. bind looks up nine views by resource ID in the given
 * source and stores each one, cast to the field's declared type, into the target's package-visible
 * fields. unbind sets the same nine fields back to null. ButterKnife.bind(this) in the activity
 * reaches bind here and ButterKnife.unbind reaches unbind, so the fields are only usable between
 * those two calls.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import yl.hw.com.app.R;

public class MyDataInfoActivity$$ViewBinder<T extends MyDataInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the ID is
    // absent from the source, so every one of these views must exist in the layout. castView
    // likewise fails, quoting the same text, when the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.province, "field 'mProvince'");
    target.mProvince = finder.castView(view, R.id.province, "field 'mProvince'");
    view = finder.findRequiredView(source, R.id.city, "field 'mCity'");
    target.mCity = finder.castView(view, R.id.city, "field 'mCity'");
    view = finder.findRequiredView(source, R.id.exitBtn, "field 'mExitBtn'");
    target.mExitBtn = finder.castView(view, R.id.exitBtn, "field 'mExitBtn'");
    view = finder.findRequiredView(source, R.id.updatePswd, "field 'mUpdatePswd'");
    target.mUpdatePswd = finder.castView(view, R.id.updatePswd, "field 'mUpdatePswd'");
  }

  /**
   * Clears every field that bind set, so the activity no longer holds references to its views
   * after it is torn down.
   */
  @Override public void unbind(T target) {
    target.mRelBack = null;
    target.mUsername = null;
    target.mIvImage = null;
    target.mPhone = null;
    target.mPassword = null;
    target.mProvince = null;
    target.mCity = null;
    target.mExitBtn = null;
    target.mUpdatePswd = null;
  }
}
