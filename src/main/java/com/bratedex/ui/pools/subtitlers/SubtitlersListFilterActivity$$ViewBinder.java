/*
 * Binds the service spinner of the subtitler filter screen after the parent binder has bound the
 * shared filter views, and nulls it on unbind after the parent releases its own.
 */
package com.bratedex.ui.pools.subtitlers;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.pools.PoolsListFilterActivity$$ViewBinder;

public class SubtitlersListFilterActivity$$ViewBinder<T extends SubtitlersListFilterActivity> extends PoolsListFilterActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.service, "field 'service'");
    target.service = finder.castView(view, R.id.service, "field 'service'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.service = null;
  }
}
