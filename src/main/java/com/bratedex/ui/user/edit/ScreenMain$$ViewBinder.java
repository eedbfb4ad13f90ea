/*
 * Connects ScreenMain's layout to its fields. bind looks up each view by id, fails if one is
 * missing, and casts it into the matching field. It also hooks debounced click listeners that call
 * ScreenMain's handlers. unbind clears the fields so the fragment drops its view references. The
 * username, tagline and username_hint views are both fields and click targets, while edit_avatar
 * only gets a listener.
 */
package com.bratedex.ui.user.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class ScreenMain$$ViewBinder<T extends ScreenMain> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the inflated layout; the description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.send_suggestion, "field 'send_suggestion'");
    target.send_suggestion = finder.castView(view, R.id.send_suggestion, "field 'send_suggestion'");
    view = finder.findRequiredView(source, R.id.username, "field 'username' and method 'showUsernameScreen'");
    target.username = finder.castView(view, R.id.username, "field 'username'");
    // Debounced, so a quick second tap does not run the handler again at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showUsernameScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.tagline, "field 'tagline' and method 'showTaglineScreen'");
    target.tagline = finder.castView(view, R.id.tagline, "field 'tagline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showTaglineScreen();
      }
    });
    view = finder.findRequiredView(source, R.id.username_hint, "field 'username_hint' and method 'usernameHintClicked'");
    target.username_hint = finder.castView(view, R.id.username_hint, "field 'username_hint'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.usernameHintClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.avatar, "field 'avatar'");
    // edit_avatar has no field; the view is looked up only to attach the click listener that opens
    // the avatar screen.
    view = finder.findRequiredView(source, R.id.edit_avatar, "method 'showAvatarEditScreen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showAvatarEditScreen();
      }
    });
  }

  /**
   * Only the six fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.send_suggestion = null;
    target.username = null;
    target.tagline = null;
    target.username_hint = null;
    target.avatar = null;
  }
}
