/*
 * Binds the list row holder's title, country and lwa text views and its div view, and nulls all
 * four on unbind. Every lookup is required, so the row layout must contain each id. div stays an
 * uncast View because only its visibility is changed.
 */
package com.bratedex.ui.blueboard.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class BlueBoardListAdapter$ViewHolder$$ViewBinder<T extends BlueBoardListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lwa, "field 'lwa'");
    target.lwa = finder.castView(view, R.id.lwa, "field 'lwa'");
    view = finder.findRequiredView(source, R.id.div, "field 'div'");
    target.div = view;
  }

  @Override public void unbind(T target) {
    target.country = null;
    target.title = null;
    target.lwa = null;
    target.div = null;
  }
}
