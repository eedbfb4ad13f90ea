/*
 * Looks up the forum screen's swipe-refresh layout and web view by id, stores them in
 * ForumFragment, and clears both fields on unbind.
 */
package com.bratedex.ui.forums;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class ForumFragment$$ViewBinder<T extends ForumFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id must exist in the inflated layout, or binding fails with an error naming the field.
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
  }

  @Override public void unbind(T target) {
    target.refresh = null;
    target.webView = null;
  }
}
