/*
 * Binds the month header holder's single title view by id in bind and clears that reference in
 * unbind; this row has no click handling.
 */
package com.bratedex.ui.powwows.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PowwowsListAdapter$PowwowsViewHolderMonth$$ViewBinder<T extends PowwowsListAdapter.PowwowsViewHolderMonth> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
  }
}
