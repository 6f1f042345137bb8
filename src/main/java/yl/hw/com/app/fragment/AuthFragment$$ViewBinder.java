/*
 * Binds the six view fields of an AuthFragment to views in a layout, looked up by resource id, and
 * clears them again. ButterKnife runs bind when the fragment calls ButterKnife.bind(this, v) in
 * onCreateView, and runs unbind from ButterKnife.unbind in onDestroyView.
 */
package yl.hw.com.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import yl.hw.com.app.R;

public class AuthFragment$$ViewBinder<T extends AuthFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up with findRequiredView, which fails with an error naming the quoted
   * field if the id is missing from the source. castView then casts the view to the field's
   * declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.question_title, "field 'questionTitle'");
    target.questionTitle = finder.castView(view, R.id.question_title, "field 'questionTitle'");
    view = finder.findRequiredView(source, R.id.question_list, "field 'questionList'");
    target.questionList = finder.castView(view, R.id.question_list, "field 'questionList'");
    view = finder.findRequiredView(source, R.id.exam_mutil_float, "field 'examMutilFloat'");
    target.examMutilFloat = finder.castView(view, R.id.exam_mutil_float, "field 'examMutilFloat'");
    view = finder.findRequiredView(source, R.id.exam_item_type, "field 'examItemType'");
    target.examItemType = finder.castView(view, R.id.exam_item_type, "field 'examItemType'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
  }

  /**
   * Sets every bound field to null so the fragment holds no views after its view is destroyed.
   * Code that touches these fields after this point sees null.
   */
  @Override public void unbind(T target) {
    target.questionTitle = null;
    target.questionList = null;
    target.examMutilFloat = null;
    target.examItemType = null;
    target.mIvImage = null;
    target.mScore = null;
  }
}
