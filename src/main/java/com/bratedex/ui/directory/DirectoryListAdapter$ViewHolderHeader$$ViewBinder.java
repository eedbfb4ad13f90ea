/*
 * Fills the header holder's search and postJob buttons with the views found by id in the given
 * source, casting each to its field type. unbind sets both fields back to null so the holder stops
 * referencing them.
 */
package com.bratedex.ui.directory;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bratedex.R;

public class DirectoryListAdapter$ViewHolderHeader$$ViewBinder<T extends DirectoryListAdapter.ViewHolderHeader> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.post_job, "field 'postJob'");
    target.postJob = finder.castView(view, R.id.post_job, "field 'postJob'");
  }

  @Override
  public void unbind(T target) {
    target.search = null;
    target.postJob = null;
  }
}
