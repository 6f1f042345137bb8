/*
 * Connects a MainTrainFragment to its inflated layout. bind finds six views by id in the source
 * and casts each onto the matching target field, and unbind sets those same six fields back to
 * null. findRequiredView throws an exception naming the quoted field when an id is absent, so
 * every one of these ids must exist in the layout.
 */
package yl.hw.com.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.pkmmte.view.CircularImageView;

import yl.hw.com.app.R;

public class MainTrainFragment$$ViewBinder<T extends MainTrainFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description only labels the field in the error raised when a lookup or cast fails.
   * castView casts to the field's declared type, so headImge must be a CircularImageView and the
   * three panels must be LinearLayouts.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.headImge, "field 'mHeadImge'");
    target.mHeadImge = finder.castView(view, R.id.headImge, "field 'mHeadImge'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.one, "field 'mOne'");
    target.mOne = finder.castView(view, R.id.one, "field 'mOne'");
    view = finder.findRequiredView(source, R.id.two, "field 'mTwo'");
    target.mTwo = finder.castView(view, R.id.two, "field 'mTwo'");
    view = finder.findRequiredView(source, R.id.three, "field 'mThree'");
    target.mThree = finder.castView(view, R.id.three, "field 'mThree'");
    view = finder.findRequiredView(source, R.id.relativeLayout, "field 'mRelativeLayout'");
    target.mRelativeLayout = finder.castView(view, R.id.relativeLayout, "field 'mRelativeLayout'");
  }

  @Override public void unbind(T target) {
    target.mHeadImge = null;
    target.mIvImage = null;
    target.mOne = null;
    target.mTwo = null;
    target.mThree = null;
    target.mRelativeLayout = null;
  }
}
