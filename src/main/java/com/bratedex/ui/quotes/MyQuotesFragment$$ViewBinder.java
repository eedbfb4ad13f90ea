/*
 * Connects the quotes fragment to its layout by looking up the swipe-to-refresh container, the
 * quotes recycler and the empty-result text by id and storing each on the fragment. Unbind sets
 * all three back to null so the fragment no longer holds those views.
 */
package com.bratedex.ui.quotes;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class MyQuotesFragment$$ViewBinder<T extends MyQuotesFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout that lacks one of these ids fails at bind time and not
    // later.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.myquotes_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.myquotes_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.noQuotesResult, "field 'noQuotesResult'");
    target.noQuotesResult = finder.castView(view, R.id.noQuotesResult, "field 'noQuotesResult'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noQuotesResult = null;
  }
}
