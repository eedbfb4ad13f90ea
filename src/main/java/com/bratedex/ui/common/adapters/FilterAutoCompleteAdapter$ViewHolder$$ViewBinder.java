/*
 * Wires the auto-complete row holder to its layout. bind looks up the required text1 view and
 * casts it into label, and unbind clears that reference.
 */
package com.bratedex.ui.common.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class FilterAutoCompleteAdapter$ViewHolder$$ViewBinder<T extends FilterAutoCompleteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The required lookup fails at bind time if the inflated row has no view with this id.
    view = finder.findRequiredView(source, android.R.id.text1, "field 'label'");
    target.label = finder.castView(view, android.R.id.text1, "field 'label'");
  }

  @Override public void unbind(T target) {
    target.label = null;
  }
}
