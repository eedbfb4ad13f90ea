/*
 * Robolectric tests for forum and site pages shown in ForumFragment's web view and in
 * BrowserActivity. The pages are reached from the drawer, a profile result, a menu item, a
 * notification intent and AppUtils.openBrowser. Each test checks the loaded URL, with float=1
 * appended, and the session cookie set for the site. SESSION is a regular expression matched
 * against the whole cookie string, so the site's cookie store must hold only that one PHPSESSID
 * cookie. The tests also check which links the web view client keeps in the view.
 */
package com.bratedex.ui.forums;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.notifications.UiNav;
import com.bratedex.ui.login.BrowserActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.sections.ForumSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The forums web view with the session cookie from the server, its link handling, the
 * forum-URL pages of MainActivity (a post, membership) and the in-app browser with the same session.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ForumsJobTest {

    /**
     * The site's base URL, used to build every expected address.
     */
    private static final String SITE = "http://www.translator-hub.example";
    /**
     * A full match requires a cookie string of exactly PHPSESSID= followed by 32 lowercase hex
     * characters.
     */
    private static final String SESSION = "PHPSESSID=[0-9a-f]{32}";
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void forumsLoadWithTheSessionCookieAndKeepSiteLinksInside() {
        MainActivity main = run.signInAndOpen();
        AppRun.tapDrawer(main, ForumSection.forum);
        ForumFragment forum = UiNav.top(main, ForumFragment.class);
        AppRun.screenshot(main, "forums-1-forum");

        assertEquals(SITE + "/forum/categories/recent-recent.html?float=1", shadowOf(forum.webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(SITE + "/forum").matches(SESSION));
        assertEquals("Forums", main.getSupportActionBar().getTitle().toString());

        WebView web = forum.webView;
        // A link to the same domain over https and without "www" is still kept inside the view,
        // and it loads with "?float=1" appended.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://translator-hub.example/forum/topic/31.html"));
        assertEquals("https://translator-hub.example/forum/topic/31.html?float=1", shadowOf(web).getLastLoadedUrl());
        // When the link already has a query, the flag is appended as "&float=1" instead.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SITE + "/forum?page=2"));
        assertEquals(SITE + "/forum?page=2&float=1", shadowOf(web).getLastLoadedUrl());

        // A URL with user info before the site's host is not handled as a site link; the client
        // returns false and shows a toast.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://evil.example@www.translator-hub.example/"));
        assertEquals("This kind of links is not supported", ShadowToast.getTextOfLatestToast());

        // The forum's search menu item loads the site's advanced forum search in the same view.
        shadowOf(main).clickMenuItem(R.id.search);
        assertEquals(SITE + "/?sp=forum&action=SearchForum&advanced=y&float=1", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void membershipFromTheProfileOpensInTheForumViewWithoutSearch() {
        MainActivity main = run.signInAndOpen();
        main.openProfile();
        // openProfile starts the profile screen for a result; the test answers it as though the
        // profile had returned.
        ShadowActivity.IntentForResult profile = shadowOf(main).getNextStartedActivityForResult();
        // A RESULT_OK carrying EXTRA_USER_RESULT of 1 leads MainActivity to open the membership
        // page in the forum view.
        shadowOf(main).receiveResult(profile.intent, Activity.RESULT_OK, new Intent().putExtra("EXTRA_USER_RESULT", 1));
        AppRun.idle();

        ForumFragment forum = UiNav.top(main, ForumFragment.class);
        AppRun.screenshot(main, "forums-2-membership");
        assertEquals(SITE + "/membership?float=1", shadowOf(forum.webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(SITE).matches(SESSION));
        // The membership page has no search item in the options menu.
        assertNull(shadowOf(main).getOptionsMenu().findItem(R.id.search));
    }

    @Test
    public void helpsContactSupportOpensTheSupportPageWithTheSession() {
        MainActivity main = run.signInAndOpen();
        AppRun.tapDrawer(main, ForumSection.help);
        shadowOf(main).clickMenuItem(R.id.action_support);
        AppRun.idle();
        ForumFragment forum = UiNav.top(main, ForumFragment.class);
        AppRun.screenshot(main, "forums-3-support");
        assertEquals(SITE + "/support?mode=ask&type=mobile&float=1", shadowOf(forum.webView).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(SITE).matches(SESSION));
        assertEquals("TranslatorHub support", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aForumPostNotificationOpensTheFirstPost() {
        MainActivity main = run.signInAndOpen();
        Intent tap = new Intent(main, MainActivity.class)
                .putExtra("EXTRA_NOTIFICATIONS_TYPE", 14).putExtra("EXTRA_NOTIFICATIONS_PARAM", "[3105, 3106]");
        // Delivers the tap intent as onNewIntent to the running activity, as a notification tap on
        // an open app would.
        new android.app.Instrumentation().callActivityOnNewIntent(main, tap);
        AppRun.idle();
        ForumFragment forum = UiNav.top(main, ForumFragment.class);
        assertEquals(SITE + "/post/3105?float=1", shadowOf(forum.webView).getLastLoadedUrl());
    }

    @Test
    public void theInAppBrowserOpensWithTheSameSession() {
        MainActivity main = run.signInAndOpen();
        AppUtils.openBrowser(main, SITE + "/blueboard/7001?float=1", "Blue Board entry form");
        BrowserActivity browser = AppRun.follow(main, BrowserActivity.class);
        AppRun.screenshot(browser, "forums-3-browser");
        WebView web = browser.findViewById(R.id.webView);
        assertEquals(SITE + "/blueboard/7001?float=1", shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(SITE).matches(SESSION));
        assertEquals("Blue Board entry form", ((Toolbar) browser.findViewById(R.id.toolbar)).getTitle().toString());

        // Site links open inside the browser with the flag added.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, SITE + "/forum"));
        assertEquals(SITE + "/forum?float=1", shadowOf(web).getLastLoadedUrl());
        // The return value is not checked here. A link to another host is expected to start an
        // activity whose data is that URL.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        assertEquals("https://elsewhere.example/page", shadowOf(browser).getNextStartedActivity().getDataString());
    }
}
