/*
 * Binds the modes and modalities TextViews of an interpreter row for ButterKnife. bind calls the
 * parent binder first so the shared pool row fields are set, and unbind clears the parent's fields
 * before these two.
 */
package com.bratedex.ui.pools.interpreters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.pools.PoolsViewHolder$$ViewBinder;

public class InterpretersListAdapter$InterpretersViewHolder$$ViewBinder<T extends InterpretersListAdapter.InterpretersViewHolder> extends PoolsViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the inflated row has no view with this id, so the row layout
    // must provide both modes and modalities.
    view = finder.findRequiredView(source, R.id.modes, "field 'modes'");
    target.modes = finder.castView(view, R.id.modes, "field 'modes'");
    view = finder.findRequiredView(source, R.id.modalities, "field 'modalities'");
    target.modalities = finder.castView(view, R.id.modalities, "field 'modalities'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.modes = null;
    target.modalities = null;
  }
}
