/*
 * Assigns the notifications fragment's refresh layout, list and no-results text to its fields by
 * id, and clears all three in unbind. Each view is looked up as required, so binding fails if the
 * inflated layout lacks one of them.
 */
package com.bratedex.ui.notifications;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class NotificationsListFragment$$ViewBinder<T extends NotificationsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.notifications_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.notifications_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.noResults, "field 'noResults'");
    target.noResults = finder.castView(view, R.id.noResults, "field 'noResults'");
  }

  /**
   * Drops the references so the fragment stops holding views that are gone.
   */
  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noResults = null;
  }
}
