/*
 * Binds the four views that DirectoryResultsActivity marks with @Bind to the ids in its layout,
 * and releases them on unbind.
 */
package com.bratedex.ui.directory;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.bratedex.R;

public class DirectoryResultsActivity$$ViewBinder<T extends DirectoryResultsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup needs its id to be present in source. A missing id fails with the quoted field
   * name in the message. castView then converts the found view to the type of the target's field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.directory_list, "field 'directoryList'");
    target.directoryList = finder.castView(view, R.id.directory_list, "field 'directoryList'");
    view = finder.findRequiredView(source, R.id.notFoundLayout, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.notFoundLayout, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulls every bound field so the activity stops holding view references once unbound.
   */
  @Override public void unbind(T target) {
    target.directoryList = null;
    target.noResult = null;
    target.toolbar = null;
    target.progressBar = null;
  }
}
