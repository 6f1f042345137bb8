/*
 * Assigns the back area and photo view of an ImageDetailsActivity by id on bind, failing if either
 * id is missing from the layout. unbind nulls both fields, and no click listeners are attached
 * here.
 */
package yl.hw.com.app.activity;

import android.view.View;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

public class ImageDetailsActivity$$ViewBinder<T extends ImageDetailsActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.rel_back, "field 'mRelBack'");
		target.mRelBack = finder.castView(view, R.id.rel_back, "field 'mRelBack'");
		view = finder.findRequiredView(source, R.id.iv_photo, "field 'mIvPhoto'");
		target.mIvPhoto = finder.castView(view, R.id.iv_photo, "field 'mIvPhoto'");
	}

	@Override
	public void unbind(T target) {
		target.mRelBack = null;
		target.mIvPhoto = null;
	}
}
