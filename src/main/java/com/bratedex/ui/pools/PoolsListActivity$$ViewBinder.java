/*
 * Binds the pools list screen's refresh layout, list, empty-result text and toolbar by resource
 * id, and nulls them on unbind so the activity no longer holds the views.
 */
package com.bratedex.ui.pools;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PoolsListActivity$$ViewBinder<T extends PoolsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so a layout missing any of these ids fails here and names the field
    // in the message.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.interpreters_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.interpreters_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.noInterpretersResult, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.noInterpretersResult, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noResult = null;
    target.toolbar = null;
  }
}
