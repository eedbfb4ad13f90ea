/*
 * Connects a buttons-row holder to its layout. bind finds the answers and share buttons by id in
 * source and casts them into the holder's fields, and unbind nulls both so the holder no longer
 * points at the views.
 */
package com.bratedex.ui.kudoz.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozPointsAdapter$ViewHolderButtons$$ViewBinder<T extends KudozPointsAdapter.ViewHolderButtons> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.answers, "field 'answers'");
    target.answers = finder.castView(view, R.id.answers, "field 'answers'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
  }

  @Override public void unbind(T target) {
    target.answers = null;
    target.share = null;
  }
}
