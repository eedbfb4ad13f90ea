/*
 * Binds the fragment's web view and swipe-refresh fields to views found by resource id in the
 * inflated layout, reporting through the finder when either view is missing.
 */
package com.bratedex.ui.jobs.myJobs;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class MyJobsListFragment$$ViewBinder<T extends MyJobsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
  }

  /**
   * Clears both view references, so the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.webView = null;
    target.refresh = null;
  }
}
