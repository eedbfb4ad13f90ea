/*
 * Robolectric tests for MainActivity's home screen. They cover the activity feed in activityItems
 * and its RecyclerView, the day availability switch with its bottom share sheet, the quick poll
 * card, and the header with its row of home buttons. Results are checked against the server or a
 * later start. Each test sets main through signInAndOpen. The helpers sheetState, mainContent,
 * activityList, homeButtons, clickFeedItem and toggleAvailability all read main, so they work only
 * after that call. restart opens a second MainActivity with the stored session and answers the
 * non-member dialog that the seeded user gets.
 */
package com.bratedex.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.model.actions.ActionTypes;
import com.bratedex.model.actions.ActivityItem;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.ui.jobs.JobsListFragment;
import com.bratedex.ui.login.LoginActivity;
import com.bratedex.ui.polls.PollsFragment;
import com.bratedex.ui.settings.SettingsActivity;
import com.bratedex.ui.wiwo.NewWiwo;
import com.bratedex.ui.wiwo.WiwoListFragment;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.sections.ForumSection;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home screen: feed, header and settings, day availability, quick poll, home buttons and the
 * share sheet, from the README start (signed in to the stand-in server).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobTest {

    /**
     * The current app and server; one test replaces it with a run seeded without actions, and
     * tearDown stops whichever is current.
     */
    private AppRun run;
    /**
     * The activity under test, set by each test and read by the helper methods.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    @Test
    public void feedMergesActionsAndContestEntriesNewestFirstAndItemsOpenTheirSubject() {
        main = run.signInAndOpen();
        AppRun.screenshot(main, "home-feed");

        List<ActivityItem> items = main.activityItems;
        // The server's actions and the visible entries of the open contest, in one list.
        int contestEntries = 0;
        for (ActivityItem item : items) {
            if (item.type == ActionTypes.contest_new_answer) contestEntries++;
        }
        // Both contest entries and server actions must be present, so the feed has to combine the
        // two sources.
        assertTrue(contestEntries > 0 && contestEntries < items.size());
        for (int i = 1; i < items.size(); i++) {
            // Newest first: no item may be dated after the one before it, though equal dates are
            // allowed.
            assertFalse(items.get(i).date.after(items.get(i - 1).date));
        }
        for (ActivityItem item : items) {
            // The title is used as the failure message, so a title that shows a missing value is
            // printed.
            assertFalse(item.title, item.title.contains("null"));
        }
        assertEquals(ActionTypes.wiwo_posted, items.get(0).type);
        assertTrue(items.get(0).title.contains("Anna Berg") && items.get(0).title.contains("(English to Swedish)"));
        // The list shows exactly the merged items, one row each.
        assertEquals(items.size(), activityList().getAdapter().getItemCount());

        clickFeedItem(ActionTypes.job_posted);
        Intent job = shadowOf(main).getNextStartedActivity();
        assertEquals(JobDetailActivity.class.getName(), job.getComponent().getClassName());

        // A wiwo item does not start an activity; it replaces the main content with the wiwo list.
        clickFeedItem(ActionTypes.wiwo_posted);
        assertTrue(mainContent() instanceof WiwoListFragment);
    }

    @Test
    public void emptyFeedShowsAnEmptyListWithoutProgress() throws Exception {
        run.stop();
        // The seed's actions are replaced with an empty array.
        run = new AppRun(seed -> seed.add("actions", new JsonArray()));
        // The contest answers live in Firebase, not in the seed, so they are saved, removed for
        // this test and restored in finally for later tests.
        DatabaseReference answers = FirebaseDatabase.getInstance().getReference("contest_answers");
        Object saved = AppRun.valueOf(answers);
        answers.removeValue();
        try {
            main = run.signInAndOpen();
            AppRun.screenshot(main, "home-empty-feed");
            assertEquals(0, main.activityItems.size());
            assertEquals(0, activityList().getAdapter().getItemCount());
            assertEquals(View.GONE, main.findViewById(R.id.progress).getVisibility());
            // With nothing loaded, the feed stops asking for more and hides its progress view.
            assertFalse(main.hasMoreActivities);
        } finally {
            answers.setValue(saved);
        }
    }

    @Test
    public void availabilitySwitchSetsTodayOnTheServerShowsTheShareSheetAndIsKeptForTheNextStart() {
        main = run.signInAndOpen();
        SwitchCompat available = (SwitchCompat) main.findViewById(R.id.availability);
        toggleAvailability(true);
        assertTrue(available.isChecked());
        // Going available does not open the share sheet.
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState());

        toggleAvailability(false);
        assertFalse(available.isChecked());
        assertEquals("Unavailable", ((TextView) main.findViewById(R.id.availability_title)).getText().toString());
        // Going unavailable also clears the active flag on the current user.
        assertFalse(main.currentUser.active);
        // Going unavailable offers to share it.
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        AppRun.screenshot(main, "home-share-sheet");
        main.findViewById(R.id.notNow).performClick();
        AppRun.idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState());

        // The next start reads today's availability from the server.
        MainActivity again = restart();
        assertFalse(((SwitchCompat) again.findViewById(R.id.availability)).isChecked());
        assertEquals("Unavailable", ((TextView) again.findViewById(R.id.availability_title)).getText().toString());
    }

    @Test
    public void aRefusedAvailabilityToggleShowsTheValueTheServerKept() {
        main = run.signInAndOpen();
        SwitchCompat available = (SwitchCompat) main.findViewById(R.id.availability);
        TextView title = (TextView) main.findViewById(R.id.availability_title);
        toggleAvailability(true);
        assertEquals("Available", title.getText().toString());

        // The session has ended, so the server refuses the change (401) and keeps "available".
        run.server.expireSessions();
        available.performClick();
        AppRun.idle();
        AppRun.screenshot(main, "home-availability-refused");
        assertTrue("a refused toggle keeps the switch on", available.isChecked());
        assertEquals("Available", title.getText().toString());
        // The refused change sends the user to LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Signed in again, the home screen reads the server's unchanged value.
        MainActivity again = run.signInAndOpen();
        assertTrue(((SwitchCompat) again.findViewById(R.id.availability)).isChecked());
        assertEquals("Available", ((TextView) again.findViewById(R.id.availability_title)).getText().toString());
    }

    @Test
    public void shareSheetShareOpensANewWiwoToShare() {
        main = run.signInAndOpen();
        toggleAvailability(true);
        toggleAvailability(false);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        main.findViewById(R.id.share).performClick();
        AppRun.idle();
        assertEquals(BottomSheetBehavior.STATE_HIDDEN, sheetState());
        // Sharing starts NewWiwo for a result, with EXTRA_SHARE set to true.
        Intent share = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(NewWiwo.class.getName(), share.getComponent().getClassName());
        assertTrue(share.getBooleanExtra("EXTRA_SHARE", false));
    }

    @Test
    public void quickPollCardShowsTheCurrentPollOpensPollsAndStaysHiddenOnceVisited() {
        main = run.signInAndOpen();
        TextView card = (TextView) main.findViewById(R.id.quick_poll);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Which CAT tool do you use most?", card.getText().toString());

        card.performClick();
        AppRun.idle();
        assertTrue(mainContent() instanceof PollsFragment);
        // Visiting the polls stores 3001 under Main_POLL_VISITED; on the next start the card stays
        // hidden.
        assertEquals(3001L, Pref.getLong("Main_POLL_VISITED", 0L).longValue());

        MainActivity again = restart();
        assertEquals(View.GONE, again.findViewById(R.id.quick_poll).getVisibility());
    }

    @Test
    public void headerAndHomeButtonsFollowTheHomeScreenSettings() {
        main = run.signInAndOpen();
        assertEquals("Welcome, Demo Translator!", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // A translator's default buttons, in order.
        assertEquals(Arrays.asList(ForumSection.jobsList, ForumSection.termHelp, ForumSection.forum), homeButtons());

        main.findViewById(R.id.settings).performClick();
        Intent settings = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Settings are opened for a result with EXTRA_MODE 0.
        assertEquals(0, settings.getIntExtra("EXTRA_MODE", -1));
        // The home screen settings store a new order; the row follows it when settings return.
        Pref.setStringList("HomeScreen_LIST", Arrays.asList(ForumSection.polls.name(), ForumSection.jobsList.name()));
        shadowOf(main).receiveResult(settings, Activity.RESULT_OK, null);
        AppRun.idle();
        assertEquals(Arrays.asList(ForumSection.polls, ForumSection.jobsList), homeButtons());

        LinearLayout row = (LinearLayout) main.findViewById(R.id.buttons);
        // After the reordering, child 1 is the jobs list button, so its click shows
        // JobsListFragment.
        row.getChildAt(1).findViewById(R.id.button).performClick();
        AppRun.idle();
        assertTrue(mainContent() instanceof JobsListFragment);
    }

    /** Taps the day availability switch unless it already shows the wanted state. */
    private void toggleAvailability(boolean wanted) {
        SwitchCompat available = (SwitchCompat) main.findViewById(R.id.availability);
        // Clicks only when the switch differs from the wanted state, so calling this twice with
        // the same value sends one change at most.
        if (available.isChecked() != wanted) {
            available.performClick();
            AppRun.idle();
        }
    }

    /** A later start with the stored session; the seeded non-member answers the dialog with open. */
    private static MainActivity restart() {
        MainActivity again = AppRun.start(MainActivity.class, null);
        // The seeded user is not a member, so each start shows NoMemberDialog; its open button
        // must be pressed before the screen can be checked.
        AppRun.dialog(again, "NoMemberDialog").findViewById(R.id.btnOpen).performClick();
        AppRun.idle();
        return again;
    }

    private int sheetState() {
        // Reads the state of the bottom sheet's behavior: STATE_EXPANDED while the share offer is
        // shown, STATE_HIDDEN otherwise.
        return BottomSheetBehavior.from(main.findViewById(R.id.bottom_sheet)).getState();
    }

    private Fragment mainContent() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
    }

    private RecyclerView activityList() {
        return (RecyclerView) main.findViewById(R.id.activity);
    }

    /**
     * Reads the ForumSection stored as the tag of each button in the row, in child order, so the
     * list matches the on-screen order.
     */
    private List<ForumSection> homeButtons() {
        LinearLayout row = (LinearLayout) main.findViewById(R.id.buttons);
        ForumSection[] sections = new ForumSection[row.getChildCount()];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = (ForumSection) row.getChildAt(i).findViewById(R.id.button).getTag();
        }
        return Arrays.asList(sections);
    }

    private void clickFeedItem(ActionTypes type) {
        AppRun.screenshot(main, "home-feed-click");
        RecyclerView list = activityList();
        // Clicks the first feed item of the given type. A view holder exists only for rows that
        // are laid out, so the item must be on screen; the assertion fails otherwise.
        for (int i = 0; i < main.activityItems.size(); i++) {
            if (main.activityItems.get(i).type == type) {
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertNotNull(holder);
                holder.itemView.performClick();
                AppRun.idle();
                return;
            }
        }
        // Reached only when no item in the feed has the requested type.
        throw new AssertionError("no feed item of type " + type);
    }
}
