/*
 * Binds a legend row's views onto a PollLegendAdapter.ViewHolder by resource id, and clears those
 * fields again on unbind.
 */
package com.bratedex.ui.polls.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PollLegendAdapter$ViewHolder$$ViewBinder<T extends PollLegendAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the finder fails with the quoted field name in its message if
    // the layout lacks the id.
    view = finder.findRequiredView(source, R.id.label, "field 'label'");
    target.label = finder.castView(view, R.id.label, "field 'label'");
    view = finder.findRequiredView(source, R.id.votes, "field 'votes'");
    target.votes = finder.castView(view, R.id.votes, "field 'votes'");
    // The circle is kept as a plain View with no cast, because only its background drawable is
    // used.
    view = finder.findRequiredView(source, R.id.circle, "field 'circle'");
    target.circle = view;
  }

  @Override public void unbind(T target) {
    target.label = null;
    target.votes = null;
    target.circle = null;
  }
}
