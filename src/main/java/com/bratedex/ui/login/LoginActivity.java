package com.bratedex.ui.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Language;
import com.bratedex.model.RefreshToken;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.share.LinkedIn;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.List;

import retrofit2.HttpException;

/**
 * Sign-in screen. It has no layout of its own: it shows LoginOptionsDialog (user name and
 * password) or, when asked to, NoMemberDialog, and opens MainActivity once signed in.
 *
 * Started through AppUtils.startLogin with the extras FORCE_LOGIN, FORCE_JOIN and
 * EXTRA_SHOW_NO_MEMBER_DIALOG.
 */
public class LoginActivity extends BaseActivity {
    public static final String EXTRA_FORCE_LOGIN = "FORCE_LOGIN";
    public static final String EXTRA_FORCE_JOIN = "FORCE_JOIN";
    public static final String EXTRA_SHOW_NO_MEMBER_DIALOG = "EXTRA_SHOW_NO_MEMBER_DIALOG";

    /**
     * Time of the last membership check, written by MainActivity before it loads the user info.
     */
    public static final String PREF_MEMBERSHIP_CHECK = "LoginSETTINGS_NEED_CHECK_MEMBERSHIP";
    /**
     * A stored profile is trusted for one day; after that the membership is checked again.
     */
    private static final long MEMBERSHIP_CHECK_INTERVAL = 24L * 60 * 60 * 1000;

    /**
     * BrowserActivity recognises this page and closes itself once the site returns to its login page.
     */
    private static final String PASSWORD_RESET_URL = "https://www.translators-portal.example/user/forgot-password?&float=y";

    /**
     * Result of checkLoginState: whether a session token is stored, and whether the user's
     * membership has to be loaded from the server before the session starts.
     */
    public static class LoginState {
        public final boolean loggedIn;
        public final boolean needsMembershipCheck;

        public LoginState(boolean loggedIn, boolean needsMembershipCheck) {
            this.loggedIn = loggedIn;
            this.needsMembershipCheck = needsMembershipCheck;
        }
    }

    /**
     * Logged in means a token from a sign-in is stored. The membership is checked again when no
     * profile is stored, the stored one has no active membership, or the last check is more than
     * a day old.
     */
    public static LoginState checkLoginState(Context context) {
        if (TextUtils.isEmpty(ApiClient.getAccessToken())) {
            return new LoginState(false, false);
        }

        FreelancerProfile profile = DatabaseQueries.getUserProfile();
        long lastCheck = Pref.getLong(PREF_MEMBERSHIP_CHECK, 0L);
        boolean needsCheck = profile == null || !profile.membershipActive
                || System.currentTimeMillis() - lastCheck > MEMBERSHIP_CHECK_INTERVAL;
        return new LoginState(true, needsCheck);
    }

    private static final int REQUEST_GOOGLE_SIGN_IN = 3001;
    private static final int REQUEST_LINKEDIN_SIGN_IN = 3002;

    private boolean forceLogin;
    private boolean forceJoin;
    private CallbackManager facebookCallbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        forceLogin = intent.getBooleanExtra(EXTRA_FORCE_LOGIN, false);
        forceJoin = intent.getBooleanExtra(EXTRA_FORCE_JOIN, false);
        boolean showNoMemberDialog = intent.getBooleanExtra(EXTRA_SHOW_NO_MEMBER_DIALOG, false);

        // Dialogs brought back after a configuration change have lost their listeners; they are
        // replaced by new ones below.
        if (savedInstanceState != null) {
            for (String tag : new String[]{LoginOptionsDialog.TAG, NoMemberDialog.TAG}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(tag);
                if (restored instanceof DialogFragment) {
                    ((DialogFragment) restored).dismissAllowingStateLoss();
                }
            }
        }

        // A forced login drops the stored session, so cancelling cannot fall back into it.
        if (forceLogin) {
            Pref.remove(ApiClient.PREF_ACCESS_TOKEN);
            Pref.remove(ApiClient.PREF_REFRESH_TOKEN);
        }

        if (showNoMemberDialog) {
            showNoMemberDialog();
        } else {
            showLoginOptions();
        }
    }

    private void showLoginOptions() {
        // After joining (FORCE_JOIN) the user signs in again, so the new membership is loaded.
        if (forceJoin) {
            Pref.remove(PREF_MEMBERSHIP_CHECK);
        }

        new LoginOptionsDialog().showWithListener(getSupportFragmentManager(), LoginOptionsDialog.TAG,
                new LoginOptionsDialog.LoginOptionsListener() {
                    @Override
                    public void onLogin(String login, String password) {
                        signIn(login, password);
                    }

                    @Override
                    public void onForgot() {
                        // No session exists yet, so the page opens without the session cookies.
                        AppUtils.openBrowser(LoginActivity.this, PASSWORD_RESET_URL, "Forgot password", -1, false);
                        showLoginOptions();
                    }

                    @Override
                    public void onGoogleLogin() {
                        AnalyticsLogger.logButtonClick(LoginOptionsDialog.TAG, "Google");
                        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestIdToken(getString(R.string.google_server_client_id))
                                .requestEmail()
                                .build();
                        startActivityForResult(GoogleSignIn.getClient(LoginActivity.this, options).getSignInIntent(),
                                REQUEST_GOOGLE_SIGN_IN);
                    }

                    @Override
                    public void onFacebookLogin() {
                        AnalyticsLogger.logButtonClick(LoginOptionsDialog.TAG, "Facebook");
                        signInWithFacebook();
                    }

                    @Override
                    public void onLinkedinLogin() {
                        AnalyticsLogger.logButtonClick(LoginOptionsDialog.TAG, "LinkedIn");
                        // The LinkedIn screen runs the OAuth flow and returns its token as EXTRA_TOKEN.
                        Intent intent = new Intent(LoginActivity.this, LinkedIn.class);
                        intent.putExtra("EXTRA_LOGIN_WITH_LINKEDIN", true);
                        startActivityForResult(intent, REQUEST_LINKEDIN_SIGN_IN);
                    }

                    @Override
                    public void onDialogCancelled() {
                        finish();
                    }
                });
    }

    /**
     * The Facebook SDK needs the app's Facebook app id (manifest meta-data
     * com.facebook.sdk.ApplicationId); without it the SDK refuses and its message is shown.
     */
    private void signInWithFacebook() {
        try {
            FacebookSdk.sdkInitialize(getApplicationContext());
        } catch (FacebookException e) {
            ErrorReporter.showError(this, e.getMessage());
            showLoginOptions();
            return;
        }
        facebookCallbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                signInWith(ApiClient.PROVIDER_FACEBOOK, result.getAccessToken().getToken());
            }

            @Override
            public void onCancel() {
                showLoginOptions();
            }

            @Override
            public void onError(FacebookException e) {
                ErrorReporter.showException(LoginActivity.this, e);
                showLoginOptions();
            }
        });
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * Results of the provider screens: their token signs in to the app's server; a cancelled
     * provider screen offers the sign-in dialog again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookCallbackManager != null && facebookCallbackManager.onActivityResult(requestCode, resultCode, data)) {
            return;
        }
        if (requestCode == REQUEST_GOOGLE_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            if (task.isSuccessful()) {
                signInWith(ApiClient.PROVIDER_GOOGLE, task.getResult().getIdToken());
            } else {
                showLoginOptions();
            }
        } else if (requestCode == REQUEST_LINKEDIN_SIGN_IN) {
            if (resultCode == RESULT_OK && data != null) {
                signInWith(ApiClient.PROVIDER_LINKEDIN, data.getStringExtra("EXTRA_TOKEN"));
            } else {
                showLoginOptions();
            }
        }
    }

    private void signIn(String userName, String password) {
        showProgressDialog("Signing in...", false);
        ApiClient.login(userName, password, signInCallback("Password. "));
    }

    private void signInWith(String provider, String providerToken) {
        showProgressDialog("Signing in...", false);
        ApiClient.socialSignIn(provider, providerToken, signInCallback(provider + ". "));
    }

    private ResponseCallback<RefreshToken> signInCallback(final String method) {
        return new ResponseCallback<RefreshToken>(this) {
            @Override
            public void onResponse(RefreshToken token) {
                super.onResponse(token);
                if (token == null || TextUtils.isEmpty(token.access_token)) {
                    ErrorReporter.showError(LoginActivity.this, "Sign-in failed. Please try again.");
                    showLoginOptions();
                    return;
                }
                // A new sign-in always loads the profile and checks the membership.
                Pref.remove(PREF_MEMBERSHIP_CHECK);
                loadLanguagesAndOpenMain();
            }

            @Override
            public void onError(Throwable e) {
                // Wrong credentials come back as an HTTP error; its message is shown and the
                // dialog offered again instead of restarting this screen.
                dismissProgressDialog();
                AnalyticsLogger.logLoginError(method, e);
                if (e instanceof HttpException) {
                    HttpException httpError = (HttpException) e;
                    ErrorReporter.showError(LoginActivity.this,
                            ResponseCallback.describe(ResponseCallback.parseError(httpError), httpError));
                } else {
                    ErrorReporter.showException(LoginActivity.this, e);
                }
                showLoginOptions();
            }
        };
    }

    /**
     * The screens show language names from the stored code list (home feed, contests, language
     * pairs); it is loaded with the session, and the app opens either way.
     */
    private void loadLanguagesAndOpenMain() {
        ApiClient.fetchLanguages(null, new BaseCallback<Language>(this) {
            @Override
            public void onListSuccess(List<Language> languages) {
                DatabaseQueries.replaceLanguages(true, languages);
                openMain();
            }

            @Override
            public void onError(Throwable e) {
                ErrorReporter.logException(e);
                openMain();
            }
        });
    }

    /**
     * Shown without a freelancer, so it offers joining. Join opens the membership page (the dialog
     * does that) and then asks for a new sign-in; open and dismiss continue into the app.
     */
    private void showNoMemberDialog() {
        new NoMemberDialog().showDialog(getSupportFragmentManager(), NoMemberDialog.TAG,
                new NoMemberDialog.DialogCallback() {
                    @Override
                    public void onJoin() {
                        forceJoin = true;
                        showLoginOptions();
                    }

                    @Override
                    public void onOpen() {
                        openMain();
                    }

                    @Override
                    public void onDismiss() {
                        openMain();
                    }
                });
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
