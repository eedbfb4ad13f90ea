/*
 * Binds the holder's label field to the row view with id android.R.id.text1, failing with a
 * message naming 'label' if that view is missing, and sets the field back to null on unbind.
 */
package com.bratedex.ui.termHelp.adapters;

import android.view.View;

import butterknife.ButterKnife;

public class SelectDisciplineAdapter$ViewHolder$$ViewBinder<T extends SelectDisciplineAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'label'");
    target.label = finder.castView(view, android.R.id.text1, "field 'label'");
  }

  @Override
  public void unbind(T target) {
    target.label = null;
  }
}
