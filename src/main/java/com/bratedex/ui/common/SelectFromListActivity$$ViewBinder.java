/*
 * Binds SelectFromListActivity's toolbar, list, single-item label and single-item text field to
 * the views with the matching ids in source. findRequiredView fails if a view is absent, and
 * unbind sets all four fields back to null.
 */
package com.bratedex.ui.common;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class SelectFromListActivity$$ViewBinder<T extends com.bratedex.ui.common.SelectFromListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.list, "field 'list'");
    target.list = finder.castView(view, R.id.list, "field 'list'");
    // The label field is bound to the singleItemHint id; the quoted name in the message is the
    // field name, not the id.
    view = finder.findRequiredView(source, R.id.singleItemHint, "field 'singleItemLabel'");
    target.singleItemLabel = finder.castView(view, R.id.singleItemHint, "field 'singleItemLabel'");
    view = finder.findRequiredView(source, R.id.singleItem, "field 'singleItem'");
    target.singleItem = finder.castView(view, R.id.singleItem, "field 'singleItem'");
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.list = null;
    target.singleItemLabel = null;
    target.singleItem = null;
  }
}
