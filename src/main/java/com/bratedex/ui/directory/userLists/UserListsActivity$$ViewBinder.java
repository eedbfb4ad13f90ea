/*
 * Connects UserListsActivity's five view fields to their layout views in bind and clears them in
 * unbind. The fields listsSpinner and recyclerView are named differently from their ids, lists and
 * users.
 */
package com.bratedex.ui.directory.userLists;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

/**
 * Binds the annotated fields of UserListsActivity. Each view is required, so a layout missing one
 * of these ids fails at bind time and names the field.
 */
public class UserListsActivity$$ViewBinder<T extends UserListsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The id is lists but the target is listsSpinner; the quoted label names the field, so a
    // missing view reports 'listsSpinner'.
    view = finder.findRequiredView(source, R.id.lists, "field 'listsSpinner'");
    target.listsSpinner = finder.castView(view, R.id.lists, "field 'listsSpinner'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.users, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.users, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.noUsers, "field 'noUsers'");
    target.noUsers = finder.castView(view, R.id.noUsers, "field 'noUsers'");
  }

  /**
   * Clears the same five fields that bind set, so the activity no longer references any of the
   * views.
   */
  @Override public void unbind(T target) {
    target.toolbar = null;
    target.listsSpinner = null;
    target.description = null;
    target.recyclerView = null;
    target.noUsers = null;
  }
}
