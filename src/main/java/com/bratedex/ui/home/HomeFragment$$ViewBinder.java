/*
 * Connects the home layout's views to HomeFragment's fields through ButterKnife's Finder, and
 * later lets go of them. bind looks up each view by resource id in source, casts it to the field's
 * declared type and stores it on the target. For quick_poll, avatar and settings it also attaches
 * a click listener that calls the fragment's handler. unbind sets the same sixteen fields back to
 * null, so the fragment holds no views once its view is gone.
 */
package com.bratedex.ui.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;

/**
 * Typed on T so the binder also fits subclasses of HomeFragment. It writes the fields directly, so
 * they cannot be private.
 */
public class HomeFragment$$ViewBinder<T extends com.bratedex.ui.home.HomeFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
	View view;
		// findRequiredView fails, with the description in its message, when source has no view
		// with this id. castView fails the same way when the view is not the field's type, so a
		// layout change surfaces here at bind time.
		target.availability = finder.castView((View) finder.findRequiredView(source, R.id.availability, "field 'availability'"), R.id.availability, "field 'availability'");
	target.userName = finder.castView((View) finder.findRequiredView(source, R.id.user_name, "field 'userName'"), R.id.user_name, "field 'userName'");
	target.sceneRoot = finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'sceneRoot'"), R.id.root, "field 'sceneRoot'");
	target.bottomButtonsLayout = finder.castView((View) finder.findRequiredView(source, R.id.bottom_buttons, "field 'bottomButtonsLayout'"), R.id.bottom_buttons, "field 'bottomButtonsLayout'");
	target.buttonsScrollLayout = finder.castView((View) finder.findRequiredView(source, R.id.buttons_scroll_layout, "field 'buttonsScrollLayout'"), R.id.buttons_scroll_layout, "field 'buttonsScrollLayout'");
	// A view that is both a field and a click target is looked up once and reused for both, and
	// its description names the field and the method.
	view = (View) finder.findRequiredView(source, R.id.quick_poll, "field 'quickPoll' and method 'onQuickPollClick'");
	target.quickPoll = finder.castView(view, R.id.quick_poll, "field 'quickPoll'");
		// DebouncingOnClickListener lets one click through and drops the clicks that follow until
		// the next frame, so a double tap calls onQuickPollClick once.
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
		@Override public void doClick(android.view.View p0) {
			target.onQuickPollClick();		}
	});
	view = (View) finder.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
	target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
		@Override public void doClick(android.view.View p0) {
			target.onAvatarClick();		}
	});
	target.activityRV = finder.castView((View) finder.findRequiredView(source, R.id.activity, "field 'activityRV'"), R.id.activity, "field 'activityRV'");
	target.buttons = finder.castView((View) finder.findRequiredView(source, R.id.buttons, "field 'buttons'"), R.id.buttons, "field 'buttons'");
	target.settingsButtonLayout = finder.castView((View) finder.findRequiredView(source, R.id.settings_button_layout, "field 'settingsButtonLayout'"), R.id.settings_button_layout, "field 'settingsButtonLayout'");
	view = (View) finder.findRequiredView(source, R.id.settings, "field 'settingsButton' and method 'onSettingsClick'");
	target.settingsButton = finder.castView(view, R.id.settings, "field 'settingsButton'");
		view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
		@Override public void doClick(android.view.View p0) {
			target.onSettingsClick();		}
	});
	target.progress = finder.castView((View) finder.findRequiredView(source, R.id.progress, "field 'progress'"), R.id.progress, "field 'progress'");
	target.progress2 = finder.castView((View) finder.findRequiredView(source, R.id.progress2, "field 'progress2'"), R.id.progress2, "field 'progress2'");
	target.availabilityLayout = finder.castView((View) finder.findRequiredView(source, R.id.availability_layout, "field 'availabilityLayout'"), R.id.availability_layout, "field 'availabilityLayout'");
	target.swipeRefresh = finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'swipeRefresh'"), R.id.swipe_refresh, "field 'swipeRefresh'");
	target.listLayout = finder.castView((View) finder.findRequiredView(source, R.id.list_layout, "field 'listLayout'"), R.id.list_layout, "field 'listLayout'");
	}

  /**
   * Only the fields are cleared. The click listeners stay on the views, which still refer to
   * target until those views are released.
   */
  @Override public void unbind(T target) {
    target.availability = null;
    target.userName = null;
    target.sceneRoot = null;
    target.bottomButtonsLayout = null;
    target.buttonsScrollLayout = null;
    target.quickPoll = null;
    target.avatar = null;
    target.activityRV = null;
    target.buttons = null;
    target.settingsButtonLayout = null;
    target.settingsButton = null;
    target.progress = null;
    target.progress2 = null;
    target.availabilityLayout = null;
    target.swipeRefresh = null;
    target.listLayout = null;
  }
}
