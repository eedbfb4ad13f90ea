/*
 * Binds four views from TermHelpListFragment's layout to its fields and sends taps on the floating
 * button to onFabClick. bind runs on the inflated layout, and unbind clears the same four fields.
 */
package com.bratedex.ui.termHelp;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class TermHelpListFragment$$ViewBinder<T extends com.bratedex.ui.termHelp.TermHelpListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is missing from the layout, so
    // all four of these views must be present.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.kudoz_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.kudoz_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.notFound, "field 'notFound'");
    target.notFound = finder.castView(view, R.id.notFound, "field 'notFound'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab' and method 'onFabClick'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    // The debouncing listener drops a repeated tap that arrives before the previous one has been
    // handled, so a quick double tap calls onFabClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onFabClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.notFound = null;
    target.fab = null;
  }
}
