/*
 * Wires the photo screen's four image and button fields to their required views and attaches click
 * handlers to both use-this buttons and both edit buttons.
 */
package com.bratedex.ui.user.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class ScreenAvatars$$ViewBinder<T extends ScreenAvatars> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws with the given description if the layout lacks the id, so each
		// named view must exist in the screen's layout.
		view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
		target.photo = finder.castView(view, R.id.photo, "field 'photo'");
		view = finder.findRequiredView(source, R.id.photo_company, "field 'photo_company'");
		target.photo_company = finder.castView(view, R.id.photo_company, "field 'photo_company'");
		view = finder.findRequiredView(source, R.id.photo_use_this, "field 'photo_use_this' and method 'onPhotoUseThisClick'");
		target.photo_use_this = finder.castView(view, R.id.photo_use_this, "field 'photo_use_this'");
		// The debouncing listener forwards a click to the target method and drops repeat clicks
		// that arrive in quick succession.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onPhotoUseThisClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.photo_company_use_this, "field 'photo_company_use_this' and method 'onPhotoCompanyUseThisClick'");
		target.photo_company_use_this = finder.castView(view, R.id.photo_company_use_this, "field 'photo_company_use_this'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onPhotoCompanyUseThisClick(clickedView);
			}
		});
		// The two edit buttons only get click handlers, and no field keeps a reference to them.
		view = finder.findRequiredView(source, R.id.edit_photo, "method 'onEditPhotoClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onEditPhotoClick(clickedView);
			}
		});
		view = finder.findRequiredView(source, R.id.edit_photo_company, "method 'onEditPhotoCompanyClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View clickedView) {
				target.onEditPhotoCompanyClick(clickedView);
			}
		});
	}

	/**
	 * Only the four bound fields are cleared; the listeners stay attached to the views.
	 */
	@Override public void unbind(T target) {
		target.photo = null;
		target.photo_company = null;
		target.photo_use_this = null;
		target.photo_company_use_this = null;
	}
}
