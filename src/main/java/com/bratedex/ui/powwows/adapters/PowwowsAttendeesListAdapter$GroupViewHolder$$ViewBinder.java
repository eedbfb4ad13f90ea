/*
 * Connects a group header row to its GroupViewHolder: bind stores the required title view in the
 * holder's title field, and unbind sets that field back to null.
 */
package com.bratedex.ui.powwows.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PowwowsAttendeesListAdapter$GroupViewHolder$$ViewBinder<T extends PowwowsAttendeesListAdapter.GroupViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
  }
}
