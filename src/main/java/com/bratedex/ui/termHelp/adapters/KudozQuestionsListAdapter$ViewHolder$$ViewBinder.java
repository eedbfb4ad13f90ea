/*
 * Links the fields of a question-list row holder to views inside the row view. bind finds each id
 * under the source, requires it to exist, casts it to the field's type and stores it. unbind sets
 * all seven fields back to null.
 */
package com.bratedex.ui.termHelp.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozQuestionsListAdapter$ViewHolder$$ViewBinder<T extends KudozQuestionsListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when an id is missing, so the row layout
   * needs all seven ids. castView casts to the declared type, so bg must be a RelativeLayout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.pair, "field 'pair'");
    target.pair = finder.castView(view, R.id.pair, "field 'pair'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.answers, "field 'answers'");
    target.answers = finder.castView(view, R.id.answers, "field 'answers'");
    view = finder.findRequiredView(source, R.id.no_points, "field 'no_points'");
    target.no_points = finder.castView(view, R.id.no_points, "field 'no_points'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
  }

  /**
   * After this runs, bindItem would hit null fields until bind runs again.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.author = null;
    target.pair = null;
    target.time = null;
    target.answers = null;
    target.no_points = null;
    target.bg = null;
  }
}
