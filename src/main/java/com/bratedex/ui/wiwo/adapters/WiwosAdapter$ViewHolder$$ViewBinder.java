/*
 * Fills every view field of a WiwosAdapter.ViewHolder from one post row. bind finds each of the
 * eighteen views by id in the row, casts it to the field's declared type and stores it. unbind
 * sets all eighteen fields back to null, so the holder lets go of the row's views.
 */
package com.bratedex.ui.wiwo.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;

public class WiwosAdapter$ViewHolder$$ViewBinder<T extends WiwosAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a row layout that lacks any one of these ids makes bind fail with
    // the quoted field name, so the post row layout must contain all of them.
    view = finder.findRequiredView(source, R.id.source, "field 'source'");
    target.source = finder.castView(view, R.id.source, "field 'source'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    // castView casts to the target field's type, so in the layout the avatar view must be a
    // BezelImageView and the bg view a LinearLayout.
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.hidden, "field 'hidden'");
    target.hidden = finder.castView(view, R.id.hidden, "field 'hidden'");
    view = finder.findRequiredView(source, R.id.share, "field 'share'");
    target.share = finder.castView(view, R.id.share, "field 'share'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.edit, "field 'edit'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    // The addReply, share, delete and edit views must be ImageButtons; WiwosAdapter sets their
    // click listeners when it binds posts.
    view = finder.findRequiredView(source, R.id.addReply, "field 'addReply'");
    target.addReply = finder.castView(view, R.id.addReply, "field 'addReply'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.terms, "field 'terms'");
    target.terms = finder.castView(view, R.id.terms, "field 'terms'");
    view = finder.findRequiredView(source, R.id.location, "field 'location'");
    target.location = finder.castView(view, R.id.location, "field 'location'");
    view = finder.findRequiredView(source, R.id.postedFrom, "field 'postedFrom'");
    target.postedFrom = finder.castView(view, R.id.postedFrom, "field 'postedFrom'");
    view = finder.findRequiredView(source, R.id.imgPro, "field 'imgPro'");
    target.imgPro = finder.castView(view, R.id.imgPro, "field 'imgPro'");
    view = finder.findRequiredView(source, R.id.imgCert, "field 'imgCert'");
    target.imgCert = finder.castView(view, R.id.imgCert, "field 'imgCert'");
    // repliesList must be a LinearLayout, since WiwosAdapter clears it and adds one inflated reply
    // view per reply each time the row is bound.
    view = finder.findRequiredView(source, R.id.repliesList, "field 'repliesList'");
    target.repliesList = finder.castView(view, R.id.repliesList, "field 'repliesList'");
  }

  /**
   * Clears the fields in the same order as bind; after this, reading any field gives null until
   * the next bind.
   */
  @Override public void unbind(T target) {
    target.source = null;
    target.title = null;
    target.author = null;
    target.date = null;
    target.avatar = null;
    target.bg = null;
    target.hidden = null;
    target.share = null;
    target.delete = null;
    target.edit = null;
    target.addReply = null;
    target.image = null;
    target.terms = null;
    target.location = null;
    target.postedFrom = null;
    target.imgPro = null;
    target.imgCert = null;
    target.repliesList = null;
  }
}
