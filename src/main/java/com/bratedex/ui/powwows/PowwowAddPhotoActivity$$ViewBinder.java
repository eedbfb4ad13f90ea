/*
 * Looks up the activity's toolbar, photo button, preview image and bottom navigation in the
 * inflated layout, casts each one and stores it in the matching field. It also wires the photo
 * button to the activity's onPhotoClick. Unbind sets the same four fields back to null so the
 * activity stops holding the views.
 */
package com.bratedex.ui.powwows;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class PowwowAddPhotoActivity$$ViewBinder<T extends PowwowAddPhotoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted field description when the id is absent from the
    // layout, so a layout change shows up at bind time.
    target.toolbar = (Toolbar) finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"),
        R.id.toolbar, "field 'toolbar'");
    // A single lookup serves both the field and the click listener, so the description names both.
    View view = finder.findRequiredView(source, R.id.photo, "field 'photoButton' and method 'onPhotoClick'");
    target.photoButton = (AppCompatImageButton) finder.castView(view, R.id.photo, "field 'photoButton'");
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // quick double tap starts one capture, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhotoClick();
      }
    });
    target.preview = (ImageView) finder.castView(finder.findRequiredView(source, R.id.preview, "field 'preview'"),
        R.id.preview, "field 'preview'");
    target.navigation = (BottomNavigationView) finder.castView(finder.findRequiredView(source, R.id.navigation,
        "field 'navigation'"), R.id.navigation, "field 'navigation'");
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.photoButton = null;
    target.preview = null;
    target.navigation = null;
  }
}
