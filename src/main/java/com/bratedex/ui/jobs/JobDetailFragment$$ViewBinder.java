/*
 * Looks up the view with id recyclerView in the given source through the finder, casts it and
 * stores it in the target fragment's recyclerView field. unbind clears that field again.
 */
package com.bratedex.ui.jobs;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class JobDetailFragment$$ViewBinder<T extends JobDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the reference lets the list view be released once the fragment's views are gone.
    target.recyclerView = null;
  }
}
