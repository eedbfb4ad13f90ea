/*
 * Connects a result row's three text views, source, discipline and resource, to their layout views
 * by id, and clears them again when unbound.
 */
package com.bratedex.ui.termSearch.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class TermsSearchResultsListAdapter$ViewHolder$$ViewBinder<T extends com.bratedex.ui.termSearch.adapters.TermsSearchResultsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.discipline, "field 'discipline'");
    target.discipline = finder.castView(view, R.id.discipline, "field 'discipline'");
    view = finder.findRequiredView(source, R.id.resource, "field 'resource'");
    target.resource = finder.castView(view, R.id.resource, "field 'resource'");
  }

  /**
   * Clearing the fields lets the holder drop its view references.
   */
  @Override public void unbind(T target) {
    target.source = null;
    target.discipline = null;
    target.resource = null;
  }
}
