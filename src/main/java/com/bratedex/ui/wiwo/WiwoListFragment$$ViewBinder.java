/*
 * Connects the status list layout to WiwoListFragment by finding the required list and refresh
 * views, casting them and storing them in fields. unbind clears both fields so the fragment holds
 * no views after its view is torn down.
 */
package com.bratedex.ui.wiwo;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class WiwoListFragment$$ViewBinder<T extends WiwoListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.statusesList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list, "field 'statusesList'"), R.id.list, "field 'statusesList'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'"), R.id.refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.statusesList = null;
    target.swipeRefreshLayout = null;
  }
}
