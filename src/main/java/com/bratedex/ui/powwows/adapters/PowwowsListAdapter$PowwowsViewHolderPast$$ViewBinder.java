/*
 * Connects a past-powwow holder to its row. bind finds each required view, casts it into the
 * holder's title, date, addr, picture and photo fields, and stores root uncast. It then attaches
 * debounced listeners that route photo, main and comments taps to onPhotoClick, onItemClick and
 * onCommentsClick. unbind clears the six stored fields; main and comments keep no field.
 */
package com.bratedex.ui.powwows.adapters;

import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class PowwowsListAdapter$PowwowsViewHolderPast$$ViewBinder<T extends PowwowsListAdapter.PowwowsViewHolderPast> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.addr, "field 'addr'");
    // root needs no castView because the holder field is a plain View.
    target.root = finder.findRequiredView(source, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.picture, "field 'picture'");
    target.picture = finder.castView(view, R.id.picture, "field 'picture'");
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onPhotoClick'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    // The view stored as photo also carries this listener, so hiding photo in bindPowwow also
    // removes that tap target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPhotoClick();
      }
    });
    // main has no holder field; this listener is its only link to the holder.
    view = finder.findRequiredView(source, R.id.main, "method 'onItemClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onItemClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comments, "method 'onCommentsClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onCommentsClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.date = null;
    target.addr = null;
    target.root = null;
    target.picture = null;
    target.photo = null;
  }
}
