/*
 * Stores the four views of a KudozDetailActivity found in the source into its fields, and clears
 * them on unbind.
 */
package com.bratedex.ui.termHelp;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozDetailActivity$$ViewBinder<T extends KudozDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required; the description string names the field in the error raised when it is
   * missing.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.root = finder.castView(finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewpager'"), R.id.view_pager, "field 'viewpager'");
    target.progressBar = finder.castView(finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'"), R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Nulling the fields drops the activity's references to the views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.root = null;
    target.viewpager = null;
    target.progressBar = null;
  }
}
