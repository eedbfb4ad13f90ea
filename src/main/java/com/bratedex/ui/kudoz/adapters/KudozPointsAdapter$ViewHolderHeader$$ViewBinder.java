/*
 * Binds a header-row holder. bind resolves the required title and value text views by id from
 * source, and unbind resets both fields to null. The adapter writes text only into title; value is
 * bound but never set.
 */
package com.bratedex.ui.kudoz.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozPointsAdapter$ViewHolderHeader$$ViewBinder<T extends KudozPointsAdapter.ViewHolderHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.value, "field 'value'");
    target.value = finder.castView(view, R.id.value, "field 'value'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.value = null;
  }
}
