/*
 * Connects the image screen's layout to ImageActivity by finding the required image view, casting
 * it and storing it in the field; unbind clears the field.
 */
package com.bratedex.ui.wiwo;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

import uk.co.senab.photoview.PhotoView;

public class ImageActivity$$ViewBinder<T extends ImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.image = (PhotoView) finder.castView((View) finder.findRequiredView(source, R.id.image, "field 'image'"), R.id.image, "field 'image'");
  }

  @Override public void unbind(T target) {
    target.image = null;
  }
}
