/*
 * Wires ContestFilterActivity's views through ButterKnife. It binds the toolbar and the language
 * EditText, and passes every touch on that field to onLanguageClick, whose return value decides
 * whether the touch is consumed. Clicks on the apply view reach onViewAllClick through
 * DebouncingOnClickListener, which drops rapid repeat clicks. unbind nulls both fields but leaves
 * both listeners attached to their views.
 */
package com.bratedex.ui.contests;

import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class ContestFilterActivity$$ViewBinder<T extends ContestFilterActivity> implements ButterKnife.ViewBinder<T> {

	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.language, "field 'language' and method 'onLanguageClick'");
		target.language = finder.castView(view, R.id.language, "field 'language'");
		// Returning false from onLanguageClick lets the EditText handle the touch itself.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return target.onLanguageClick(event);
			}
		});
		view = finder.findRequiredView(source, R.id.apply, "method 'onViewAllClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {

			@Override
			public void doClick(View v) {
				target.onViewAllClick();
			}
		});
	}

	@Override
	public void unbind(T target) {
		target.toolbar = null;
		target.language = null;
	}
}
