/*
 * Binds the single retry text view of an ImageTextCourseActivity by id and clears it on unbind.
 * The activity sets that view's click listener itself.
 */
package yl.hw.com.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class ImageTextCourseActivity$$ViewBinder<T extends ImageTextCourseActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.double_click, "field 'mDoubleClick'");
		target.mDoubleClick = finder.castView(view, R.id.double_click, "field 'mDoubleClick'");
	}

	@Override
	public void unbind(T target) {
		target.mDoubleClick = null;
	}
}
