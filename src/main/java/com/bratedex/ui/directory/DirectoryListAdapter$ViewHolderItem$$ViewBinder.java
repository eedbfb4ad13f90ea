/*
 * Wires the fifteen view fields of a directory member card to the views with matching ids in the
 * given source, and clears them again. bind must run before the holder's fields are used, and
 * unbind undoes it field by field.
 */
package com.bratedex.ui.directory;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;

public class DirectoryListAdapter$ViewHolderItem$$ViewBinder<T extends DirectoryListAdapter.ViewHolderItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found with findRequiredView, so a layout without one of these ids fails here
   * with the quoted field name in the error, rather than leaving a null field to fail later.
   * castView then converts the view to the field's declared type, such as BezelImageView for
   * avatar or ImageButton for save. The pairs run in the same order as the field declarations in
   * ViewHolderItem.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.certProBadge, "field 'certProBadge'");
    target.certProBadge = finder.castView(view, R.id.certProBadge, "field 'certProBadge'");
    view = finder.findRequiredView(source, R.id.businessBadge, "field 'businessBadge'");
    target.businessBadge = finder.castView(view, R.id.businessBadge, "field 'businessBadge'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.tagline, "field 'tagline'");
    target.tagline = finder.castView(view, R.id.tagline, "field 'tagline'");
    view = finder.findRequiredView(source, R.id.country, "field 'country'");
    target.country = finder.castView(view, R.id.country, "field 'country'");
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.exp_years, "field 'exp_years'");
    target.exp_years = finder.castView(view, R.id.exp_years, "field 'exp_years'");
    view = finder.findRequiredView(source, R.id.kudoz_pair, "field 'kudoz_pair'");
    target.kudoz_pair = finder.castView(view, R.id.kudoz_pair, "field 'kudoz_pair'");
    view = finder.findRequiredView(source, R.id.kudoz_specialty, "field 'kudoz_specialty'");
    target.kudoz_specialty = finder.castView(view, R.id.kudoz_specialty, "field 'kudoz_specialty'");
    view = finder.findRequiredView(source, R.id.kudoz_sum, "field 'kudoz_sum'");
    target.kudoz_sum = finder.castView(view, R.id.kudoz_sum, "field 'kudoz_sum'");
    view = finder.findRequiredView(source, R.id.availability, "field 'availability'");
    target.availability = finder.castView(view, R.id.availability, "field 'availability'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.contact, "field 'contact'");
    target.contact = finder.castView(view, R.id.contact, "field 'contact'");
    view = finder.findRequiredView(source, R.id.save, "field 'save'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
  }

  /**
   * Sets every field assigned in bind back to null, one line per field, so the holder no longer
   * keeps the card's views. A field added to bind needs a matching line here, or it keeps its view
   * after unbind.
   */
  @Override
  public void unbind(T target) {
    target.avatar = null;
    target.certProBadge = null;
    target.businessBadge = null;
    target.author = null;
    target.tagline = null;
    target.country = null;
    target.time = null;
    target.exp_years = null;
    target.kudoz_pair = null;
    target.kudoz_specialty = null;
    target.kudoz_sum = null;
    target.availability = null;
    target.email = null;
    target.contact = null;
    target.save = null;
  }
}
