/*
 * Connects KudozDetailFragment's answers list and swipe-refresh layout to views in an inflated
 * layout: bind looks up each required view by id, casts it and stores it in the target's field,
 * and unbind sets both fields back to null.
 */
package com.bratedex.ui.termHelp;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozDetailFragment$$ViewBinder<T extends KudozDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.answers, "field 'answers'");
    target.answers = finder.castView(view, R.id.answers, "field 'answers'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
  }

  @Override public void unbind(T target) {
    target.answers = null;
    target.swipeRefreshLayout = null;
  }
}
