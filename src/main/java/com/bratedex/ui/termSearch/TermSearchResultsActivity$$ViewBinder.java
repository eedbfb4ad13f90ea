/*
 * Connects the results screen's view fields to their layout views and clears them again. bind
 * looks up each required view by id in source, casts it into the matching field on target, and
 * gives the newQuestion button a debounced click listener that calls onNewQuestionClick. unbind
 * nulls the same five fields.
 */
package com.bratedex.ui.termSearch;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class TermSearchResultsActivity$$ViewBinder<T extends com.bratedex.ui.termSearch.TermSearchResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.results_list, "field 'resultsList'");
    target.resultsList = finder.castView(view, R.id.results_list, "field 'resultsList'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.notFoundLayout, "field 'notFound'");
    target.notFound = finder.castView(view, R.id.notFoundLayout, "field 'notFound'");
    // This one lookup serves both the newQuestion field and the click handler, so the error text
    // names both.
    view = finder.findRequiredView(source, R.id.newQuestion, "field 'newQuestion' and method 'onNewQuestionClick'");
    target.newQuestion = finder.castView(view, R.id.newQuestion, "field 'newQuestion'");
    // The debouncing listener drops rapid repeat clicks, so onNewQuestionClick does not run twice
    // for a double tap.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onNewQuestionClick();
        }
      });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Only the fields are cleared. The click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.resultsList = null;
    target.toolbar = null;
    target.notFound = null;
    target.newQuestion = null;
    target.progressBar = null;
  }
}
