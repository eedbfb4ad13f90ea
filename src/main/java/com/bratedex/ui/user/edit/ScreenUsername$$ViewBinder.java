/*
 * Wires ScreenUsername's layout. Each view is looked up by id, fails if missing, and is cast into
 * its field. The first, middle and last name fields each get a text watcher that calls
 * onFirstNameChanged after every change, so editing any of the three names triggers the same
 * handler. unbind clears all eight fields.
 */
package com.bratedex.ui.user.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bratedex.R;

public class ScreenUsername$$ViewBinder<T extends ScreenUsername> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.first_name, "field 'first_name' and method 'onFirstNameChanged'");
    target.first_name = finder.castView(view, R.id.first_name, "field 'first_name'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      // Runs for setText calls as well as typing, which is why ScreenUsername.populate raises its
      // populating flag.
      @Override public void afterTextChanged(Editable p0) {
        target.onFirstNameChanged();
      }
    });
    // The middle name reuses onFirstNameChanged, as that method's annotation lists all three ids.
    view = finder.findRequiredView(source, R.id.middle_name, "field 'middle_name' and method 'onFirstNameChanged'");
    target.middle_name = finder.castView(view, R.id.middle_name, "field 'middle_name'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.onFirstNameChanged();
      }
    });
    // The last name also reuses onFirstNameChanged.
    view = finder.findRequiredView(source, R.id.last_name, "field 'last_name' and method 'onFirstNameChanged'");
    target.last_name = finder.castView(view, R.id.last_name, "field 'last_name'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override public void afterTextChanged(Editable p0) {
        target.onFirstNameChanged();
      }
    });
    // The checkbox, spinner and three hint layouts get fields only, with no listeners.
    view = finder.findRequiredView(source, R.id.showName, "field 'showName'");
    target.showName = finder.castView(view, R.id.showName, "field 'showName'");
    view = finder.findRequiredView(source, R.id.username_visibility, "field 'usernameVisibility'");
    target.usernameVisibility = finder.castView(view, R.id.username_visibility, "field 'usernameVisibility'");
    view = finder.findRequiredView(source, R.id.first_name_hint, "field 'first_name_hint'");
    target.first_name_hint = finder.castView(view, R.id.first_name_hint, "field 'first_name_hint'");
    view = finder.findRequiredView(source, R.id.middle_name_hint, "field 'middle_name_hint'");
    target.middle_name_hint = finder.castView(view, R.id.middle_name_hint, "field 'middle_name_hint'");
    view = finder.findRequiredView(source, R.id.last_name_hint, "field 'last_name_hint'");
    target.last_name_hint = finder.castView(view, R.id.last_name_hint, "field 'last_name_hint'");
  }

  /**
   * The text watchers are not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.first_name = null;
    target.middle_name = null;
    target.last_name = null;
    target.showName = null;
    target.usernameVisibility = null;
    target.first_name_hint = null;
    target.middle_name_hint = null;
    target.last_name_hint = null;
  }
}
