/*
 * Populates the six widget fields of a UserRegisterActivity from its view tree and clears them
 * again. bind looks up each view by layout id and casts it to the field's type, and unbind sets
 * the same six fields back to null. The activity therefore needs its layout in place before bind
 * runs.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

import yl.hw.com.app.R;

public class UserRegisterActivity$$ViewBinder<T extends yl.hw.com.app.activity.UserRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the quoted text names the
    // field in that error, and castView converts the found View to the field's declared type.
    view = finder.findRequiredView(source, R.id.username, "field 'mUsername'");
    target.mUsername = finder.castView(view, R.id.username, "field 'mUsername'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.pswd, "field 'mPswd'");
    target.mPswd = finder.castView(view, R.id.pswd, "field 'mPswd'");
    view = finder.findRequiredView(source, R.id.check, "field 'mCheck'");
    target.mCheck = finder.castView(view, R.id.check, "field 'mCheck'");
    view = finder.findRequiredView(source, R.id.tiao, "field 'mTiao'");
    target.mTiao = finder.castView(view, R.id.tiao, "field 'mTiao'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mNext = finder.castView(view, R.id.next, "field 'mNext'");
  }

  /**
   * Nulls every field that bind set, so the activity keeps no widget references after it is
   * unbound.
   */
  @Override public void unbind(T target) {
    target.mUsername = null;
    target.mPhone = null;
    target.mPswd = null;
    target.mCheck = null;
    target.mTiao = null;
    target.mNext = null;
  }
}
