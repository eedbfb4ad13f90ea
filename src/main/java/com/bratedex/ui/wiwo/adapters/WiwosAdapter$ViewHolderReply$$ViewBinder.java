/*
 * Fills the single reply text view field of a WiwosAdapter.ViewHolderReply from a row with the
 * reply id, failing if that view is missing, and clears the field again on unbind.
 */
package com.bratedex.ui.wiwo.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class WiwosAdapter$ViewHolderReply$$ViewBinder<T extends WiwosAdapter.ViewHolderReply> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reply, "field 'reply'");
    target.reply = finder.castView(view, R.id.reply, "field 'reply'");
  }

  @Override public void unbind(T target) {
    target.reply = null;
  }
}
