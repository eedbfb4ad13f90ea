/*
 * Binds the list and the toolbar of BlueboardDetailActivity by id. Both views are required, so
 * binding fails with an error naming the field when either one is missing; unbind sets both fields
 * back to null.
 */
package com.bratedex.ui.blueboard;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class BlueboardDetailActivity$$ViewBinder<T extends BlueboardDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recView, "field 'recView'");
    target.recView = finder.castView(view, R.id.recView, "field 'recView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.recView = null;
    target.toolbar = null;
  }
}
