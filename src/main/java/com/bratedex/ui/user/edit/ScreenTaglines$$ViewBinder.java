/*
 * Looks up the tagline card and list views by id, failing if either is missing, and stores them in
 * ScreenTaglines' fields; unbind clears both again. No listeners are attached.
 */
package com.bratedex.ui.user.edit;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class ScreenTaglines$$ViewBinder<T extends ScreenTaglines> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.taglines_card, "field 'taglinesCard'");
    target.taglinesCard = finder.castView(view, R.id.taglines_card, "field 'taglinesCard'");
    view = finder.findRequiredView(source, R.id.taglines_list, "field 'taglines_list'");
    target.taglines_list = finder.castView(view, R.id.taglines_list, "field 'taglines_list'");
  }

  @Override public void unbind(T target) {
    target.taglinesCard = null;
    target.taglines_list = null;
  }
}
