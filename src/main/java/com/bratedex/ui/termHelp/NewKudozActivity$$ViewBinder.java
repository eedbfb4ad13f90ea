/*
 * Wires the views of NewKudozActivity's layout into the activity's fields and routes their events
 * to its handler methods, in the form the ButterKnife library expects of a view binder. bind looks
 * up each view by id in source through the Finder, casts it to the field's type and stores it on
 * target. Where a handler exists, it then attaches a touch, debounced click or checked-change
 * listener that forwards to the matching target method. unbind sets the same fields back to null.
 * bind must run after the layout holding these ids is set on source, because every lookup is a
 * required one.
 */
package com.bratedex.ui.termHelp;

import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

/**
 * Generic over T so the same code binds any subclass of NewKudozActivity; the fields and handlers
 * it uses must stay non-private in the activity, since this class sets and calls them directly.
 */
public class NewKudozActivity$$ViewBinder<T extends NewKudozActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Each findRequiredView fails with an exception naming the quoted field or method when the id
	 * is absent from source, so a layout missing any of these ids stops binding instead of leaving
	 * a null field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
		target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
		view = finder.findRequiredView(source, R.id.langPairs, "field 'langSpinner' and method 'onLangClick'");
		target.langSpinner = finder.castView(view, R.id.langPairs, "field 'langSpinner'");
		// The listener returns the handler's result: true consumes the touch so the spinner's own
		// dropdown does not open, while false lets the spinner handle it as usual.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			return target.onLangClick(
				event
			);
				}
			});
		view = finder.findRequiredView(source, R.id.genFields, "field 'genFields' and method 'onGenFieldClick'");
		target.genFields = finder.castView(view, R.id.genFields, "field 'genFields'");
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			return target.onGenFieldClick(
				event
			);
				}
			});
		view = finder.findRequiredView(source, R.id.specFields, "field 'specFields' and method 'onSpecFieldClick'");
		target.specFields = finder.castView(view, R.id.specFields, "field 'specFields'");
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			return target.onSpecFieldClick(
				event
			);
				}
			});
		view = finder.findRequiredView(source, R.id.targetTerm, "field 'targetTerm'");
		target.targetTerm = finder.castView(view, R.id.targetTerm, "field 'targetTerm'");
		view = finder.findRequiredView(source, R.id.explanation, "field 'explanation'");
		target.explanation = finder.castView(view, R.id.explanation, "field 'explanation'");
		view = finder.findRequiredView(source, R.id.prefLang, "field 'prefLang' and method 'onPrefLangClick'");
		target.prefLang = finder.castView(view, R.id.prefLang, "field 'prefLang'");
		// Only this handler also receives the touched view, which it needs for the view's width
		// when testing whether the touch hit the clear icon at the right edge.
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
			return target.onPrefLangClick(
				v,
				event
			);
				}
			});
		view = finder.findRequiredView(source, R.id.nonPro, "field 'nonPro'");
		target.nonPro = finder.castView(view, R.id.nonPro, "field 'nonPro'");
		view = finder.findRequiredView(source, R.id.offend, "field 'offend'");
		target.offend = finder.castView(view, R.id.offend, "field 'offend'");
		view = finder.findRequiredView(source, R.id.no_points, "field 'no_points'");
		target.no_points = finder.castView(view, R.id.no_points, "field 'no_points'");
		view = finder.findRequiredView(source, R.id.i_am_nonpro, "field 'i_am_nonpro'");
		target.i_am_nonpro = finder.castView(view, R.id.i_am_nonpro, "field 'i_am_nonpro'");
		view = finder.findRequiredView(source, R.id.from_test, "field 'from_test'");
		target.from_test = finder.castView(view, R.id.from_test, "field 'from_test'");
		view = finder.findRequiredView(source, R.id.otherOptions, "field 'otherOptions'");
		target.otherOptions = finder.castView(view, R.id.otherOptions, "field 'otherOptions'");
		view = finder.findRequiredView(source, R.id.additional, "field 'additional' and method 'onAdditionalClick'");
		target.additional = finder.castView(view, R.id.additional, "field 'additional'");
		// DebouncingOnClickListener drops a click that arrives while a previous one is still being
		// handled, so a quick double tap runs onAdditionalClick once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View v
			) {
			target.onAdditionalClick();
					}
		});
		view = finder.findRequiredView(source, R.id.langPairError, "field 'langPairError'");
		target.langPairError = finder.castView(view, R.id.langPairError, "field 'langPairError'");
		view = finder.findRequiredView(source, R.id.genError, "field 'genError'");
		target.genError = finder.castView(view, R.id.genError, "field 'genError'");
		view = finder.findRequiredView(source, R.id.specError, "field 'specError'");
		target.specError = finder.castView(view, R.id.specError, "field 'specError'");
		view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
		target.scrollView = finder.castView(view, R.id.scrollView, "field 'scrollView'");
		view = finder.findRequiredView(source, R.id.create, "field 'create' and method 'onCreateClick'");
		target.create = finder.castView(view, R.id.create, "field 'create'");
		// Debounced like the toggle above, which keeps a double tap on the create button from
		// submitting the form twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(
				View v
			) {
			target.onCreateClick();
					}
		});
		// The view is cast to CompoundButton to take the listener, so the layout must use a
		// checkable widget for this id; only the new checked state reaches the handler.
		view = finder.findRequiredView(source, R.id.shareFacebook, "field 'shareFacebook' and method 'onFacebookChecked'");
		target.shareFacebook = finder.castView(view, R.id.shareFacebook, "field 'shareFacebook'");
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
				CompoundButton button,
				boolean checked
			) {
			target.onFacebookChecked(
				checked
			);
				}
			});
		view = finder.findRequiredView(source, R.id.shareTwitter, "field 'shareTwitter' and method 'onTwitterChecked'");
		target.shareTwitter = finder.castView(view, R.id.shareTwitter, "field 'shareTwitter'");
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
				CompoundButton button,
				boolean checked
			) {
			target.onTwitterChecked(
				checked
			);
				}
			});
		view = finder.findRequiredView(source, R.id.shareLinkedIn, "field 'shareLinkedIn' and method 'onLinkedInChecked'");
		target.shareLinkedIn = finder.castView(view, R.id.shareLinkedIn, "field 'shareLinkedIn'");
		((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(
				CompoundButton button,
				boolean checked
			) {
			target.onLinkedInChecked(
				checked
			);
				}
			});
		view = finder.findRequiredView(source, R.id.limitations, "field 'limitations'");
		target.limitations = finder.castView(view, R.id.limitations, "field 'limitations'");
	}

	/**
	 * Nulls every field set in bind so the activity drops its view references; the listeners
	 * attached in bind stay on the views.
	 */
	@Override public void unbind(T target) {
		target.toolbar = null;
		target.langSpinner = null;
		target.genFields = null;
		target.specFields = null;
		target.targetTerm = null;
		target.explanation = null;
		target.prefLang = null;
		target.nonPro = null;
		target.offend = null;
		target.no_points = null;
		target.i_am_nonpro = null;
		target.from_test = null;
		target.otherOptions = null;
		target.additional = null;
		target.langPairError = null;
		target.genError = null;
		target.specError = null;
		target.scrollView = null;
		target.create = null;
		target.shareFacebook = null;
		target.shareTwitter = null;
		target.shareLinkedIn = null;
		target.limitations = null;
	}
}
