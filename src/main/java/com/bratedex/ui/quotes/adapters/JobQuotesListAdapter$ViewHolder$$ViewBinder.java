/*
 * Binds the five text views of a quote list row into the holder's fields and clears them again.
 * bind looks up each id in the source view and casts the found view into the field of the same
 * name. unbind nulls those same five fields so the holder stops referring to the row's views.
 */
package com.bratedex.ui.quotes.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class JobQuotesListAdapter$ViewHolder$$ViewBinder<T extends JobQuotesListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only appears in the error raised when the layout lacks that id.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.language, "field 'language'");
    target.language = finder.castView(view, R.id.language, "field 'language'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.rate = null;
    target.language = null;
    target.status = null;
  }
}
