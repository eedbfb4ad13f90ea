/*
 * Robolectric tests for the help screen opened from the drawer. They cover the ticket list and a
 * ticket's conversation from the help desk, the FAQ tab, a help-desk error, and the drawer's
 * feedback and visit entries. openHelp opens HelpMainFragment and waits for its rows to settle.
 * restartWithCopies restarts the app with extra help-desk records so that the ticket and
 * conversation lists need more than one page. The paging tests then check that scrolling to the
 * end shows each record exactly once.
 */
package com.bratedex.ui.help;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.api.freshdesk.FreshDeskService;
import com.bratedex.notifications.UiNav;
import com.bratedex.util.sections.ForumSection;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The help screen from the drawer (tickets, a ticket's conversation, FAQ folders from the
 * help desk), and the drawer's feedback and visit entries.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpJobTest {

    /**
     * The current app and server; restartWithCopies replaces it, and tearDown stops whichever
     * instance is current.
     */
    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private HelpMainFragment openHelp(MainActivity main, String shot) {
        AppRun.tapDrawer(main, ForumSection.help);
        HelpMainFragment help = UiNav.top(main, HelpMainFragment.class);
        AppRun.screenshot(main, shot); // the first drawing starts the rows' add animation
        AppRun.idle();
        // Running pending work between the two shots lets the rows' add animation run, so the
        // second shot shows the settled list.
        AppRun.screenshot(main, shot);
        return help;
    }

    /**
     * Starts again with copies of the first help-desk record of this kind, for i from first to
     * before end: id 100 + i and the field set to prefix + i.
     */
    private void restartWithCopies(String kind, String field, String prefix, int first, int end) throws Exception {
        // The running app is stopped before a new one starts with the changed seed.
        run.stop();
        run = new AppRun(seed -> {
            JsonArray records = seed.getAsJsonObject("helpdesk").getAsJsonArray(kind);
            for (int i = first; i < end; i++) {
                // Always copies the first record, which stays unchanged because the copies are
                // appended after it. deepCopy keeps the edits from touching that original.
                JsonObject copy = records.get(0).getAsJsonObject().deepCopy();
                copy.addProperty("id", 100 + i);
                copy.addProperty(field, prefix + i);
                records.add(copy);
            }
        });
    }

    @Test
    public void helpShowsTheUsersTicketsAndATicketsConversation() {
        MainActivity main = run.signInAndOpen();
        View help = openHelp(main, "help-1-tickets").getView();

        assertEquals("Help", main.getSupportActionBar().getTitle().toString());
        assertNotNull(AppRun.findText(help, "Cannot upload profile photo"));
        assertNotNull(AppRun.findText(help, "Question about membership renewal"));
        // A ticket in the seed that belongs to another user is not listed.
        assertNull(AppRun.findText(help, "Someone else's ticket"));

        UiNav.row(help, "Cannot upload profile photo").performClick();
        AppRun.idle();
        TicketFragment ticket = UiNav.top(main, TicketFragment.class);
        AppRun.screenshot(main, "help-2-ticket");
        View v = ticket.getView();
        assertEquals("The upload fails with an error.", ((android.widget.TextView) v.findViewById(R.id.description)).getText().toString());
        assertEquals("Demo Translator", ((android.widget.TextView) v.findViewById(R.id.author)).getText().toString());
        assertNotNull(AppRun.findText(v, "Which file type did you try?"));
        assertNotNull(AppRun.findText(v, "A PNG of 3 MB."));
        // A reply from another ticket's conversation does not appear in this one.
        assertNull(AppRun.findText(v, "Renewal is on the membership page."));
    }

    @Test
    public void ticketsLongerThanAPageShowEachTicketOnce() throws Exception {
        // For i from 10 to 82 this makes 73 ticket copies with ids 110 to 182 and subjects "Ticket
        // 10" to "Ticket 82"; the test expects 75 rows in all.
        restartWithCopies("tickets", "subject", "Ticket ", 10, 83);
        MainActivity main = run.signInAndOpen();
        View help = openHelp(main, "help-5-tickets-all-pages").getView();
        RecyclerView list = help.findViewById(R.id.list);
        List<String> rows = AppRun.scrollToEnd(list, R.id.title);
        assertEquals(75, rows.size());
        assertEquals(75, new HashSet<>(rows).size());

        // pulled to refresh, the list starts again at page 1 and pages through every ticket again
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(help.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        AppRun.idle();
        assertEquals(30, list.getAdapter().getItemCount());
        rows = AppRun.scrollToEnd(list, R.id.title);
        AppRun.screenshot(main, "help-5-tickets-refreshed");
        assertEquals(75, rows.size());
        assertEquals(75, new HashSet<>(rows).size());
    }

    @Test
    public void aConversationLongerThanAPageShowsEachReplyOnce() throws Exception {
        // For i from 0 to 37 this makes 38 reply copies with ids 100 to 137 and bodies "Reply 0"
        // to "Reply 37". The ticket's conversation is expected to have 40 replies in all.
        restartWithCopies("conversations", "body_text", "Reply ", 0, 38);
        MainActivity main = run.signInAndOpen();
        UiNav.row(openHelp(main, "help-6-tickets").getView(), "Cannot upload profile photo").performClick();
        AppRun.idle();
        RecyclerView list = UiNav.top(main, TicketFragment.class).getView().findViewById(R.id.list);
        // The list must be laid out before scrollBy can move it and trigger the next page.
        AppRun.layout(list);
        list.scrollBy(0, 100000); // to the end of the first page, which loads the second
        AppRun.idle();
        // After one extra page load the adapter holds all 40 replies.
        assertEquals(40, list.getAdapter().getItemCount());
        List<String> rows = AppRun.scrollToEnd(list, R.id.title);
        AppRun.screenshot(main, "help-6-long-conversation");
        assertEquals(40, new HashSet<>(rows).size());
    }

    @Test
    public void faqTabListsTheHelpDeskFolders() {
        MainActivity main = run.signInAndOpen();
        HelpMainFragment help = openHelp(main, "help-3-faq");
        TabLayout tabs = help.getView().findViewById(R.id.tabs);
        // The FAQ tab is the second tab, at index 1.
        assertEquals("FAQ", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        AppRun.idle();
        AppRun.screenshot(main, "help-3-faq");
        assertNotNull(AppRun.findText(help.getView(), "Getting started"));
        assertNotNull(AppRun.findText(help.getView(), "Finding jobs and sending quotes"));
    }

    @Test
    public void aHelpDeskErrorReachesTheUser() {
        MainActivity main = run.signInAndOpen();
        // A wrong key makes the help-desk requests fail, so the error must reach the user as a
        // toast and no tickets are shown.
        FreshDeskService.setApiKey("not-the-key");
        View help = openHelp(main, "help-4-error").getView();
        assertEquals("You have to be logged in to perform this action.", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.findText(help, "Cannot upload profile photo"));
    }

    @Test
    public void feedbackOpensTheStoreListingAndVisitTheWebSite() {
        MainActivity main = run.signInAndOpen();
        AppRun.tapDrawer(main, ForumSection.feedback);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Feedback opens the app's store listing through a market URI.
        assertEquals("market://details?id=com.bratedex", store.getDataString());

        AppRun.tapDrawer(main, ForumSection.visit);
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.translator-hub.example", site.getDataString());
    }

    @Test
    public void feedbackWithoutAStoreAppSaysItIsUnavailable() {
        MainActivity main = run.signInAndOpen();
        // With activity checks on, starting an intent that no installed activity handles fails.
        // The test expects a toast instead of a started activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AppRun.tapDrawer(main, ForumSection.feedback);
        AppRun.screenshot(main, "help-6-feedback-no-store");
        assertEquals("This content is not available right now", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
