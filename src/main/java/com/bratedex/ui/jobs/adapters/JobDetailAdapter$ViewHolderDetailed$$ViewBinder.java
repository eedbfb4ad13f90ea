/*
 * Fills the title, table and blueboard fields of a JobDetailAdapter detailed row from views found
 * by ID in the source. A missing view makes bind fail, and unbind sets all three fields back to
 * null.
 */
package com.bratedex.ui.jobs.adapters;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class JobDetailAdapter$ViewHolderDetailed$$ViewBinder<T extends JobDetailAdapter.ViewHolderDetailed> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.table = finder.castView((View) finder.findRequiredView(source, R.id.table, "field 'table'"), R.id.table, "field 'table'");
    target.blueboard = finder.castView((View) finder.findRequiredView(source, R.id.blueboard, "field 'blueboard'"), R.id.blueboard, "field 'blueboard'");
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.table = null;
    target.blueboard = null;
  }
}
