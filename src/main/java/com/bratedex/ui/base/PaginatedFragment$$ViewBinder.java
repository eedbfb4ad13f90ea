/*
 * Binds the swipe-refresh layout and the list of a PaginatedFragment from the given source. Both
 * views are optional, so either field stays null when its id is absent, and unbind sets both back
 * to null.
 */
package com.bratedex.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PaginatedFragment$$ViewBinder<T extends PaginatedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.swipe_refresh, null);
    target.swipeRefresh = finder.castView(view, R.id.swipe_refresh, "field 'swipeRefresh'");
    view = finder.findOptionalView(source, R.id.list, null);
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.swipeRefresh = null;
    target.recyclerView = null;
  }
}
