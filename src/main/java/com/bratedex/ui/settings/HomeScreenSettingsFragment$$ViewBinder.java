/*
 * Binds the settings fragment's list view, found under the items id, into its recyclerView field,
 * and nulls that field on unbind.
 */
package com.bratedex.ui.settings;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class HomeScreenSettingsFragment$$ViewBinder<T extends HomeScreenSettingsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The message names the field, not the id, for the missing-view error.
    view = finder.findRequiredView(source, R.id.items, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.items, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
