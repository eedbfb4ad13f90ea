/*
 * Activity that signs in to LinkedIn with OAuth2 in a WebView and can then post a link share.
 * onCreate picks one of three modes from intent extras: login, which returns the access token to
 * the caller; authorize only, which stores a token and finishes; or share, which may first ask for
 * a comment and then posts. startLinkedInFlow either reuses the token stored in Pref or loads the
 * authorization page. The WebViewClient catches the redirect, checks the state value set by
 * buildAuthorizationUrl, exchanges the code for a token through ApiClient and stores it before
 * going on. Each path ends with finish and either RESULT_OK or RESULT_CANCELED.
 */
package com.bratedex.util.share;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.linkedIn.Content;
import com.bratedex.model.linkedIn.LinkedInAccessToken;
import com.bratedex.model.linkedIn.Share;
import com.bratedex.model.linkedIn.Visibility;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.EditTextDialog;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.pref.Pref;

import java.math.BigInteger;
import java.security.SecureRandom;

import retrofit2.adapter.rxjava.HttpException;

public class LinkedIn extends BaseActivity {

    /**
     * Share payload taken from the intent, plus the optional comment typed into the dialog; all of
     * them stay null in login and authorize-only modes.
     */
    private String title, url, description, comment;

    private boolean loginWithLinkedIn, authorizeOnly;

    /**
     * Prefix that marks the OAuth redirect in shouldOverrideUrlLoading; it comes from the same
     * resource as redirectUri, so the URL LinkedIn redirects to is the one that gets intercepted.
     */
    private String callbackUrl;

    private String apiKey, apiSecret, redirectUri;

    /**
     * Random value made for each authorization page load and compared with the state parameter of
     * the redirect; it is null until buildAuthorizationUrl runs.
     */
    private String oauthState;

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.linkedin_login);
        Intent intent = getIntent();
        // Login mode takes precedence: when it is set, the authorize-only flag and the share
        // extras are never read.
        loginWithLinkedIn = intent.getBooleanExtra("EXTRA_LOGIN_WITH_LINKEDIN", false);
        if (loginWithLinkedIn) {
            startLinkedInFlow();
        } else {
            authorizeOnly = intent.getBooleanExtra("EXTRA_AUTHORIZE_ONLY", false);
            if (authorizeOnly) {
                startLinkedInFlow();
            } else {
                title = intent.getStringExtra("EXTRA_TITLE");
                url = intent.getStringExtra("EXTRA_URL");
                description = intent.getStringExtra("EXTRA_DESCR");
                // Silent shares skip the comment dialog, so the post goes out without a comment.
                boolean silent = intent.getBooleanExtra("EXTRA_SILENT", false);
                if (silent) startLinkedInFlow();
                else promptForComment();
            }
        }
    }

    private void startLinkedInFlow() {
        Resources res = getResources();
        apiKey = res.getString(R.string.linkedin_api);
        apiSecret = res.getString(R.string.linkedin_api_secret);
        redirectUri = res.getString(R.string.linkedin_redirect);
        callbackUrl = res.getString(R.string.linkedin_redirect);
        
        // Login mode always shows the sign-in page, even when a token is stored, because only the
        // web flow hands the token back through setResult.
        if (loginWithLinkedIn) {
            loadLoginPage();
        }
        else {
            String accessToken = Pref.getString("Main_SETTINGS_LINKEDIN_ACCESS_TOKEN");
            // With no stored token the user signs in first, and the token callback then continues
            // to shareContent.
            if (TextUtils.isEmpty(accessToken)) {
                loadLoginPage();
            }
            else {
                shareContent(accessToken);
            }
        }
    }

    private void promptForComment() {
        EditTextDialog.show(this, "Add a comment to your LinkedIn post", "Enter comment", "Post", "", true, new EditTextDialog.EditTextCallback() {
            @Override
            public void onConfirm(String text, String extra) {
                comment = text;
                startLinkedInFlow();
            }

            @Override
            public void onCancel() {
                // Dismissing the dialog ends the activity with RESULT_CANCELED, and nothing is
                // posted.
                cancel();
            }
        });
    }

    private void loadLoginPage() {
        webView = (WebView) findViewById(R.id.linked_in_login);
        webView.requestFocus(View.FOCUS_DOWN);
        if (loginWithLinkedIn) {
            // The dialog is cancelable; backing out of it cancels the whole activity, not just the
            // page load.
            progressDialog = ProgressDialog.show(this, "", "Loading...", true, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel();
                }
            });
        }
        else {
            progressDialog = ProgressDialog.show(this, "", "Authorization...", true, true, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel();
                }
            });
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setInitialScale(100);
        webView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                // Hides the progress dialog after each page finishes loading.
                dismissProgressDialog();
            }

            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only URLs that start with the callback prefix are handled as OAuth results;
                // every other URL is loaded in this WebView further below.
                if (url.startsWith(callbackUrl)) {
                    Uri uri = Uri.parse(url);

                    // authorization denied
                    String rsp = uri.getQueryParameter("error");
                    // A denial arrives as an error parameter; when there is also an
                    // error_description, the toast reads "error. description", so "a" and "b" give
                    // "a. b".
                    if (rsp != null) {
                        String descr = uri.getQueryParameter("error_description");
                        if (descr != null) {
                            rsp += ". " + descr;
                        }
                        showError(rsp);
                        return true;
                    }

                    String state = uri.getQueryParameter("state");
                    // Rejects a redirect whose state is missing or differs from the value sent
                    // with this page load, so a response to any other request cannot complete the
                    // flow.
                    if (state != null && oauthState != null && state.equals(oauthState)) {
                        // continue
                    }
                    else {
                        showError("State token doesn't match");
                        return true;
                    }

                    String authorizationToken = uri.getQueryParameter("code");
                    if (authorizationToken != null) {
                        String accessTokenUrl = buildAccessTokenUrl(authorizationToken);
                        // The token exchange is asynchronous: the method returns true at once, and
                        // the activity carries on in onResponse.
                        ApiClient.fetchLinkedInAccessToken(accessTokenUrl, new ResponseCallback<LinkedInAccessToken>(LinkedIn.this) {
                            @Override
                            public void onResponse(LinkedInAccessToken accessToken) {
                                if (!TextUtils.isEmpty(accessToken.access_token)) {
                                    // The token is stored before the branch, so both login and
                                    // share modes leave it for later runs of startLinkedInFlow and
                                    // for ShareHelper.authorizeLinkedIn.
                                    Pref.setString("Main_SETTINGS_LINKEDIN_ACCESS_TOKEN", accessToken.access_token);
                                    if (loginWithLinkedIn) {
                                        Intent intent = new Intent();
                                        intent.putExtra("EXTRA_TOKEN", accessToken.access_token);
                                        LinkedIn.this.setResult(RESULT_OK, intent);
                                        finish();
                                    }
                                    else {
                                        shareContent(accessToken.access_token);
                                    }
                                }
                                else {
                                    ErrorReporter.logException(new Exception("Access token is empty"));
                                    // An empty token is logged and treated as a cancel; the user
                                    // sees no message.
                                    cancel();
                                }
                            }
                        });
                    }
                    else {
                        showError("The user doesn't allow authorization.");
                        return true;
                    }
                }
                else {
                    // A non-callback page with a non-empty goback parameter restarts the flow,
                    // which loads the authorization page again with a new state unless a token has
                    // been stored by then.
                    String goBack = Uri.parse(url).getQueryParameter("goback");
                    if (!TextUtils.isEmpty(goBack)) {
                        startLinkedInFlow();
                        return true;
                    }
                    // Loading the URL here and returning true keeps every navigation inside this
                    // WebView.
                    webView.loadUrl(url);
                    return true;
                }
                return true;
            }
        });
        String authUrl = buildAuthorizationUrl();
        webView.loadUrl(authUrl);
    }

    private void shareContent(final String accessToken) {
        // Authorize-only mode finishes once the token is stored, and nothing is posted.
        if (authorizeOnly) {
            finishWithSuccess();
            return;
        }
        if (TextUtils.isEmpty(accessToken)) return;
        
        progressDialog = ProgressDialog.show(this, "", "Sharing...", true, true, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel();
            }
        });
        Share shareRequest = new Share();
        // The comment is sent only when the user typed one.
        if (! TextUtils.isEmpty(comment)) {
            shareRequest.comment = comment;
        }
        shareRequest.visibility = new Visibility("anyone");
        shareRequest.content = new Content();
        shareRequest.content.description = description;
        shareRequest.content.title = title;
        // This uses the url field; the local url declared on the next line shadows the field only
        // from that point on.
        shareRequest.content.submitted_url = url;
        String url = linkedInUrl("https://api.linkedin.com/", "v1/people/~/shares?format=json");
        ApiClient.shareOnLinkedIn(url, shareRequest, accessToken, new ResponseCallback<Void>(this) {
            @Override
            public void onResponse(Void result) {
                finishWithSuccess();
            }

            @Override
            public void onError(Throwable err) {
                if (err instanceof HttpException) {
                    int code = ((HttpException) err).code();
                    // A 401 or 403 means the stored token was rejected. Clearing it to "" makes
                    // startLinkedInFlow load the sign-in page again, and the share is retried once
                    // the new token arrives.
                    if (code == 401 || code == 403) {
                        Pref.setString("Main_SETTINGS_LINKEDIN_ACCESS_TOKEN", "");
                        startLinkedInFlow();
                        return;
                    }
                }
                // Any other error goes to ResponseCallback's own handling, and then the activity
                // is cancelled.
                super.onError(err);
                cancel();
            }
        });
    }

    private void showError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_LONG).show();
        // Each error shown here also ends the activity with RESULT_CANCELED.
        cancel();
    }

    private void finishWithSuccess() {
        setResult(RESULT_OK);
        finish();
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    private String buildAccessTokenUrl(String authorizationToken) {
        String urlString = linkedInUrl("https://www.linkedin.com/", "uas/oauth2/accessToken");
        // The redirect_uri must equal the one sent with the authorization request, and it does
        // because both use redirectUri; the values are appended as they are, with no URL encoding.
        String url = urlString + "?grant_type=authorization_code" + "&code="
                + authorizationToken + "&client_id=" + apiKey + "&redirect_uri="
                + redirectUri + "&client_secret=" + apiSecret;
        return url;
    }

    private String buildAuthorizationUrl() {
        // 130 random bits written in base 32, so at most 26 characters; a new value on every call
        // means a redirect from an earlier page no longer matches.
        oauthState = new BigInteger(130, new SecureRandom()).toString(32);
        String url = linkedInUrl("https://www.linkedin.com/", "uas/oauth2/authorization?response_type=code")
                + "&client_id=" + apiKey
                + "&scope=" + getScope() + "&state=" + oauthState + "&redirect_uri=" + redirectUri;
        return url;
    }

    /**
     * LinkedIn's own host, or the LinkedIn base URL setting of ApiClient when one is set.
     */
    private static String linkedInUrl(String host, String path) {
        String base = ApiClient.getLinkedInBaseUrl();
        // The paths passed in have no leading slash, so a base URL override needs a trailing one.
        return (base != null ? base : host) + path;
    }

    private String getScope() {
        if (loginWithLinkedIn) return "r_emailaddress";
        // Login asks only for the email address; the other modes ask for basic profile and share
        // permission, joined by an encoded space (%20).
        return "r_basicprofile%20w_share";
    }

}
