/*
 * Binds the detail screen's pager, toolbar, title and progress bar onto the activity's fields, and
 * nulls them again in unbind. Every lookup is required, so the layout must hold all four ids or
 * binding throws, and each view is cast to the type of its field.
 */
package com.bratedex.ui.jobs;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class JobDetailActivity$$ViewBinder<T extends JobDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.view_pager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.view_pager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
  }

  /**
   * Clears exactly the fields that bind set.
   */
  @Override
  public void unbind(T target) {
    target.viewpager = null;
    target.toolbar = null;
    target.title = null;
    target.progressBar = null;
  }
}
