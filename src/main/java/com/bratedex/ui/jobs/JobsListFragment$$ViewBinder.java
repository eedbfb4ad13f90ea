/*
 * Fills and clears the three view fields of a JobsListFragment for ButterKnife: bind looks up each
 * view by id under the given source and casts it into the target's field, and unbind sets the same
 * three fields back to null.
 */
package com.bratedex.ui.jobs;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class JobsListFragment$$ViewBinder<T extends JobsListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails at bind time if the layout has no view with this id, instead of
    // leaving the field null.
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'swipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.job_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.job_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.noJobsResult, "field 'noJobsResult'");
    target.noJobsResult = finder.castView(view, R.id.noJobsResult, "field 'noJobsResult'");
  }

  @Override public void unbind(T target) {
    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.noJobsResult = null;
  }
}
