/*
 * Wires the list screen's four view fields to their layout views and clears them again. bind looks
 * up each id in the source, fails if the view is missing, and casts it to the field's type. unbind
 * nulls the same four fields so the views can be released.
 */
package com.bratedex.ui.blueboard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class BlueboardListActivity$$ViewBinder<T extends BlueboardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.blueboard_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.blueboard_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.noJobsResult, "field 'noResult'");
    target.noResult = finder.castView(view, R.id.noJobsResult, "field 'noResult'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Must clear exactly the fields bind sets; a field added to one method needs the matching line
   * in the other.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.noResult = null;
    target.toolbar = null;
    target.progressBar = null;
  }
}
