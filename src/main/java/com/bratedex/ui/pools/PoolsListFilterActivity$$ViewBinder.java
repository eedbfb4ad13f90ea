/*
 * Connects PoolsListFilterActivity to its layout: it looks up the text, toolbar, language pair and
 * country views by id, stores them in the activity's fields and routes their events to its
 * handlers, and unbind clears those fields again.
 */
package com.bratedex.ui.pools;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class PoolsListFilterActivity$$ViewBinder<T extends PoolsListFilterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.text, "field 'text' and method 'onTextClick'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    // The touch result is returned as is, so the activity's onTextClick decides whether the event
    // is consumed.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTextClick(v, event);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.langPairs, "field 'langSpinner' and method 'onLangPairsClick'");
    target.langSpinner = finder.castView(view, R.id.langPairs, "field 'langSpinner'");
    // Debounced: further clicks are ignored until the current one has been handled, so one tap
    // cannot open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onLangPairsClick();
      }
    });
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.apply, "method 'onApplyClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onApplyClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.toolbar = null;
    target.langSpinner = null;
    target.country = null;
  }
}
