/*
 * Connects a QuestionFragment to its inflated layout. bind finds seven views by id in the source
 * and casts each onto the target field of the same name, and unbind nulls those seven fields so
 * that the fragment holds no views after its view is gone. A missing id makes findRequiredView
 * throw an exception naming the quoted field.
 */
package yl.hw.com.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import yl.hw.com.app.R;

public class QuestionFragment$$ViewBinder<T extends QuestionFragment> implements ButterKnife.ViewBinder<T> {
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
    // The cast follows the field's declared type, so in this layout iv_image must be a
    // SimpleDraweeView, while MainTrainFragment binds an id of the same name as a plain ImageView.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'mIvImage'");
    target.mIvImage = finder.castView(view, R.id.iv_image, "field 'mIvImage'");
    view = finder.findRequiredView(source, R.id.score, "field 'mScore'");
    target.mScore = finder.castView(view, R.id.score, "field 'mScore'");
    view = finder.findRequiredView(source, R.id.correctAnswer, "field 'mCorrectAnswer'");
    target.mCorrectAnswer = finder.castView(view, R.id.correctAnswer, "field 'mCorrectAnswer'");
  }

  /**
   * Only the target's fields are cleared; the views themselves are left as they are.
   */
  @Override public void unbind(T target) {
    target.questionTitle = null;
    target.questionList = null;
    target.examMutilFloat = null;
    target.examItemType = null;
    target.mIvImage = null;
    target.mScore = null;
    target.mCorrectAnswer = null;
  }
}
