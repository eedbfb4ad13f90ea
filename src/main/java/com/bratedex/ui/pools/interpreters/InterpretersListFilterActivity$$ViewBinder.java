/*
 * Binds the mode and modality spinners of the interpreter filter screen after the parent binder
 * has bound the shared filter views, and nulls both on unbind after the parent releases its own.
 */
package com.bratedex.ui.pools.interpreters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.pools.PoolsListFilterActivity$$ViewBinder;

public class InterpretersListFilterActivity$$ViewBinder<T extends InterpretersListFilterActivity> extends PoolsListFilterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.mode, "field 'mode'");
    target.mode = finder.castView(view, R.id.mode, "field 'mode'");
    view = finder.findRequiredView(source, R.id.modality, "field 'modality'");
    target.modality = finder.castView(view, R.id.modality, "field 'modality'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mode = null;
    target.modality = null;
  }
}
