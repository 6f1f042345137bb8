/*
 * Connects ApplyResultActivity's title text and learn-distribution button to their layout ids, and
 * sends button clicks to goToLearnDistribution. unbind clears both references so the activity
 * stops holding its views.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yl.hw.com.app.R;

public class ApplyResultActivity$$ViewBinder<T extends yl.hw.com.app.activity.ApplyResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.base_title, "field 'mBaseTitle'");
    target.mBaseTitle = finder.castView(view, R.id.base_title, "field 'mBaseTitle'");
    view = finder.findRequiredView(source, R.id.learn_distribution, "field 'mLearnDistribution' and method 'goToLearnDistribution'");
    target.mLearnDistribution = finder.castView(view, R.id.learn_distribution, "field 'mLearnDistribution'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a fast double tap reaches goToLearnDistribution only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.goToLearnDistribution();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mBaseTitle = null;
    target.mLearnDistribution = null;
  }
}
