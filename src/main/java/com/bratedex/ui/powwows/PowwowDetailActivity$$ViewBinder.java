/*
 * Connects PowwowDetailActivity's view fields and click handlers to the views of a layout source,
 * following ButterKnife's ViewBinder contract. bind looks up each id through the Finder and casts
 * the view into the matching field on the target. For six ids it also attaches a debouncing click
 * listener that forwards to a method on the target. unbind clears the same fields again. bind must
 * run before the target reads any of these fields, and after unbind every bound field is null.
 */
package com.bratedex.ui.powwows;

import android.view.View;

import butterknife.ButterKnife;

import com.bratedex.R;

public class PowwowDetailActivity$$ViewBinder<T extends PowwowDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error message that is raised when the view is missing
    // or has the wrong type.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
    view = finder.findRequiredView(source, R.id.addr, "field 'addr'");
    target.addr = finder.castView(view, R.id.addr, "field 'addr'");
    // The description names both the field and the handler because this one view supplies both.
    view = finder.findRequiredView(source, R.id.attendees, "field 'attendees' and method 'onAttendeesListClick'");
    target.attendees = finder.castView(view, R.id.attendees, "field 'attendees'");
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap reaches onAttendeesListClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onAttendeesListClick();
      }
    });
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.sign, "field 'sign' and method 'onSignClick'");
    target.sign = finder.castView(view, R.id.sign, "field 'sign'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onSignClick();
      }
    });
    view = finder.findRequiredView(source, R.id.save, "field 'save' and method 'onSaveClick'");
    target.save = finder.castView(view, R.id.save, "field 'save'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onSaveClick();
      }
    });
    view = finder.findRequiredView(source, R.id.photo, "field 'photo' and method 'onPhotoClick'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onPhotoClick();
      }
    });
    view = finder.findRequiredView(source, R.id.comments_title, "field 'commentsTitle' and method 'onCommentsShowAllClick'");
    target.commentsTitle = finder.castView(view, R.id.comments_title, "field 'commentsTitle'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onCommentsShowAllClick();
      }
    });
    view = finder.findRequiredView(source, R.id.photos_title, "field 'photosDiv'");
    target.photosDiv = finder.castView(view, R.id.photos_title, "field 'photosDiv'");
    view = finder.findRequiredView(source, R.id.photos, "field 'photosRV'");
    target.photosRV = finder.castView(view, R.id.photos, "field 'photosRV'");
    view = finder.findRequiredView(source, R.id.comments, "field 'comments'");
    target.comments = finder.castView(view, R.id.comments, "field 'comments'");
    view = finder.findRequiredView(source, R.id.commentsProgress, "field 'commentsProgress'");
    target.commentsProgress = finder.castView(view, R.id.commentsProgress, "field 'commentsProgress'");
    view = finder.findRequiredView(source, R.id.host_layout1, "field 'host_layout1'");
    target.host_layout1 = finder.castView(view, R.id.host_layout1, "field 'host_layout1'");
    view = finder.findRequiredView(source, R.id.host_avatar1, "field 'host_avatar1'");
    target.host_avatar1 = finder.castView(view, R.id.host_avatar1, "field 'host_avatar1'");
    view = finder.findRequiredView(source, R.id.host1, "field 'host1'");
    target.host1 = finder.castView(view, R.id.host1, "field 'host1'");
    view = finder.findRequiredView(source, R.id.host_layout2, "field 'host_layout2'");
    target.host_layout2 = finder.castView(view, R.id.host_layout2, "field 'host_layout2'");
    view = finder.findRequiredView(source, R.id.host_avatar2, "field 'host_avatar2'");
    target.host_avatar2 = finder.castView(view, R.id.host_avatar2, "field 'host_avatar2'");
    view = finder.findRequiredView(source, R.id.host2, "field 'host2'");
    target.host2 = finder.castView(view, R.id.host2, "field 'host2'");
    view = finder.findRequiredView(source, R.id.host_layout3, "field 'host_layout3'");
    target.host_layout3 = finder.castView(view, R.id.host_layout3, "field 'host_layout3'");
    view = finder.findRequiredView(source, R.id.host_avatar3, "field 'host_avatar3'");
    target.host_avatar3 = finder.castView(view, R.id.host_avatar3, "field 'host_avatar3'");
    view = finder.findRequiredView(source, R.id.host3, "field 'host3'");
    target.host3 = finder.castView(view, R.id.host3, "field 'host3'");
    // new_comment has no field, only a click handler, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.new_comment, "method 'onAddCommentClick'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View v
      ) {
        target.onAddCommentClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.toolbar = null;
    target.root = null;
    target.titleText = null;
    target.date = null;
    target.addr = null;
    target.attendees = null;
    target.description = null;
    target.sign = null;
    target.save = null;
    target.photo = null;
    target.commentsTitle = null;
    target.photosDiv = null;
    target.photosRV = null;
    target.comments = null;
    target.commentsProgress = null;
    target.host_layout1 = null;
    target.host_avatar1 = null;
    target.host1 = null;
    target.host_layout2 = null;
    target.host_avatar2 = null;
    target.host2 = null;
    target.host_layout3 = null;
    target.host_avatar3 = null;
    target.host3 = null;
  }
}
