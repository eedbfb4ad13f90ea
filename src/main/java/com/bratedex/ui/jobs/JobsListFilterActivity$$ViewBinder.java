/*
 * Connects JobsListFilterActivity's layout views and listeners to the activity. bind looks up each
 * required view by id and casts it into the matching field of the target. It also attaches a touch
 * listener on the term view that forwards to onTermClick, and a debounced click listener on the
 * apply view that calls onApplyClick. unbind clears the view fields again. Fields are only usable
 * after bind has run, which the activity triggers through ButterKnife.bind(this) in onCreate.
 */
package com.bratedex.ui.jobs;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class JobsListFilterActivity$$ViewBinder<T extends JobsListFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // layout, so a missing view surfaces here rather than as a later null.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.genFields, "field 'fields'");
    target.fields = finder.castView(view, R.id.genFields, "field 'fields'");
    view = finder.findRequiredView(source, R.id.langPairs, "field 'langSpinner'");
    target.langSpinner = finder.castView(view, R.id.langPairs, "field 'langSpinner'");
    view = finder.findRequiredView(source, R.id.software, "field 'software'");
    target.software = finder.castView(view, R.id.software, "field 'software'");
    view = finder.findRequiredView(source, R.id.type, "field 'typeSpinner'");
    target.typeSpinner = finder.castView(view, R.id.type, "field 'typeSpinner'");
    view = finder.findRequiredView(source, R.id.onlyQuote, "field 'onlyQuote'");
    target.onlyQuote = finder.castView(view, R.id.onlyQuote, "field 'onlyQuote'");
    view = finder.findRequiredView(source, R.id.discarded, "field 'discarded'");
    target.discarded = finder.castView(view, R.id.discarded, "field 'discarded'");
    // The term view backs both a field and a touch handler, so one lookup serves both and its
    // error text names both.
    view = finder.findRequiredView(source, R.id.term, "field 'term' and method 'onTermClick'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(
        View touched,
        MotionEvent event
      ) {
        // Passing back onTermClick's result means the event is consumed only when that method
        // returns true; otherwise the EditText still handles the touch itself.
        return target.onTermClick(touched, event);
      }
    });
    view = finder.findRequiredView(source, R.id.apply, "method 'onApplyClick'");
    // The debouncing listener collapses rapid repeat taps, so onApplyClick is not run twice for
    // one double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clicked
        ) {
          target.onApplyClick();
        }
      });
  }

  /**
   * Only the field references are cleared; listeners set in bind stay attached to their views, and
   * apply has no field to clear.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.fields = null;
    target.langSpinner = null;
    target.software = null;
    target.typeSpinner = null;
    target.onlyQuote = null;
    target.discarded = null;
    target.term = null;
  }
}
