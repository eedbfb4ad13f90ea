/*
 * Presents a login dialog with username and password fields, a forgot-password link and social
 * sign-in buttons, and reports the user's choice to a LoginOptionsListener. The listener is set
 * only in showWithListener. Showing the dialog any other way leaves it null, and then choices are
 * not reported. Every action dismisses the dialog first, then calls the listener if one is
 * present. Fields and click handlers come alive only after onCreateDialog binds the view.
 */
package com.bratedex.ui.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bratedex.R;
import com.bratedex.util.AnalyticsLogger;

public class LoginOptionsDialog extends DialogFragment {
    /**
     * Logged as the analytics event each time the dialog is created.
     */
    public static final String TAG = LoginOptionsDialog.class.getSimpleName();

    @Bind(R.id.login)
    EditText login;
    @Bind(R.id.password)
    EditText password;

    @Bind(R.id.forgot)
    TextView forgot;

    private LoginOptionsListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AnalyticsLogger.logEvent2(TAG);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        // Inflated with a null root because the AlertDialog supplies the container. Binding this
        // view is what fills the fields and attaches the handlers.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_login_options, null);
        ButterKnife.bind(this, view);

        SpannableString content = new SpannableString("Forgot password");
        // The underline covers the whole text, from index 0 to its length.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        forgot.setText(content);

        builder.setView(view);
        return builder.create();
    }


    @OnClick(R.id.forgot)
    void onForgotClick() {
        dismiss();
        if (listener != null) {
            listener.onForgot();
        }
    }


    @OnClick(R.id.login_button)
    void onLoginButtonClick() {
        // Validation stops at the first empty field: with both fields empty, only the username
        // error is shown and focused. Whitespace-only input counts as filled.
        if (login.getText().toString().isEmpty()) {
            login.setError("Please enter username");
            login.requestFocus();
        } else if (password.getText().toString().isEmpty()) {
            password.setError("Please enter password");
            password.requestFocus();
        } else {
            dismiss();
            if (listener != null) {
                listener.onLogin(login.getText().toString(), password.getText().toString());
            }
        }
    }

    @OnEditorAction(R.id.password)
    boolean onPasswordClickEnter(int actionId, KeyEvent event) {
        // Accepts the keyboard Done action or a hardware Enter key-down. The matching key-up is
        // not matched, so one press submits once. event can be null for soft-keyboard actions,
        // hence the check.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                (event != null && event.getAction() == KeyEvent.ACTION_DOWN &&
                        event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            onLoginButtonClick();
            return true;
        }
        return false;
    }

    @OnClick(R.id.google_sign_in_button)
    void onGoogleLoginButtonClick() {
        dismiss();
        if (listener != null) {
            listener.onGoogleLogin();
        }
    }

    @OnClick(R.id.facebook_sign_in_button)
    void onFacebookLoginButtonClick() {
        dismiss();
        if (listener != null) {
            listener.onFacebookLogin();
        }
    }

    @OnClick(R.id.linkedin_sign_in_button)
    void onLinkedinLoginButtonClick() {
        dismiss();
        if (listener != null) {
            listener.onLinkedinLogin();
        }
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDialogCancelled();
        }
    }

    /**
     * Stores the listener, then adds the dialog through its own transaction; the commit is
     * scheduled rather than run immediately.
     */
    public void showWithListener(FragmentManager fragmentManager, String tag,
                                 LoginOptionsListener listener) {
        this.listener = listener;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, tag);
        transaction.commit();
    }

    /**
     * Every callback has an empty default, so callers override only the outcomes they need.
     */
    public static abstract class LoginOptionsListener {
        public void onForgot() {
        }

        public void onLogin(String login, String password) {
        }

        public void onGoogleLogin() {
        }

        public void onFacebookLogin() {
        }

        public void onLinkedinLogin() {
        }

        public void onDialogCancelled() {
        }
    }
}
