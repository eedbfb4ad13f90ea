/*
 * Tests the contests screen in MainActivity, its entries list, new entries, votes and moderator
 * actions, against seeded contest data in the Firebase database. openContests signs in and opens
 * the contests section. pickLanguage, pickDate and filterBy drive the picker screens and dialogs,
 * then pass results back with returnResult. Tests that change shared database nodes or the default
 * time zone restore them in finally, because the other tests read the same data. Moderator tests
 * switch the user's uuid through the server before sign-in.
 */
package com.bratedex.ui.contests;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.model.contests.Contest;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.termHelp.Steps;
import com.bratedex.util.sections.ForumSection;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.util.TimeZone;

import static com.bratedex.AppRun.layout;
import static com.bratedex.AppRun.returnResult;
import static com.bratedex.ui.termHelp.Steps.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Contests: the open contest, its entries with votes, a new entry, the language filter, and the home feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContestsJobTest {

    /** A uuid the app treats as a contest moderator's. */
    private static final String MODERATOR = "9f96f598-be9d-498a-a172-885fcb61338b";
    /**
     * Rebuilt before each test and stopped after it.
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

    /**
     * The layout pass lets isShown and shownText see measured views.
     */
    private MainActivity openContests() {
        MainActivity main = run.signInAndOpen();
        AppRun.tapDrawer(main, ForumSection.contests);
        layout(main.getWindow().getDecorView());
        return main;
    }

    /** Taps the language field, picks the language in the list screen it opens and comes back. */
    private static void pickLanguage(Activity screen, View field, String code) {
        // Only an ACTION_UP is dispatched, and SelectFromListActivity is expected to start from
        // it.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.idle();
        SelectFromListActivity picker = AppRun.follow(screen, SelectFromListActivity.class);
        ListView list = picker.findViewById(R.id.list);
        // Looks for the adapter item equal to the code, such as "deu". An unknown code ends in the
        // AssertionError below.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (code.equals(list.getAdapter().getItem(i))) {
                // Clicks position i with a null view and id 0, which is enough for the list's item
                // click listener.
                list.performItemClick(null, i, 0);
                // Hands the picker's result back to the screen that opened it.
                returnResult(screen, picker);
                return;
            }
        }
        throw new AssertionError("no language " + code);
    }

    /** Taps the date field and sets the day in the picker it opens. */
    private static void pickDate(View field, int year, int month, int day) {
        // The same lone touch-up opens a DatePickerDialog, which is then the latest dialog.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at zero, so the month index 2 stands for the third month.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
    }

    /** Picks the language in the filter screen the menu opens and follows to the entries it shows. */
    private static ContestAnswersActivity filterBy(MainActivity main, String code) {
        shadowOf(main).clickMenuItem(R.id.filter);
        AppRun.idle();
        ContestFilterActivity filter = AppRun.follow(main, ContestFilterActivity.class);
        pickLanguage(filter, filter.findViewById(R.id.language), code);
        filter.findViewById(R.id.apply).performClick();
        // Returning the filter's result makes MainActivity start ContestAnswersActivity, which is
        // followed next.
        returnResult(main, filter);
        ContestAnswersActivity answers = AppRun.follow(main, ContestAnswersActivity.class);
        layout(answers.getWindow().getDecorView());
        return answers;
    }

    @Test
    public void contestShowsAndTheFilterListsTheEntriesOfALanguageWithVotes() {
        MainActivity main = openContests();
        AppRun.screenshot(main, "co-01-contest");
        String shown = shownText(main.findViewById(R.id.main_content));
        // The shown text is passed as the failure message, so a failure prints what was on screen.
        assertTrue(shown, shown.contains("Winter poem") && shown.contains("The snow lies deep on the quiet hill"));
        assertTrue(shown, shown.contains("Source language: English"));
        assertTrue(shown, shown.contains("Entry submission until"));
        // The show-all control stays hidden while entries are still open.
        assertFalse("all entries show only once entries have closed", main.findViewById(R.id.show_all).isShown());
        assertEquals(View.GONE, main.findViewById(R.id.admin_panel).getVisibility());

        ContestAnswersActivity answers = filterBy(main, "deu");
        AppRun.screenshot(answers, "co-02-entries-de");
        String entries = shownText(answers.findViewById(R.id.list));
        // The German filter shows the German entry with 2 votes in total.
        assertTrue(entries, entries.contains("Der Schnee liegt tief auf dem stillen Hügel") && entries.contains("Total: 2"));
        // Entries in other languages, and the one containing "Buy cheap", are absent from the
        // filtered list.
        assertFalse(entries, entries.contains("La neige") || entries.contains("Buy cheap"));
        assertFalse("only a moderator may close", answers.findViewById(R.id.close).isShown());
    }

    @Test
    public void userSubmitsAnEntryAndEmptyFieldsAreRefused() {
        MainActivity main = openContests();
        // Submitting the empty form sets errors on both the text and the language field.
        main.findViewById(R.id.submit).performClick();
        AppRun.idle();
        assertNotNull(((TextView) main.findViewById(R.id.explanation)).getError());
        assertNotNull(((TextView) main.findViewById(R.id.language)).getError());

        pickLanguage(main, main.findViewById(R.id.language), "ita");
        // The picked code "ita" is shown as its language name.
        assertEquals("Italian", ((TextView) main.findViewById(R.id.language)).getText().toString());
        ((EditText) main.findViewById(R.id.explanation)).setText("La neve giace alta sulla collina quieta.");
        AppRun.screenshot(main, "co-03-new-entry");
        main.findViewById(R.id.submit).performClick();
        AppRun.idle();
        // Submitting asks for confirmation, and the positive button sends the entry.
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        assertEquals("Your entry has been submitted", ShadowToast.getTextOfLatestToast());

        // After a submission the app opens ContestAnswersActivity with the new entry.
        ContestAnswersActivity mine = AppRun.follow(main, ContestAnswersActivity.class);
        layout(mine.getWindow().getDecorView());
        AppRun.screenshot(mine, "co-04-my-entry");
        assertTrue(shownText(mine.findViewById(R.id.list)).contains("La neve giace alta"));
        // stored: the entries of the language read back from the contest database show it
        assertTrue(shownText(filterBy(main, "ita").findViewById(R.id.list)).contains("Demo Translator"));

        // one entry per pair: the same language is refused on the form
        pickLanguage(main, main.findViewById(R.id.language), "ita");
        // An error is set as soon as the already used language is picked again.
        assertNotNull(((TextView) main.findViewById(R.id.language)).getError());
    }

    @Test
    public void entriesSubmittedOneAfterAnotherKeepTheEmptyFormShownBelowThem() {
        // The stored entries are saved before this test adds six more, and they are restored in
        // finally.
        DatabaseReference stored = FirebaseDatabase.getInstance().getReference("contest_answers");
        Object saved = AppRun.valueOf(stored);
        try {
            ContestAnswersActivity answers = filterBy(openContests(), "deu");
            // one entry per language, typed into the form below the list, until the list outgrows the screen
            for (String code : new String[] {"ita", "zho", "fra", "spa", "eng", "deu"}) {
                // Each pass picks a language, types an entry and confirms it. "deu" comes last, so
                // it is the newest entry.
                pickLanguage(answers, answers.findViewById(R.id.language), code);
                EditText entry = answers.findViewById(R.id.explanation);
                entry.requestFocus();
                entry.setText("The snow lies deep (" + code + ")");
                answers.findViewById(R.id.submit).performClick();
                AppRun.idle();
                ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                AppRun.idle();
                assertEquals("Your entry has been submitted", ShadowToast.getTextOfLatestToast());
            }
            layout(answers.getWindow().getDecorView());
            AppRun.screenshot(answers, "co-11-entries-and-empty-form");
            String shown = shownText(answers.findViewById(R.id.list));
            // When the first and last indexes match, "(deu)" appears exactly once and the newest
            // entry is not shown twice.
            assertEquals(shown, shown.indexOf("(deu)"), shown.lastIndexOf("(deu)"));
            // Submission order is kept: the earlier "(eng)" entry comes before "(deu)".
            assertTrue(shown, shown.indexOf("(eng)") >= 0 && shown.indexOf("(eng)") < shown.indexOf("(deu)"));
            assertTrue("the form is not shown below the new entry:\n" + shown, shown.indexOf("(deu)") < shown.indexOf("Submit"));
            // After the last submit the text field is cleared.
            assertEquals("", ((TextView) answers.findViewById(R.id.explanation)).getText().toString());
        } finally {
            stored.setValue(saved); // the other cases submit in these languages too
        }
    }

    @Test
    public void votingWaitsUntilEntriesClose() {
        ContestAnswersActivity answers = filterBy(openContests(), "spa");
        View list = answers.findViewById(R.id.list);
        // Steps.inRowWith finds the like button inside the row showing that text.
        Steps.inRowWith(list, "La nieve cubre hondo", R.id.like).performClick();
        AppRun.idle();
        assertEquals("Voting already ended", ShadowToast.getTextOfLatestToast());
        layout(answers.getWindow().getDecorView());
        // The refused vote leaves the total at 0, directly after the entry's last line.
        assertTrue(shownText(list).contains("y cada sendero espera quieto.\nTotal: 0"));
    }

    @Test
    public void authorDeletesOwnEntry() {
        MainActivity main = openContests();
        // The seeded user already has an entry, so the my-entry button is shown.
        assertTrue(main.findViewById(R.id.my_entry).isShown());
        main.findViewById(R.id.my_entry).performClick();
        AppRun.idle();
        ContestAnswersActivity answers = AppRun.follow(main, ContestAnswersActivity.class);
        layout(answers.getWindow().getDecorView());
        AppRun.screenshot(answers, "co-06-my-entries");
        View list = answers.findViewById(R.id.list);
        // Hiding the user's own entry asks for confirmation before it is deleted.
        Steps.inRowWith(list, "Snön ligger djup", R.id.hide).performClick();
        AppRun.idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle();
        layout(answers.getWindow().getDecorView());
        assertFalse(shownText(list).contains("Snön ligger djup"));
        // The result carries EXTRA_NEED_UPDATE set to true after the deletion.
        assertTrue(shadowOf(answers).getResultIntent().getBooleanExtra("EXTRA_NEED_UPDATE", false));
    }

    @Test
    public void aModeratorClosesTheContestGivingAReason() {
        // The uuid is changed before sign-in, so the moderator controls appear.
        run.server.changeUuid(MODERATOR);
        MainActivity main = openContests();
        assertTrue(main.findViewById(R.id.admin_panel).isShown());
        AppRun.screenshot(main, "co-07-moderator");
        main.findViewById(R.id.close).performClick();
        AppRun.idle();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(R.id.reasonManual)).setText("Source text has a typo");
        reason.findViewById(R.id.close).performClick();
        AppRun.idle();
        AppRun.screenshot(main, "co-07-closed");

        // The reason is written to closeReason under the seeded contest's settings node and read
        // back with AppRun.valueOf.
        assertEquals("Source text has a typo", AppRun.valueOf(FirebaseDatabase.getInstance().getReference("contest_settings/-OeTYt--4G_pHEbMCNjB/closeReason")));
        // The closed contest is no longer shown in the main content.
        assertFalse(shownText(main.findViewById(R.id.main_content)).contains("Winter poem"));
    }

    @Test
    public void aModeratorEditsTheContestAndANewContestNeedsItsFields() {
        run.server.changeUuid(MODERATOR);
        MainActivity main = openContests();
        main.findViewById(R.id.create).performClick();
        AppRun.idle();
        NewContestActivity form = AppRun.follow(main, NewContestActivity.class);
        form.findViewById(R.id.create).performClick();
        AppRun.idle();
        assertNotNull(((TextView) form.findViewById(R.id.title)).getError());
        assertNotNull(((TextView) form.findViewById(R.id.language)).getError());
        // Title and language errors keep the new-contest form open.
        assertFalse(form.isFinishing());

        main.findViewById(R.id.edit).performClick();
        AppRun.idle();
        // Edit reopens NewContestActivity filled with the current contest.
        NewContestActivity edit = AppRun.follow(main, NewContestActivity.class);
        assertEquals("Winter poem", ((TextView) edit.findViewById(R.id.title)).getText().toString());
        ((EditText) edit.findViewById(R.id.title)).setText("Winter poem, second round");
        AppRun.screenshot(edit, "co-08-edit-contest");
        edit.findViewById(R.id.create).performClick();
        AppRun.idle();
        assertTrue(edit.isFinishing());
        // Passing the edit result back makes the main screen show the new title.
        returnResult(main, edit);
        layout(main.getWindow().getDecorView());
        assertTrue(shownText(main.findViewById(R.id.main_content)).contains("Winter poem, second round"));
    }

    @Test
    public void contestEntriesReachTheHomeFeed() {
        MainActivity main = run.signInAndOpen();
        layout(main.getWindow().getDecorView());
        String home = shownText(main.findViewById(R.id.main_content));
        // A seeded entry appears as a line in the home feed.
        assertTrue(home, home.contains("A new contest entry in English into German has been submitted."));
    }

    @Test
    public void aModeratorCreatesAContestWithThePickedDatesAfterTheScreenIsRecreated() {
        run.server.changeUuid(MODERATOR);
        MainActivity main = openContests();
        TimeZone zone = TimeZone.getDefault();
        // A zone west of UTC is set. If the form saved local midnight instead of UTC midnight, the
        // saved epoch values would differ from the expected ones.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            main.findViewById(R.id.create).performClick();
            AppRun.idle();
            ActivityController<NewContestActivity> controller = Robolectric.buildActivity(
                    NewContestActivity.class, shadowOf(main).getNextStartedActivity()).setup();
            NewContestActivity form = controller.get();
            ((EditText) form.findViewById(R.id.title)).setText("Spring haiku");
            ((EditText) form.findViewById(R.id.explanation)).setText("Cherry blossoms drift on the pond.");
            // Entries end first, then voting, then the contest, each on a different day of the
            // same month.
            pickDate(form.findViewById(R.id.dateEnd), 2030, 2, 20);
            pickDate(form.findViewById(R.id.submissionDateEnd), 2030, 2, 10);
            pickDate(form.findViewById(R.id.votesDateEnd), 2030, 2, 15);
            pickLanguage(form, form.findViewById(R.id.language), "eng");
            // After recreation the picked dates must still be shown.
            form = controller.recreate().get();
            AppRun.screenshot(form, "co-09-new-contest-recreated");
            assertEquals("March 20, 2030", ((TextView) form.findViewById(R.id.dateEnd)).getText().toString());
            form.findViewById(R.id.create).performClick();
            AppRun.idle();
            assertEquals("Contest created successfully", ShadowToast.getTextOfLatestToast());
            Contest saved = Parcels.unwrap(shadowOf(form).getResultIntent().getParcelableExtra("EXTRA_CONTEST_ITEM"));
            // The created contest is removed before the assertions, so it is gone even if one of
            // them fails.
            FirebaseDatabase.getInstance().getReference("contest_settings/" + saved.id).removeValue();
            // Each saved date is midnight UTC of the picked day, in epoch milliseconds.
            assertEquals(Instant.parse("2030-03-20T00:00:00Z").toEpochMilli(), saved.end_date);
            assertEquals(Instant.parse("2030-03-10T00:00:00Z").toEpochMilli(), saved.end_entries_date);
            assertEquals(Instant.parse("2030-03-15T00:00:00Z").toEpochMilli(), saved.end_voting_date);
        } finally {
            // Restores the default zone, so later tests run in their usual zone.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void withNoOpenContestTheLoadingDialogGoesAway() {
        DatabaseReference closed = FirebaseDatabase.getInstance().getReference("contest_settings/-OeTYt--4G_pHEbMCNjB/closed");
        // Marks the seeded contest closed, and finally sets it back to open.
        closed.setValue(true);
        try {
            MainActivity main = openContests();
            AppRun.screenshot(main, "co-10-no-open-contest");
            assertTrue(main.findViewById(R.id.noResults).isShown());
            // With no open contest, the empty view shows and the progress dialog is dismissed.
            assertFalse("the loading dialog stays on screen", main.isProgressShowing());
        } finally {
            closed.setValue(false);
        }
    }
}
