/*
 * Looks up the required toolbar view in bind, casts it and stores it in the activity's toolbar
 * field; unbind sets that field back to null.
 */
package com.bratedex.ui.user.edit;

import butterknife.ButterKnife;

import com.bratedex.R;

public class EditProfileActivity$$ViewBinder<T extends EditProfileActivity> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
		target.toolbar = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
	}

	@Override public void unbind(T target) {
		target.toolbar = null;
	}
}
