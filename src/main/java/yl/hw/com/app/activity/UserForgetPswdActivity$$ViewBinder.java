/*
 * Fills the five view fields of the forgot-password activity from a layout source. bind looks up
 * each id through the finder, which demands the view exist, then casts it to the field's widget
 * type. unbind sets the same fields back to null so the activity stops holding the views.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class UserForgetPswdActivity$$ViewBinder<T extends UserForgetPswdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description names the target field, so a missing view or a view of the wrong type is
   * reported against that field. The single local view is reused for every lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.re_top, "field 'mReTop'");
    target.mReTop = (RelativeLayout) finder.castView(view, R.id.re_top, "field 'mReTop'");
    view = finder.findRequiredView(source, R.id.phone, "field 'mPhone'");
    target.mPhone = (EditText) finder.castView(view, R.id.phone, "field 'mPhone'");
    view = finder.findRequiredView(source, R.id.code, "field 'mCode'");
    target.mCode = (EditText) finder.castView(view, R.id.code, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.getcode, "field 'mGetcode'");
    target.mGetcode = (Button) finder.castView(view, R.id.getcode, "field 'mGetcode'");
    view = finder.findRequiredView(source, R.id.next, "field 'mNext'");
    target.mNext = (Button) finder.castView(view, R.id.next, "field 'mNext'");
  }

  @Override public void unbind(T target) {
    target.mReTop = null;
    target.mPhone = null;
    target.mCode = null;
    target.mGetcode = null;
    target.mNext = null;
  }
}
