/*
 * Fills a SelectTermAdapter.ViewHolder's label and delete fields from its row's views in bind, and
 * sets both back to null in unbind.
 */
package com.bratedex.ui.wiwo.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class SelectTermAdapter$ViewHolder$$ViewBinder<T extends SelectTermAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the row has no view with this id, so
    // the row layout must hold both views.
    view = finder.findRequiredView(source, android.R.id.text1, "field 'label'");
    target.label = finder.castView(view, android.R.id.text1, "field 'label'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.label = null;
    target.delete = null;
  }
}
