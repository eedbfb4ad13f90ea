package com.bratedex.ui.jobs.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

/**
 * Binds the five job list row views to the holder fields by ID; mJobDescription comes from the
 * view with ID author. Each lookup must succeed or bind fails, and unbind nulls every field so the
 * holder drops its views.
 */
public class JobsListAdapter$ViewHolder$$ViewBinder<T extends JobsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mJobLwa = finder.castView((View) finder.findRequiredView(source, R.id.tv_lwa, "field 'mJobLwa'"), R.id.tv_lwa, "field 'mJobLwa'");
    target.mJobTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_job_title, "field 'mJobTitle'"), R.id.tv_job_title, "field 'mJobTitle'");
    target.mJobDescription = finder.castView((View) finder.findRequiredView(source, R.id.author, "field 'mJobDescription'"), R.id.author, "field 'mJobDescription'");
    target.time = finder.castView((View) finder.findRequiredView(source, R.id.time, "field 'time'"), R.id.time, "field 'time'");
    target.languages = finder.castView((View) finder.findRequiredView(source, R.id.tv_languages, "field 'languages'"), R.id.tv_languages, "field 'languages'");
  }

  @Override public void unbind(T target) {
    target.mJobLwa = null;
    target.mJobTitle = null;
    target.mJobDescription = null;
    target.time = null;
    target.languages = null;
  }
}
