/*
 * Wires LimitationView's title and tryButton fields to their views in the inflated layout and
 * routes taps on the button to onTryButtonClick; unbind clears both fields.
 */
package com.bratedex.util.components;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class LimitationView$$ViewBinder<T extends LimitationView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not found, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.limitationsTile, "field 'title'");
    target.title = finder.castView(view, R.id.limitationsTile, "field 'title'");
    view = finder.findRequiredView(source, R.id.tryButton, "field 'tryButton' and method 'onTryButtonClick'");
    target.tryButton = finder.castView(view, R.id.tryButton, "field 'tryButton'");
    // The debouncing listener suppresses rapid repeat clicks, so onTryButtonClick runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.onTryButtonClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.tryButton = null;
  }
}
