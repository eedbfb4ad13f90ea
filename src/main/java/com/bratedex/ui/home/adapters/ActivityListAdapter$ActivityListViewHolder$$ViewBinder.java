/*
 * Binds the four views of an activity list row to the fields of its view holder, and clears them
 * again. bind looks up each id in the source view and casts the view to the type of its field.
 * unbind nulls the same four fields so the holder no longer refers to the views.
 */
package com.bratedex.ui.home.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;

public class ActivityListAdapter$ActivityListViewHolder$$ViewBinder<T extends ActivityListAdapter.ActivityListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids makes binding throw instead of
    // leaving a field null.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.time_today, "field 'timeToday'");
    target.timeToday = finder.castView(view, R.id.time_today, "field 'timeToday'");
  }

  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.title = null;
    target.time = null;
    target.timeToday = null;
  }
}
