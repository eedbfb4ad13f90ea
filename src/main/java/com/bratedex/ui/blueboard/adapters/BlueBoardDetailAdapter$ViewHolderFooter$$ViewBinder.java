/*
 * Binds the footer holder's single add button from its layout and nulls it on unbind; a layout
 * without the add view makes bind fail.
 */
package com.bratedex.ui.blueboard.adapters;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.bratedex.R;

public class BlueBoardDetailAdapter$ViewHolderFooter$$ViewBinder<T extends BlueBoardDetailAdapter.ViewHolderFooter> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add, "field 'add'");
    target.add = finder.castView(view, R.id.add, "field 'add'");
  }

  @Override public void unbind(T target) {
    target.add = null;
  }
}
