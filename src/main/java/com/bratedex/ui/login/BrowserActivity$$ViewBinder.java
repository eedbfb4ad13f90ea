/*
 * Attaches BrowserActivity to its views. bind finds the refresh layout, the web view and the title
 * text view by id and assigns them, and unbind clears all three. The view with id title is stored
 * in the field titleLong, which BrowserActivity uses to show page titles over 40 characters.
 */
package com.bratedex.ui.login;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.util.components.CustomSwipeRefreshLayout;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh, "field 'refresh'");
    target.refresh = finder.castView(view, R.id.refresh, "field 'refresh'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleLong'");
    target.titleLong = finder.castView(view, R.id.title, "field 'titleLong'");
  }

  @Override public void unbind(T target) {
    target.refresh = null;
    target.webView = null;
    target.titleLong = null;
  }
}
