/*
 * Drives the app through Robolectric from a cold launch to the home screen, sign-in refusals,
 * log-out, a relaunch with a stored session and the social sign-in buttons. Each test gets a new
 * AppRun in setUp and stops it in tearDown. The tests move between screens with AppRun.start and
 * AppRun.follow, find dialogs by tag, and check views, toasts, the stored access token and the
 * cached profile. The static helpers openDrawer, clickDrawerItem and find act on the toolbar and
 * navigation drawer by searching the view tree, and they are package-private. Native graphics mode
 * has Robolectric lay out and draw views with real rendering.
 */
package com.bratedex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bratedex.api.ApiClient;
import com.bratedex.ui.login.LoginActivity;
import com.bratedex.ui.login.LoginOptionsDialog;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.share.LinkedIn;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    /**
     * Replaced before every test and stopped after it. In this file only signInAndOpen is called
     * through the instance, and every other AppRun member is used statically.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        // JUnit runs this even when a test's assertion fails, so the harness is stopped after
        // every test.
        run.stop();
    }

    @Test
    public void newUserSignsInAndReachesHome() {
        // With no stored session the launch screen hands off to LoginActivity, which offers its
        // options dialog under LoginOptionsDialog.TAG.
        MainActivity first = AppRun.start(MainActivity.class, null);
        LoginActivity login = AppRun.follow(first, LoginActivity.class);
        Dialog dialog = AppRun.dialog(login, LoginOptionsDialog.TAG);
        assertNotNull(dialog);
        AppRun.screenshot(dialog.getWindow().getDecorView(), "01-sign-in");

        // Uses the seeded credentials. Success sends LoginActivity back to MainActivity, which
        // shows the non-member dialog because the seeded account holds no membership.
        AppRun.typeCredentials(login, AppRun.USER, AppRun.PASSWORD);
        MainActivity home = AppRun.follow(login, MainActivity.class);
        Dialog noMember = AppRun.dialog(home, "NoMemberDialog");
        assertNotNull(noMember);
        AppRun.screenshot(noMember.getWindow().getDecorView(), "02-no-member");
        // Home content is screenshotted only after the dialog is left through btnOpen, and
        // AppRun.idle follows every click in this file before results are read.
        noMember.findViewById(R.id.btnOpen).performClick();
        AppRun.idle();
        AppRun.screenshot(home, "03-home");

        openDrawer(home);
        AppRun.screenshot(home, "04-drawer");
        TextView headerName = (TextView) home.findViewById(R.id.material_drawer_account_header_name);
        // The drawer header shows the seeded account's display name, and a non-empty token under
        // ApiClient.PREF_ACCESS_TOKEN shows the session was stored.
        assertEquals("Demo Translator", headerName.getText().toString());
        assertTrue(Pref.getString(ApiClient.PREF_ACCESS_TOKEN).length() > 0);
    }

    @Test
    public void signInRefusesEmptyFieldsAndWrongPassword() {
        LoginActivity login = AppRun.follow(AppRun.start(MainActivity.class, null), LoginActivity.class);

        // The dialog is looked up again after each attempt, and the error is read from the field
        // of the dialog shown at that moment.
        AppRun.typeCredentials(login, "", AppRun.PASSWORD);
        EditText user = (EditText) AppRun.dialog(login, LoginOptionsDialog.TAG).findViewById(R.id.login);
        assertEquals("Please enter username", String.valueOf(user.getError()));
        AppRun.typeCredentials(login, AppRun.USER, "");
        EditText password = (EditText) AppRun.dialog(login, LoginOptionsDialog.TAG).findViewById(R.id.password);
        assertEquals("Please enter password", String.valueOf(password.getError()));

        // A wrong password is checked against the server, unlike the two empty-field cases. The
        // refusal text comes back as a toast, no token is kept and no activity is started.
        AppRun.typeCredentials(login, AppRun.USER, "wrong-pass");
        assertEquals("The user credentials were incorrect.", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(ApiClient.getAccessToken()));
        assertNull(shadowOf(login).getNextStartedActivity());
        // The sign-in dialog is offered again.
        assertNotNull(AppRun.dialog(login, LoginOptionsDialog.TAG));
    }

    @Test
    public void logOutFromTheDrawerClearsTheSessionAndReturnsToSignIn() {
        // Returns a home screen that already has a session, so the test can go straight to the
        // drawer.
        MainActivity home = run.signInAndOpen();
        openDrawer(home);
        clickDrawerItem(home, "Log out");

        // Logging out must clear both the token and the cached user profile in the database before
        // the sign-in options appear again.
        LoginActivity login = AppRun.follow(home, LoginActivity.class);
        assertTrue(TextUtils.isEmpty(ApiClient.getAccessToken()));
        assertNull(DatabaseQueries.getUserProfile());
        assertNotNull(AppRun.dialog(login, LoginOptionsDialog.TAG));
        // With no session a new start goes to sign-in again.
        AppRun.follow(AppRun.start(MainActivity.class, null), LoginActivity.class);
    }

    @Test
    public void laterStartWithStoredSessionGoesStraightToHome() {
        run.signInAndOpen();

        // A relaunch with the token still stored starts no other activity, so the user stays on
        // MainActivity.
        MainActivity again = AppRun.start(MainActivity.class, null);
        assertNull(shadowOf(again).getNextStartedActivity());
        // The seeded account is no member, so its membership is checked again and the dialog shown.
        AppRun.dialog(again, "NoMemberDialog").findViewById(R.id.btnOpen).performClick();
        AppRun.idle();
        // The greeting is built from the seeded account's display name, as in the drawer header.
        assertEquals("Welcome, Demo Translator!",
                ((TextView) again.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void socialSignInOptionsReachTheirStandIns() {
        LoginActivity login = AppRun.follow(AppRun.start(MainActivity.class, null), LoginActivity.class);

        // Google: the sign-in screen returns an account whose ID token goes to the server, which
        // knows no account linked to it.
        AppRun.dialog(login, LoginOptionsDialog.TAG).findViewById(R.id.google_sign_in_button).performClick();
        AppRun.idle();
        // The Google button starts SignInHubActivity for a result. That activity is built from the
        // same intent, and its result code and data are fed back through receiveResult, so the
        // whole round trip stays inside Robolectric.
        Intent googleIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(SignInHubActivity.class.getName(), googleIntent.getComponent().getClassName());
        SignInHubActivity hub = Robolectric.buildActivity(SignInHubActivity.class, googleIntent).setup().get();
        shadowOf(login).receiveResult(googleIntent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        AppRun.idle();
        // The server answers that no account is linked, the message is shown as a toast, and no
        // session is created.
        assertEquals("No account is linked to this sign-in provider.", ShadowToast.getTextOfLatestToast());
        assertTrue(TextUtils.isEmpty(ApiClient.getAccessToken()));

        // LinkedIn: its screen opens LinkedIn's authorization page; the token it returns goes to
        // the server the same way.
        AppRun.dialog(login, LoginOptionsDialog.TAG).findViewById(R.id.linkedin_sign_in_button).performClick();
        // The LinkedIn screen is started from the exact intent the login screen sent, so it sees
        // the same extras.
        Intent linkedInIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        LinkedIn linkedIn = AppRun.start(LinkedIn.class, linkedInIntent);
        String page = shadowOf((android.webkit.WebView) linkedIn.findViewById(R.id.linked_in_login)).getLastLoadedUrl();
        // The web view's last load must be the authorization endpoint asking for a code, and the
        // loaded page is the failure message, so a mismatch shows what was loaded.
        assertTrue(page, page.startsWith("https://www.linkedin.com/uas/oauth2/authorization?response_type=code"));
        // The result is built by hand. It carries the token under EXTRA_TOKEN, which the login
        // screen sends to the server like the Google token.
        shadowOf(login).receiveResult(linkedInIntent, Activity.RESULT_OK,
                new Intent().putExtra("EXTRA_TOKEN", "linkedin-access-token"));
        AppRun.idle();
        assertEquals("No account is linked to this sign-in provider.", ShadowToast.getTextOfLatestToast());

        // Facebook: the served SDK opens its login screen; leaving it offers the dialog again.
        AppRun.dialog(login, LoginOptionsDialog.TAG).findViewById(R.id.facebook_sign_in_button).performClick();
        AppRun.idle();
        Intent facebookIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals("com.facebook.FacebookActivity", facebookIntent.getComponent().getClassName());
        // A cancelled result with no data must bring the options dialog back and leave the token
        // empty.
        shadowOf(login).receiveResult(facebookIntent, Activity.RESULT_CANCELED, null);
        AppRun.idle();
        assertNotNull(AppRun.dialog(login, LoginOptionsDialog.TAG));
        assertTrue(TextUtils.isEmpty(ApiClient.getAccessToken()));
    }

    /** Taps the toolbar's drawer button, as the user opens the drawer. */
    static void openDrawer(MainActivity main) {
        // The drawer button is found by type, not by id: every ImageButton child of the toolbar is
        // clicked.
        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        AppRun.idle();
    }

    /** Taps the drawer row that shows the given text. */
    static void clickDrawerItem(MainActivity main, String text) {
        // Laid out at full size, so every drawer row is bound.
        AppRun.screenshot(main, "drawer-" + text);
        // Searches the whole window, not just the drawer, so the first view in tree order with
        // exactly this text is used.
        View row = find(main.getWindow().getDecorView(), text);
        assertNotNull("no drawer row " + text, row);
        // Climbs from the matching label to the view sitting directly under the RecyclerView, so
        // the click goes to the list item itself.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        AppRun.idle();
    }

    /**
     * Depth-first, pre-order search in child index order for the first TextView whose whole text
     * equals the given string. Button and EditText extend TextView, so they match too, and null
     * means nothing matched.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
