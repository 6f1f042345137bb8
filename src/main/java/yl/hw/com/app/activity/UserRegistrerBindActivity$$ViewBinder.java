/*
 * Connects each @Bind field of UserRegistrerBindActivity to its view. bind looks up seven views by
 * resource id through the ButterKnife Finder, casts each one to the field's declared widget type
 * and stores it on the target. unbind sets the same seven fields back to null.
 * ButterKnife.bind(this) and ButterKnife.unbind(this) in the activity drive these two methods, so
 * bind must run after setContentView.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class UserRegistrerBindActivity$$ViewBinder<T extends yl.hw.com.app.activity.UserRegistrerBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the id is absent from
    // source, and castView fails the same way if the view is not the declared type, so a layout
    // missing any of these ids stops binding at that field.
    view = finder.findRequiredView(source, R.id.back, "field 'mBack'");
    target.mBack = (ImageView) finder.castView(view, R.id.back, "field 'mBack'");
    view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
    target.mRelBack = (RelativeLayout) finder.castView(view, R.id.rel_back, "field 'mRelBack'");
    view = finder.findRequiredView(source, R.id.re_top, "field 'mReTop'");
    target.mReTop = (RelativeLayout) finder.castView(view, R.id.re_top, "field 'mReTop'");
    view = finder.findRequiredView(source, R.id.account, "field 'mAccount'");
    target.mAccount = (TextView) finder.castView(view, R.id.account, "field 'mAccount'");
    view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
    target.mCode = (EditText) finder.castView(view, R.id.code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.sendcode, "field 'mSendcode'");
    target.mSendcode = (Button) finder.castView(view, R.id.sendcode, "field 'mSendcode'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mNext = (Button) finder.castView(view, R.id.next, "field 'mNext'");
  }

  /**
   * Clearing the fields lets the activity drop its view references; any use of them after this
   * sees null.
   */
  @Override public void unbind(T target) {
    target.mBack = null;
    target.mRelBack = null;
    target.mReTop = null;
    target.mAccount = null;
    target.mCode = null;
    target.mSendcode = null;
    target.mNext = null;
  }
}
