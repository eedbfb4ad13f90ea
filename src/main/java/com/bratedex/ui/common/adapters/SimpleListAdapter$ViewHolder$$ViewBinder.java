/*
 * Binds the holder's label field to the required text1 view in the row, and unbind clears the
 * field again.
 */
package com.bratedex.ui.common.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SimpleListAdapter$ViewHolder$$ViewBinder<T extends SimpleListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'label'");
    target.label = finder.castView(view, android.R.id.text1, "field 'label'");
  }

  @Override public void unbind(T target) {
    target.label = null;
  }
}
