/*
 * Binds the fragment's points list and its empty-message text view to views found by resource id
 * in the inflated layout, reporting through the finder when either is missing.
 */
package com.bratedex.ui.kudoz;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class KudozPointsFragment$$ViewBinder<T extends KudozPointsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.noPoints, "field 'noPoints'");
    target.noPoints = finder.castView(view, R.id.noPoints, "field 'noPoints'");
  }

  /**
   * Clears both view references, so the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.list = null;
    target.noPoints = null;
  }
}
