/*
 * Binds the four views of a HomeSettingsViewHolder by id and releases them again. bind looks up
 * icon, title, description and enabled in source through findRequiredView and casts each to its
 * field's type. unbind sets the same four fields to null so the holder no longer holds its views.
 */
package com.bratedex.ui.settings.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class HomeSettingsListAdapter$HomeSettingsViewHolder$$ViewBinder<T extends HomeSettingsListAdapter.HomeSettingsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.enabled, "field 'enabled'");
    target.enabled = finder.castView(view, R.id.enabled, "field 'enabled'");
  }

  @Override
  public void unbind(T target) {
    target.icon = null;
    target.title = null;
    target.description = null;
    target.enabled = null;
  }
}
