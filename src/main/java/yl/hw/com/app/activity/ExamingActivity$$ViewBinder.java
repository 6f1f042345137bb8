/*
 * Connects ExamingActivity's annotated view fields to the views in its layout, and routes two
 * button clicks to methods on the activity. bind looks up each view by id through the finder,
 * casts it to the field's declared type and assigns it to the target. unbind clears the same ten
 * fields so that the activity no longer holds the views.
 */
package yl.hw.com.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yl.hw.com.app.R;

public class ExamingActivity$$ViewBinder<T extends yl.hw.com.app.activity.ExamingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field, and for the two buttons also the method, in the error
   * raised when findRequiredView finds no view with that id. bind must run after the activity's
   * content view has been set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_back, "field 'mBaseBack'");
    target.mBaseBack = finder.castView(view, R.id.base_back, "field 'mBaseBack'");
    view = finder.findRequiredView(source, R.id.base_title, "field 'mBaseTitle'");
    target.mBaseTitle = finder.castView(view, R.id.base_title, "field 'mBaseTitle'");
    view = finder.findRequiredView(source, R.id.question_selected, "field 'mQuestionSelected'");
    target.mQuestionSelected = finder.castView(view, R.id.question_selected, "field 'mQuestionSelected'");
    view = finder.findRequiredView(source, R.id.question_all, "field 'mQuestionAll'");
    target.mQuestionAll = finder.castView(view, R.id.question_all, "field 'mQuestionAll'");
    view = finder.findRequiredView(source, R.id.question_time, "field 'mQuestionTime'");
    target.mQuestionTime = finder.castView(view, R.id.question_time, "field 'mQuestionTime'");
    view = finder.findRequiredView(source, R.id.question_pager, "field 'mQuestionPager'");
    target.mQuestionPager = finder.castView(view, R.id.question_pager, "field 'mQuestionPager'");
    view = finder.findRequiredView(source, R.id.submit_exam, "field 'mSubmitExam' and method 'submitExamResult'");
    target.mSubmitExam = finder.castView(view, R.id.submit_exam, "field 'mSubmitExam'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // calls submitExamResult only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.submitExamResult();
        }
      });
    view = finder.findRequiredView(source, R.id.return_exam_first, "field 'mReturnExamFirst' and method 'returnExamFirst'");
    target.mReturnExamFirst = finder.castView(view, R.id.return_exam_first, "field 'mReturnExamFirst'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.returnExamFirst();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_layout, "field 'mBtnLayout'");
    target.mBtnLayout = finder.castView(view, R.id.btn_layout, "field 'mBtnLayout'");
    view = finder.findRequiredView(source, R.id.double_click, "field 'mDoubleClick'");
    target.mDoubleClick = finder.castView(view, R.id.double_click, "field 'mDoubleClick'");
  }

  /**
   * Only the fields are nulled here; the click listeners installed in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.mBaseBack = null;
    target.mBaseTitle = null;
    target.mQuestionSelected = null;
    target.mQuestionAll = null;
    target.mQuestionTime = null;
    target.mQuestionPager = null;
    target.mSubmitExam = null;
    target.mReturnExamFirst = null;
    target.mBtnLayout = null;
    target.mDoubleClick = null;
  }
}
