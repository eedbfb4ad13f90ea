/*
 * Fills every view field of a PoolsViewHolder from the row view: each of the thirteen ids is
 * looked up, cast to the field's declared type and stored, and unbind sets all thirteen fields
 * back to null.
 */
package com.bratedex.ui.pools;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PoolsViewHolder$$ViewBinder<T extends PoolsViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field when the id is absent, so every row layout
    // used with PoolsViewHolder must contain all thirteen views.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    // castView converts to the field's type, here a BezelImageView for the avatar; a view of
    // another type in the layout fails at this step with the same field description.
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tagline, "field 'tagline'");
    target.tagline = finder.castView(view, R.id.tagline, "field 'tagline'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.bio, "field 'bio'");
    target.bio = finder.castView(view, R.id.bio, "field 'bio'");
    view = finder.findRequiredView(source, R.id.langPairs, "field 'langPairs'");
    target.langPairs = finder.castView(view, R.id.langPairs, "field 'langPairs'");
    view = finder.findRequiredView(source, R.id.nativeLang, "field 'nativeLang'");
    target.nativeLang = finder.castView(view, R.id.nativeLang, "field 'nativeLang'");
    view = finder.findRequiredView(source, R.id.rate, "field 'rate'");
    target.rate = finder.castView(view, R.id.rate, "field 'rate'");
    view = finder.findRequiredView(source, R.id.rateTitle, "field 'rateTitle'");
    target.rateTitle = finder.castView(view, R.id.rateTitle, "field 'rateTitle'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    // The save button is an ImageButton, which the adapter switches between the favorite and blank
    // icons.
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
  }

  /**
   * Clearing the fields drops the holder's references to the views once binding is undone.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.name = null;
    target.tagline = null;
    target.country = null;
    target.bio = null;
    target.langPairs = null;
    target.nativeLang = null;
    target.rate = null;
    target.rateTitle = null;
    target.time = null;
    target.email = null;
    target.contact = null;
    target.save = null;
  }
}
