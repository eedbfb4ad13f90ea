/*
 * ButterKnife binder that assigns the quotes list screen's toolbar, refresh layout, list,
 * empty-result text and limitation view from its layout. No listeners are attached here; unbind
 * clears the same five fields.
 */
package com.bratedex.ui.quotes;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class QuotesListActivity$$ViewBinder<T extends QuotesListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is filled from a required lookup, and the quoted description is what the finder
   * reports if that view is absent.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field \'toolbar\'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field \'toolbar\'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field \'swipeRefreshLayout\'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field \'swipeRefreshLayout\'");
    view = finder.findRequiredView(source, R.id.myquotes_list, "field \'recyclerView\'");
    target.recyclerView = finder.castView(view, R.id.myquotes_list, "field \'recyclerView\'");
    view = finder.findRequiredView(source, R.id.noQuotesResult, "field \'noQuotesResult\'");
    target.noQuotesResult = finder.castView(view, R.id.noQuotesResult, "field \'noQuotesResult\'");
    view = finder.findRequiredView(source, R.id.limitations, "field \'limitations\'");
    target.limitations = finder.castView(view, R.id.limitations, "field \'limitations\'");
  }

  /**
   * Only references are cleared; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noQuotesResult = null;
    target.limitations = null;
  }
}
