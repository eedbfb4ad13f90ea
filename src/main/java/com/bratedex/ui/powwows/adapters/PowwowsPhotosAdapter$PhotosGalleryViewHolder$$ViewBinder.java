/*
 * Connects a gallery header holder to its layout by looking up the R.id.author view and storing it
 * as the holder's author text, and unbind sets that field back to null so the holder stops
 * referencing the view.
 */
package com.bratedex.ui.powwows.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PowwowsPhotosAdapter$PhotosGalleryViewHolder$$ViewBinder<T extends PowwowsPhotosAdapter.PhotosGalleryViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.author, "field 'author'");
    target.author = finder.castView(view, R.id.author, "field 'author'");
  }

  @Override public void unbind(T target) {
    target.author = null;
  }
}
