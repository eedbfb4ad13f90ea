/*
 * Connects the profile screen's layout to UserProfileActivity. bind looks up each view by id in
 * source, casts it into the matching activity field, and attaches listeners that forward switch
 * changes and taps to the activity's handler methods. unbind clears those fields again. The
 * activity calls bind after its layout is set, since every lookup is required. The listeners
 * capture target, so every callback lands on the activity that was passed to bind.
 */
package com.bratedex.ui.user;

import android.view.View;

import com.bratedex.R;

/**
 * Generic over T, so the same binder serves UserProfileActivity or any subclass of it; the fields
 * and handlers it touches are package-visible members of the activity, which is why it sits in the
 * same package.
 */
public class UserProfileActivity$$ViewBinder<T extends com.bratedex.ui.user.UserProfileActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which fails with the quoted description when the
   * id is absent from source; castView then casts it to the field's type and fails with the same
   * description on a mismatch. A layout lacking any of these twenty ids therefore breaks binding
   * outright.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // One lookup serves both the field and the check listener, so its description names both.
    view = finder.findRequiredView(source, R.id.material_drawer_switch, "field 'availabilitySwitch' and method 'onAvailabilitySwitch'");
    target.availabilitySwitch = finder.castView(view, R.id.material_drawer_switch, "field 'availabilitySwitch'");
    ((android.widget.CompoundButton) view).setOnCheckedChangeListener(
      new android.widget.CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(
          android.widget.CompoundButton button,
          boolean isChecked
        ) {
          target.onAvailabilitySwitch(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.name, "field 'userName'");
    target.userName = finder.castView(view, R.id.name, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tagline, "field 'tagline'");
    target.tagline = finder.castView(view, R.id.tagline, "field 'tagline'");
    view = finder.findRequiredView(source, R.id.locationLabel1, "field 'locationLabel1'");
    target.locationLabel1 = finder.castView(view, R.id.locationLabel1, "field 'locationLabel1'");
    view = finder.findRequiredView(source, R.id.locationLabel2, "field 'locationLabel2'");
    target.locationLabel2 = finder.castView(view, R.id.locationLabel2, "field 'locationLabel2'");
    view = finder.findRequiredView(source, R.id.pointsLabel1, "field 'pointsLabel1'");
    target.pointsLabel1 = finder.castView(view, R.id.pointsLabel1, "field 'pointsLabel1'");
    view = finder.findRequiredView(source, R.id.wwaLabel1, "field 'wwaLabel1'");
    target.wwaLabel1 = finder.castView(view, R.id.wwaLabel1, "field 'wwaLabel1'");
    // membershipLabel is both a field and a click target, so the listener is attached after the
    // field assignment, on the same looked-up view.
    view = finder.findRequiredView(source, R.id.membershipLabel, "field 'membershipLabel' and method 'onMembershipClick'");
    target.membershipLabel = finder.castView(view, R.id.membershipLabel, "field 'membershipLabel'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onMembershipClick();
        }
      });
    view = finder.findRequiredView(source, R.id.img_pro, "field 'img_pro'");
    target.img_pro = finder.castView(view, R.id.img_pro, "field 'img_pro'");
    view = finder.findRequiredView(source, R.id.img_cert, "field 'img_cert'");
    target.img_cert = finder.castView(view, R.id.img_cert, "field 'img_cert'");
    view = finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    // The view with id details is stored in the field named table.
    view = finder.findRequiredView(source, R.id.details, "field 'table'");
    target.table = finder.castView(view, R.id.details, "field 'table'");
    view = finder.findRequiredView(source, R.id.submitVoice, "field 'submitVoice' and method 'onSubmitVoiceClick'");
    target.submitVoice = finder.castView(view, R.id.submitVoice, "field 'submitVoice'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onSubmitVoiceClick();
        }
      });
    view = finder.findRequiredView(source, R.id.edit, "field 'edit' and method 'onEditClick'");
    target.edit = finder.castView(view, R.id.edit, "field 'edit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onEditClick();
        }
      });
    // The remaining five views are bound only to handlers; the activity keeps no field for them.
    view = finder.findRequiredView(source, R.id.notNow, "method 'onNotNowClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onNotNowClick();
        }
      });
    view = finder.findRequiredView(source, R.id.share, "method 'onShareClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onShareClick();
        }
      });
    view = finder.findRequiredView(source, R.id.joinPools, "method 'onJoinPoolsClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onJoinPoolsClick();
        }
      });
    view = finder.findRequiredView(source, R.id.kudozLayout, "method 'onKudozLayoutClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onKudozLayoutClick();
        }
      });
    view = finder.findRequiredView(source, R.id.close, "method 'onCloseClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onCloseClick();
        }
      });
  }

  /**
   * Sets back to null the fifteen fields that bind assigned; the five handler-only views have no
   * field, and the listeners bind attached are not removed here.
   */
  @Override public void unbind(T target) {
    target.avatar = null;
    target.availabilitySwitch = null;
    target.userName = null;
    target.tagline = null;
    target.locationLabel1 = null;
    target.locationLabel2 = null;
    target.pointsLabel1 = null;
    target.wwaLabel1 = null;
    target.membershipLabel = null;
    target.img_pro = null;
    target.img_cert = null;
    target.bottomSheet = null;
    target.table = null;
    target.submitVoice = null;
    target.edit = null;
  }
}
