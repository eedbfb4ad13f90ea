/*
 * Fills the language-pair row holder from its view. bind looks up the required title text view and
 * delete image button by id and stores them in the holder's fields. unbind sets both fields back
 * to null so the holder no longer references the row's views.
 */
package com.bratedex.ui.common.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class SelectLangPairsAdapter$ViewHolderItem$$ViewBinder<T extends SelectLangPairsAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.delete = null;
  }
}
