/*
 * Binds the services and software TextViews of a subtitler row for ButterKnife after the parent
 * binder has bound the shared pool row fields. On unbind it clears both fields once the parent has
 * released its own.
 */
package com.bratedex.ui.pools.subtitlers;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.pools.PoolsViewHolder$$ViewBinder;

public class SubtitlersListAdapter$SubtitlersViewHolder$$ViewBinder<T extends SubtitlersListAdapter.SubtitlersViewHolder> extends PoolsViewHolder$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the inflated row has no view with this id, so the row layout
    // must provide both services and software.
    view = finder.findRequiredView(source, R.id.services, "field 'services'");
    target.services = finder.castView(view, R.id.services, "field 'services'");
    view = finder.findRequiredView(source, R.id.software, "field 'software'");
    target.software = finder.castView(view, R.id.software, "field 'software'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.services = null;
    target.software = null;
  }
}
