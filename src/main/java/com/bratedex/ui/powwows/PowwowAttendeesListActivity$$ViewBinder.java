/*
 * Looks up the toolbar and the list RecyclerView in the inflated layout, casts them and stores
 * them in the activity's fields; unbind sets both back to null. If an id is missing,
 * findRequiredView fails with the quoted field description.
 */
package com.bratedex.ui.powwows;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PowwowAttendeesListActivity$$ViewBinder<T extends PowwowAttendeesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'");
    target.recyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.list,
        "field 'recyclerView'"), R.id.list, "field 'recyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.recyclerView = null;
  }
}
