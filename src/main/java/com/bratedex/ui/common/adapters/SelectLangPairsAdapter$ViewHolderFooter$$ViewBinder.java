/*
 * Fills the footer holder's two buttons from its view. bind finds the required views with ids add
 * and ok and casts each into the matching field. unbind nulls both fields so the holder drops its
 * references to the views.
 */
package com.bratedex.ui.common.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bratedex.R;

public class SelectLangPairsAdapter$ViewHolderFooter$$ViewBinder<T extends SelectLangPairsAdapter.ViewHolderFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
    view = finder.findRequiredView(source, R.id.ok, "field 'ok'");
    target.ok = finder.castView(view, R.id.ok, "field 'ok'");
  }

  @Override public void unbind(T target) {
    target.add = null;
    target.ok = null;
  }
}
