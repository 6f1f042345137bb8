/*
 * Connects AuthFirstPageActivity's title, enter-exam button, back image and explanation text to
 * their layout ids, and sends button clicks through a debouncing listener to enterAuthExam.
 * findRequiredView makes each of the four ids mandatory in the layout. unbind sets all four
 * references to null so the activity no longer holds its views.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yl.hw.com.app.R;

public class AuthFirstPageActivity$$ViewBinder<T extends yl.hw.com.app.activity.AuthFirstPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title, "field 'baseTitle'");
    target.baseTitle = finder.castView(view, R.id.base_title, "field 'baseTitle'");
    view = finder.findRequiredView(source, R.id.enter_exam, "field 'enterExam' and method 'enterAuthExam'");
    target.enterExam = finder.castView(view, R.id.enter_exam, "field 'enterExam'");
    // The debouncing listener drops a repeated click that arrives before the first is handled, so
    // one quick double tap starts the exam once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.enterAuthExam();
      }
    });
    // Only a reference is stored for the back image; no click handler is attached here.
    view = finder.findRequiredView(source, R.id.base_back, "field 'mBaseBack'");
    target.mBaseBack = finder.castView(view, R.id.base_back, "field 'mBaseBack'");
    view = finder.findRequiredView(source, R.id.auth_explain_content, "field 'mAuthExplainContent'");
    target.mAuthExplainContent = finder.castView(view, R.id.auth_explain_content, "field 'mAuthExplainContent'");
  }

  @Override public void unbind(T target) {
    target.baseTitle = null;
    target.enterExam = null;
    target.mBaseBack = null;
    target.mAuthExplainContent = null;
  }
}
