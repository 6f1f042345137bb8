/*
 * Fills the two view fields of the question row holder by id, and clears them again on unbind.
 */
package yl.hw.com.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import yl.hw.com.app.R;

// Generated code from Butter Knife. Do not modify!
public class QuestionAdapter$ViewHolder$$ViewBinder<T extends QuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required view must exist in the source. The quoted field name is used in the error raised
    // when it is missing.
    view = finder.findRequiredView(source, R.id.exam_item_status, "field 'examItemStatus'");
    target.examItemStatus = finder.castView(view, R.id.exam_item_status, "field 'examItemStatus'");
    view = finder.findRequiredView(source, R.id.exam_item_title, "field 'examItemTitle'");
    target.examItemTitle = finder.castView(view, R.id.exam_item_title, "field 'examItemTitle'");
  }

  @Override public void unbind(T target) {
    // Dropping both references lets the row views be released.
    target.examItemStatus = null;
    target.examItemTitle = null;
  }
}
