/*
 * Connects an ExamingResultActivity's views to its fields and wires three of its buttons to its
 * click methods, then clears those fields again. bind looks up each view by resource id in source,
 * casts it to the field's type and assigns it. unbind is the counterpart and is meant to run after
 * bind, once the activity no longer needs its views.
 */
package yl.hw.com.app.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yl.hw.com.app.R;

public class ExamingResultActivity$$ViewBinder<T extends ExamingResultActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with this description when the id is absent from source, so a
		// layout lacking any one of these ids stops binding at that point.
		view = finder.findRequiredView(source, R.id.base_back, "field 'mBaseBack'");
		target.mBaseBack = finder.castView(view, R.id.base_back, "field 'mBaseBack'");
		view = finder.findRequiredView(source, R.id.base_title, "field 'mBaseTitle'");
		target.mBaseTitle = finder.castView(view, R.id.base_title, "field 'mBaseTitle'");
		view = finder.findRequiredView(source, R.id.exam_result, "field 'mExamResult'");
		target.mExamResult = finder.castView(view, R.id.exam_result, "field 'mExamResult'");
		view = finder.findRequiredView(source, R.id.exam_result_msg, "field 'mExamResultMsg'");
		target.mExamResultMsg = finder.castView(view, R.id.exam_result_msg, "field 'mExamResultMsg'");
		view = finder.findRequiredView(source, R.id.liner_exam_result, "field 'mLinerExamResult'");
		target.mLinerExamResult = finder.castView(view, R.id.liner_exam_result, "field 'mLinerExamResult'");
		view = finder.findRequiredView(source, R.id.begin_distribution, "field 'mBeginDistribution' and method 'beginDistribution'");
		target.mBeginDistribution = finder.castView(view, R.id.begin_distribution, "field 'mBeginDistribution'");
		// DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap
		// calls beginDistribution once. A view keeps only one click listener, so the activity's
		// onCreate can replace this one afterwards.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.beginDistribution();
			}
		});
		view = finder.findRequiredView(source, R.id.return_to_train, "field 'mReturnToTrain' and method 'returnToTain'");
		target.mReturnToTrain = finder.castView(view, R.id.return_to_train, "field 'mReturnToTrain'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.returnToTain();
			}
		});
		view = finder.findRequiredView(source, R.id.exam_again, "field 'mExamAgain' and method 'examAgain'");
		target.mExamAgain = finder.castView(view, R.id.exam_again, "field 'mExamAgain'");
		// In the tagged failure case, onCreate replaces this listener, so examAgain only runs when
		// no tag was given.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.examAgain();
			}
		});
		view = finder.findRequiredView(source, R.id.exam_result_rt, "field 'mExamResultRt'");
		target.mExamResultRt = finder.castView(view, R.id.exam_result_rt, "field 'mExamResultRt'");
		view = finder.findRequiredView(source, R.id.failed_layout, "field 'mFailedLayout'");
		target.mFailedLayout = finder.castView(view, R.id.failed_layout, "field 'mFailedLayout'");
	}

	/**
	 * Only the fields are nulled here; the click listeners stay attached to the views.
	 */
	@Override
	public void unbind(T target) {
		target.mBaseBack = null;
		target.mBaseTitle = null;
		target.mExamResult = null;
		target.mExamResultMsg = null;
		target.mLinerExamResult = null;
		target.mBeginDistribution = null;
		target.mReturnToTrain = null;
		target.mExamAgain = null;
		target.mExamResultRt = null;
		target.mFailedLayout = null;
	}
}
