/*
 * Drives sharing of the quick poll from MainActivity to LinkedIn, Facebook and Twitter. setUp
 * points ApiClient's LinkedIn base URL at the test server, grants INTERNET and creates the
 * Facebook SDK's init provider before signing in, and tearDown clears the URL again. The LinkedIn
 * tests go through the comment prompt, the sign-in page in the web view and its redirect, then
 * inspect the shares the server received. The Twitter test reads the text of the chooser intent,
 * and the Facebook test answers the SDK's activity with a result bundle.
 */
package com.bratedex.util.share;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.EditText;
import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.ui.user.UiSteps;
import com.bratedex.util.pref.Pref;
import com.facebook.internal.FacebookInitProvider;
import com.facebook.internal.NativeProtocol;
import com.google.gson.JsonObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import java.net.HttpURLConnection;
import java.net.URL;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Sharing of the quick poll on LinkedIn (stand-in server), Facebook (its SDK) and Twitter. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareJobTest {
    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
        // Set before sign-in, so LinkedIn requests in the test go to the test server.
        ApiClient.setLinkedInBaseUrl(run.server.getLinkedInUrl());
        // the Facebook SDK starts from its manifest provider, which Android creates at app start,
        // and checks the INTERNET permission the manifest asks for (granted on install)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.INTERNET");
        Robolectric.setupContentProvider(FacebookInitProvider.class, "com.bratedex.FacebookInitProvider");
        main = run.signInAndOpen();
    }

    @After
    public void tearDown() {
        // Cleared so the next test's setUp starts without this test's LinkedIn URL.
        ApiClient.setLinkedInBaseUrl(null);
        run.stop();
    }

    private void sharePollOn(String network) {
        // idle lets the polls screen load before its share control is clicked and the network is
        // picked from the menu.
        main.openPolls(null);
        AppRun.idle();
        main.findViewById(R.id.share).performClick();
        UiSteps.pickMenuItem(main, network);
    }

    /** Starts the LinkedIn screen and answers its comment prompt. */
    private LinkedIn openLinkedIn(String comment) {
        // The comment prompt is the latest dialog once LinkedIn starts; add submits the comment,
        // and idle lets the resulting sign-in or share request run.
        LinkedIn linkedIn = AppRun.follow(main, LinkedIn.class);
        Dialog prompt = ShadowDialog.getLatestDialog();
        ((EditText) prompt.findViewById(R.id.note)).setText(comment);
        AppRun.screenshot(prompt.getWindow().getDecorView(), "29-linkedin-comment");
        prompt.findViewById(R.id.add).performClick();
        AppRun.idle();
        return linkedIn;
    }

    /** Does what the web view does with LinkedIn's page: loads it and hands its redirect to the client. */
    private static void browse(LinkedIn linkedIn) throws Exception {
        WebView webView = (WebView) linkedIn.findViewById(R.id.linked_in_login);
        ShadowWebView shadow = shadowOf(webView);
        // Redirects are not followed, so the 302 and its Location header can be read; passing that
        // Location to the WebViewClient is the step a device's web view would take, and it carries
        // the sign-in result back.
        HttpURLConnection page = (HttpURLConnection) new URL(shadow.getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        assertEquals(302, page.getResponseCode());
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, page.getHeaderField("Location"));
        AppRun.idle();
    }

    private void returnTo(Activity from, Class<?> type) {
        shadowOf(main).receiveResult(new Intent(main, type), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        AppRun.idle();
    }

    @Test
    public void pollIsSharedOnLinkedInAfterSignIn() throws Exception {
        sharePollOn("LinkedIn");
        LinkedIn linkedIn = openLinkedIn("Worth a vote");
        String page = shadowOf((WebView) linkedIn.findViewById(R.id.linked_in_login)).getLastLoadedUrl();
        assertTrue(page, page.startsWith(run.server.getLinkedInUrl() + "uas/oauth2/authorization?response_type=code"));
        browse(linkedIn);

        assertTrue(linkedIn.isFinishing());
        // Exactly one share reaches the server, carrying the prompt's comment, a link containing
        // /polls/ and the visibility code "anyone".
        assertEquals(1, run.server.linkedInShares().size());
        JsonObject share = run.server.linkedInShares().get(0).getAsJsonObject();
        assertEquals("Worth a vote", share.get("comment").getAsString());
        assertTrue(share.getAsJsonObject("content").get("submitted_url").getAsString().contains("/polls/"));
        assertEquals("anyone", share.getAsJsonObject("visibility").get("code").getAsString());
        // The finished LinkedIn screen's result is handed to main, which shows the success toast.
        returnTo(linkedIn, LinkedIn.class);
        assertEquals("Shared successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedLinkedInTokenLeadsBackToSignInAndADenialCancels() throws Exception {
        // A stored token makes the screen try the share before showing any sign-in page.
        Pref.setString("Main_SETTINGS_LINKEDIN_ACCESS_TOKEN", "li-token-revoked");
        sharePollOn("LinkedIn");
        LinkedIn linkedIn = openLinkedIn("");
        // the share API answered 401: the token is dropped and LinkedIn's sign-in page is shown
        assertEquals("", Pref.getString("Main_SETTINGS_LINKEDIN_ACCESS_TOKEN"));
        WebView webView = (WebView) linkedIn.findViewById(R.id.linked_in_login);
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith(run.server.getLinkedInUrl() + "uas/oauth2/authorization"));

        // A redirect with error and error_description is how the denial comes back; the plus signs
        // decode to spaces, so the toast reads "user_cancelled_authorize. The user cancelled" and
        // the screen cancels.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, linkedIn.getString(R.string.linkedin_redirect)
                + "?error=user_cancelled_authorize&error_description=The+user+cancelled");
        AppRun.idle();
        assertEquals("user_cancelled_authorize. The user cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(linkedIn).getResultCode());
        assertEquals(0, run.server.linkedInShares().size());
    }

    @Test
    public void pollIsSharedOnTwitterThroughTheComposer() {
        sharePollOn("Twitter");
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // The chooser wraps the composed tweet in EXTRA_INTENT, so the text is read from the inner
        // intent.
        Intent tweet = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        String text = tweet.getStringExtra(Intent.EXTRA_TEXT);
        // The text must end with the fixed tagline, the share helper's URL and two hashtags, each
        // separated by a single space.
        assertTrue(text, text.endsWith(" Quick poll shared via LinguaHub Mobile. " + main.shareHelper.url + " #xl8 #t9n"));
    }

    /** The SDK's dialog activity answers with these values, as after the user's choice there. */
    private void facebookAnswers(String key, String value) {
        sharePollOn("Facebook");
        Intent dialog = shadowOf(main).getNextStartedActivity();
        assertEquals("com.facebook.FacebookActivity", dialog.getComponent().getClassName());
        Bundle values = new Bundle();
        values.putString(key, value);
        // createProtocolResultIntent builds the reply the SDK's dialog activity would return; with
        // a post_id in it, main reports a successful share.
        shadowOf(main).receiveResult(dialog, Activity.RESULT_OK, NativeProtocol.createProtocolResultIntent(dialog, values, null));
        AppRun.idle();
    }

    @Test
    public void pollIsSharedOnFacebookThroughTheShareDialog() {
        facebookAnswers("post_id", "1001_2002");
        assertEquals("Shared successfully", ShadowToast.getTextOfLatestToast());
    }
}
