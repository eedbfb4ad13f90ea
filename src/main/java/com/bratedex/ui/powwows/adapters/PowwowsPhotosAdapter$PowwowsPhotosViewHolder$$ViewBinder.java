/*
 * Connects a photo row holder to its layout by looking up the image, status text and options
 * button by id and storing each on the holder, then forwards clicks on the options button to the
 * holder's onOptionsClick. Unbind clears the three fields but leaves the click listener on the
 * view.
 */
package com.bratedex.ui.powwows.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class PowwowsPhotosAdapter$PowwowsPhotosViewHolder$$ViewBinder<T extends PowwowsPhotosAdapter.PowwowsPhotosViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.status, "field 'status'");
    target.status = finder.castView(view, R.id.status, "field 'status'");
    view = finder.findRequiredView(source, R.id.options, "field 'options' and method 'onOptionsClick'");
    target.options = finder.castView(view, R.id.options, "field 'options'");
    // The debouncing listener filters out rapid repeated taps, so a quick double tap does not call
    // onOptionsClick twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onOptionsClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.image = null;
    target.status = null;
    target.options = null;
  }
}
