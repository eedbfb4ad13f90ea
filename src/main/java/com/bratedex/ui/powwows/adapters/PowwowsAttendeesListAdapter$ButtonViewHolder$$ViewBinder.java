/*
 * Connects a button row's views to its ButtonViewHolder: bind looks up the root layout and the
 * button in the inflated row, stores them in the holder's fields and routes taps on the button to
 * onChatClick; unbind sets both fields back to null. findRequiredView fails with the given
 * description when an id is missing from the layout.
 */
package com.bratedex.ui.powwows.adapters;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class PowwowsAttendeesListAdapter$ButtonViewHolder$$ViewBinder<T extends PowwowsAttendeesListAdapter.ButtonViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.button, "field 'button' and method 'onChatClick'");
    target.button = finder.castView(view, R.id.button, "field 'button'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.root = null;
    target.button = null;
  }
}
