/*
 * Looks up the six views of a user-list row by id and stores them in a ViewHolderItem's fields,
 * and clears those fields again on unbind.
 */
package com.bratedex.ui.directory.userLists;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class UsersAdapter$ViewHolderItem$$ViewBinder<T extends UsersAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the field when the id is absent from the row, and
   * castView casts to the field's declared type, so each id must exist with a compatible view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.user, "field 'user'");
    target.user = finder.castView(view, R.id.user, "field 'user'");
    view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = finder.castView(view, R.id.notes, "field 'notes'");
    view = finder.findRequiredView(source, R.id.move, "field 'move'");
    target.move = finder.castView(view, R.id.move, "field 'move'");
    view = finder.findRequiredView(source, R.id.add_notes, "field 'add_notes'");
    target.add_notes = finder.castView(view, R.id.add_notes, "field 'add_notes'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
  }

  /**
   * Nulls every bound field so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.user = null;
    target.notes = null;
    target.move = null;
    target.add_notes = null;
    target.delete = null;
  }
}
