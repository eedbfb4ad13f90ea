/*
 * Binds LoginOptionsDialog to its inflated view. The login, password and forgot views are stored
 * in fields. The password editor action, the forgot link, the login button and the three social
 * sign-in buttons are wired to the dialog's handler methods. Every lookup is required, so a
 * missing id fails at bind time. unbind clears only the three fields; the listeners stay on the
 * views.
 */
package com.bratedex.ui.login;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bratedex.R;

public class LoginOptionsDialog$$ViewBinder<T extends LoginOptionsDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.password, "field 'password' and method 'onPasswordClickEnter'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        return target.onPasswordClickEnter(p1, p2);
      }
    });
    view = finder.findRequiredView(source, R.id.forgot, "field 'forgot' and method 'onForgotClick'");
    target.forgot = finder.castView(view, R.id.forgot, "field 'forgot'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap runs the handler
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForgotClick();
      }
    });
    // The remaining buttons have no field; only their click handlers are attached.
    view = finder.findRequiredView(source, R.id.login_button, "method 'onLoginButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.google_sign_in_button, "method 'onGoogleLoginButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGoogleLoginButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.facebook_sign_in_button, "method 'onFacebookLoginButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFacebookLoginButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.linkedin_sign_in_button, "method 'onLinkedinLoginButtonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLinkedinLoginButtonClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.login = null;
    target.password = null;
    target.forgot = null;
  }
}
