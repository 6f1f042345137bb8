/*
 * Connects ApplyAreaActivity to its layout when ButterKnife.bind runs in onCreate. bind looks up
 * the back button, the title, both spinners and the next-step button by id and stores each in its
 * activity field. Both buttons get debounced click listeners that call back() and nextStep(). Both
 * spinners forward only the selected position to provinceItemSelected and cityItemSelected.
 * unbind, called from onDestroy, clears the fields but leaves the listeners attached to the views.
 */
package yl.hw.com.app.activity;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import yl.hw.com.app.R;

public class ApplyAreaActivity$$ViewBinder<T extends ApplyAreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent from the layout; the description
    // string names the field and method in that message.
    view = finder.findRequiredView(source, R.id.base_back, "field 'mBaseBack' and method 'back'");
    target.mBaseBack = finder.castView(view, R.id.base_back, "field 'mBaseBack'");
    // DebouncingOnClickListener drops a click that arrives before the previous click's reset has
    // run, so a rapid double tap calls back() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.base_title, "field 'mBaseTitle'");
    target.mBaseTitle = finder.castView(view, R.id.base_title, "field 'mBaseTitle'");
    view = finder.findRequiredView(source, R.id.spinner_province, "field 'mSpinnerProvince' and method 'provinceItemSelected'");
    target.mSpinnerProvince = finder.castView(view, R.id.spinner_province, "field 'mSpinnerProvince'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.provinceItemSelected(p2);
      }

      // An empty selection leaves the activity's stored province unchanged.
      @Override
      public void onNothingSelected(
        AdapterView<?> p0
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.spinner_city, "field 'mSpinnerCity' and method 'cityItemSelected'");
    target.mSpinnerCity = finder.castView(view, R.id.spinner_city, "field 'mSpinnerCity'");
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // p2 indexes whichever city adapter is attached at that moment, which may be one
        // provinceItemSelected has just replaced.
        target.cityItemSelected(p2);
      }

      @Override
      public void onNothingSelected(
        AdapterView<?> p0
      ) {
      }
    });
    view = finder.findRequiredView(source, R.id.next_step, "field 'mNextStep' and method 'nextStep'");
    target.mNextStep = finder.castView(view, R.id.next_step, "field 'mNextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.nextStep();
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the listeners set in bind stay on the views.
    target.mBaseBack = null;
    target.mBaseTitle = null;
    target.mSpinnerProvince = null;
    target.mSpinnerCity = null;
    target.mNextStep = null;
  }
}
