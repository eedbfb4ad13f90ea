/*
 * Fills a WiwosAdapter.ViewHolderHeader from the list's header row: bind stores the term button
 * and the mine switch, each a required view whose absence fails with its quoted field name, and
 * unbind sets both to null.
 */
package com.bratedex.ui.wiwo.adapters;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bratedex.R;

public class WiwosAdapter$ViewHolderHeader$$ViewBinder<T extends WiwosAdapter.ViewHolderHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.term, "field 'term'");
    target.term = finder.castView(view, R.id.term, "field 'term'");
    view = finder.findRequiredView(source, R.id.mine, "field 'mine'");
    target.mine = finder.castView(view, R.id.mine, "field 'mine'");
  }

  @Override public void unbind(T target) {
    target.term = null;
    target.mine = null;
  }
}
