/*
 * Shares a title, URL, description and message to Facebook, Twitter and LinkedIn for an Activity.
 * Each platform has an interactive path (the Facebook share dialog, the tweet composer, or the
 * LinkedIn activity with its comment prompt) and a silent path that first makes sure of a login or
 * session and then posts directly. showShareMenu offers the interactive paths, and shareToAll the
 * silent ones. Sign-in and LinkedIn results come back through the host activity, which must pass
 * its onActivityResult calls on to this object's onActivityResult.
 */
package com.bratedex.util.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.bratedex.R;
import com.bratedex.ui.common.IconPopupMenu;
import com.bratedex.util.TaskCallback;
import com.bratedex.util.pref.Pref;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.util.Collections;

public class ShareHelper {

    /**
     * Host activity that launches dialogs, login screens and the LinkedIn activity; the Fragment
     * constructor takes it from the fragment when the helper is built, so the fragment must
     * already be attached.
     */
    private Activity activity;
    private View anchorView;
    /**
     * Created lazily by ensureTwitterSession and kept so that onActivityResult can hand it the
     * sign-in result.
     */
    private TwitterAuthClient authClient;
    /**
     * Created lazily and shared by the Facebook share dialog and the Facebook login, so one
     * onActivityResult call serves both.
     */
    private CallbackManager facebookCallbackManager;
    /**
     * No constructor sets description or message, so callers assign these public fields before
     * sharing.
     */
    public String description;
    public String title;
    public String url;
    public String message;
    /**
     * Set by shareOnLinkedIn and authorizeLinkedIn, and read in onActivityResult to decide whether
     * to show the success toast.
     */
    private boolean silent;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    public ShareHelper(Activity activity, View anchorView, String title, String url) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.title = title;
        this.url = url;
    }

    public ShareHelper(Fragment fragment, View anchorView, String title, String url) {
        this.activity = fragment.getActivity();
        this.anchorView = anchorView;
        this.title = title;
        this.url = url;
    }

    public ShareHelper(Activity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public void showShareMenu() {
        // The menu needs anchorView, so only the constructors that take an anchor suit this
        // method.
        IconPopupMenu menu = new IconPopupMenu(activity, anchorView);
        menu.addItemWithIcon(0, "Facebook", R.drawable.logo_facebook);
        menu.addItemWithIcon(1, "Twitter", R.drawable.logo_twitter);
        menu.addItemWithIcon(2, "LinkedIn", R.drawable.logo_linkedin);
        menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Item ids 0, 1 and 2 match the order in which the items were added; every menu
                // choice takes the interactive path.
                switch (item.getItemId()) {
                    case 0:
                        shareOnFacebook(false);
                        break;
                    case 1:
                        shareOnTwitter(false);
                        break;
                    case 2:
                        shareOnLinkedIn(false);
                        break;
                }
                return false;
            }
        });
        menu.show();
    }


    /**
     * Facebook
     */

    public void shareOnFacebook(boolean silent) {
        // Silent mode gets publish permission and then posts through ShareApi without any UI;
        // otherwise the share dialog is shown.
        if (silent) {
            ensureFacebookPermissions(new TaskCallback() {
                public void onSuccess() {
                    publishFacebookPost();
                }

                @Override
                public void onError(Exception e) {
                    showError(e);
                }
            });
        } else {
            showFacebookShareDialog();
        }
    }

    private void showFacebookShareDialog() {
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setQuote(description).setContentUrl(Uri.parse(url)).build();
        if (facebookCallbackManager == null) {
            facebookCallbackManager = CallbackManager.Factory.create();
        }
        // Results reach the callback only when onActivityResult passes them to
        // facebookCallbackManager; a cancelled dialog shows nothing.
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(facebookCallbackManager, new FacebookCallback<Sharer.Result>() {

            public void onSuccess(Sharer.Result result) {
                showSuccessToast();
            }

            public void onError(FacebookException e) {
                showError(e);
            }

            @Override
            public void onCancel() {

            }

        });
        dialog.show(content);
    }

    private void publishFacebookPost() {
        // With no current profile the silent post is dropped, and no message is shown.
        if (Profile.getCurrentProfile() == null) return;

        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentDescription(description).setContentTitle(title).setContentUrl(Uri.parse(url)).build();
        FacebookCallback<Sharer.Result> callback = new FacebookCallback<Sharer.Result>() {
            // Silent posts show no success toast; only errors are shown.
            public void onSuccess(Sharer.Result result) {
            }

            public void onError(FacebookException e) {
                showError(e);
            }

            @Override
            public void onCancel() {

            }

        };
        ShareApi.share(content, callback);
    }

    public void ensureFacebookPermissions(final TaskCallback callback) {
        final String PUBLISH_ACTION = "publish_actions";
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A token that already has publish_actions is reused; an expired one is refreshed first,
        // and the callback fires after the refresh.
        if (accessToken != null && accessToken.getPermissions().contains(PUBLISH_ACTION)) {
            if (accessToken.isExpired()) {
                AccessToken.refreshCurrentAccessTokenAsync(new AccessToken.AccessTokenRefreshCallback() {
                    @Override
                    public void OnTokenRefreshed(AccessToken accessToken) {
                        AccessToken.setCurrentAccessToken(accessToken);
                        if (callback != null) callback.onSuccess();
                    }

                    @Override
                    public void OnTokenRefreshFailed(FacebookException exception) {
                        callback.onError(exception);
                    }
                });
            } else {
                if (callback != null) callback.onSuccess();
            }
            return;
        }
        // Otherwise a login asking for publish_actions is started; its result arrives through
        // onActivityResult and the callback registered below, and a cancelled login calls neither
        // method of the callback.
        if (facebookCallbackManager == null) {
            facebookCallbackManager = CallbackManager.Factory.create();
        }
        LoginManager.getInstance().registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(FacebookException e) {
                callback.onError(e);
            }

            @Override
            public void onCancel() {

            }
        });
        LoginManager.getInstance().logInWithPublishPermissions(activity, Collections.singletonList(PUBLISH_ACTION));
    }


    /**
     * Twitter
     */

    public void shareOnTwitter(boolean silent) {
        if (silent) {
            ensureTwitterSession(new Callback<TwitterSession>() {
                @Override
                public void success(Result<TwitterSession> result) {
                    postToTwitter(result.data);
                }

                @Override
                public void failure(TwitterException e) {
                    showError(e);
                }
            });
        } else {
            showTwitterComposer();
        }
    }

    public void ensureTwitterSession(final Callback<TwitterSession> callback) {
        TwitterCore twitter = TwitterCore.getInstance();
        TwitterSession session = twitter.getSessionManager().getActiveSession();
        // An active session is passed on at once with no network call, and the Result carries no
        // response.
        if (session != null) {
            if (callback != null) {
                callback.success(new Result<TwitterSession>(session, null));
            }
            return;
        }

        if (authClient == null) authClient = new TwitterAuthClient();
        // Otherwise the Twitter sign-in runs, and it completes only if onActivityResult hands the
        // result to authClient.
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void failure(TwitterException exception) {
                if (callback != null) {
                    callback.failure(exception);
                }
            }
        });
    }

    private void showTwitterComposer() {
        // The text is message, a space, url and two fixed hashtags, so message "Hi" and url "u"
        // give "Hi u #xl8 #t9n"; postToTwitter builds the same text.
        new TweetComposer.Builder(activity).text(message + " " + url + " #xl8 #t9n").show();
    }

    private void postToTwitter(TwitterSession session) {
        // Only the status text is set, and every other argument of update is null; success shows
        // nothing.
        TwitterCore.getInstance().getApiClient(session).getStatusesService().update(message + " " + url + " #xl8 #t9n", null, null, null, null, null, null, null, null).enqueue(new Callback<Tweet>() {
            @Override
            public void failure(TwitterException e) {
                showError(e);
            }

            @Override
            public void success(Result<Tweet> result) {

            }
        });
    }


    /**
     * LinkedIn
     */

    public void shareOnLinkedIn(boolean silent) {
        // Recorded so that onActivityResult skips the success toast for silent shares; message is
        // not passed on, since the LinkedIn activity uses only the title, description and URL.
        this.silent = silent;
        Intent intent = new Intent(activity, LinkedIn.class);
        intent.putExtra("EXTRA_TITLE", title);
        intent.putExtra("EXTRA_DESCR", description);
        intent.putExtra("EXTRA_URL", url);
        // With silent true the LinkedIn activity posts without asking for a comment, reusing a
        // stored token or signing in first.
        intent.putExtra("EXTRA_SILENT", silent);
        activity.startActivityForResult(intent, 10011);
    }

    public void authorizeLinkedIn() {
        silent = true;
        String token = Pref.getString("Main_SETTINGS_LINKEDIN_ACCESS_TOKEN");
        // Starts the authorize-only run only when no LinkedIn token is stored; otherwise the
        // method does nothing.
        if (TextUtils.isEmpty(token)) {
            Intent intent = new Intent(activity, LinkedIn.class);
            intent.putExtra("EXTRA_AUTHORIZE_ONLY", true);
            activity.startActivityForResult(intent, 10011);
        }
    }

    private void showSuccessToast() {
        Toast.makeText(activity, "Shared successfully", Toast.LENGTH_SHORT).show();
    }

    private void showError(Exception e) {
        Toast.makeText(activity, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10011 is the request code that both LinkedIn launches use. The checks run in a fixed
        // order: LinkedIn first, then the Twitter sign-in's request code, and any other code goes
        // to the Facebook callback manager if one exists.
        if (requestCode == 10011) {
            // Shows a toast only for interactive LinkedIn shares that ended with RESULT_OK;
            // cancels and silent runs show nothing.
            if (!silent && resultCode == Activity.RESULT_OK) {
                showSuccessToast();
            }
        } else if (authClient != null && requestCode == authClient.getRequestCode()) {
            authClient.onActivityResult(requestCode, resultCode, data);
        } else if (facebookCallbackManager != null) {
            facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void shareToAll(boolean facebook, boolean twitter, boolean linkedIn) {
        // Each enabled platform posts silently and on its own: a failure on one does not stop the
        // others, and each error shows as a separate toast.
        if (facebook) shareOnFacebook(true);
        if (twitter) shareOnTwitter(true);
        if (linkedIn) shareOnLinkedIn(true);
    }

    public static String appendAttribution(String text) {
        // Adds the attribution sentence with matching punctuation: "Great read" gets ". " before
        // it, while "Done." gets only a space.
        if (text.endsWith(".")) {
            text += " Shared via Acme Mobile.";
        }
        else {
            text += ". Shared via Acme Mobile.";
        }
        return text;
    }

}
