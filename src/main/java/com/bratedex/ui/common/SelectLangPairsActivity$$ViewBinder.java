package com.bratedex.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

/**
 * Binds list and toolbar. findRequiredView throws if either id is missing from the layout.
 */
public class SelectLangPairsActivity$$ViewBinder<T extends com.bratedex.ui.common.SelectLangPairsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    target.list = null;
    target.toolbar = null;
  }
}
