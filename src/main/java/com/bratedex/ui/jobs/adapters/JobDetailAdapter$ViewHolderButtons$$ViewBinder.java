/*
 * Wires the four buttons of a JobDetailAdapter buttons row to their holder fields. bind looks each
 * one up by its ID in the source view and casts it to the field's type, and it fails if any of
 * these views is missing. unbind clears the fields so the holder no longer keeps references to its
 * views.
 */
package com.bratedex.ui.jobs.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class JobDetailAdapter$ViewHolderButtons$$ViewBinder<T extends JobDetailAdapter.ViewHolderButtons> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.quote = finder.castView((View) finder.findRequiredView(source, R.id.quote, "field 'quote'"), R.id.quote, "field 'quote'");
    target.discard = finder.castView((View) finder.findRequiredView(source, R.id.discard, "field 'discard'"), R.id.discard, "field 'discard'");
    target.share = finder.castView((View) finder.findRequiredView(source, R.id.share, "field 'share'"), R.id.share, "field 'share'");
    target.post = finder.castView((View) finder.findRequiredView(source, R.id.post, "field 'post'"), R.id.post, "field 'post'");
  }

  @Override public void unbind(T target) {
    target.quote = null;
    target.discard = null;
    target.share = null;
    target.post = null;
  }
}
