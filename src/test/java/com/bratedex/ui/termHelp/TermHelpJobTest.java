/*
 * Drives the term help screens against the AppRun test server: the question list in MainActivity,
 * KudozDetailActivity with its answers in a view pager, and the ask, answer, rate, close, hide,
 * note and filter flows. Tests act through views or dialogs, then check what the server stored via
 * Steps.serverGet and what the screen shows via Steps.shownText, which yields the text of visible
 * TextViews one per line. openTermHelp waits until the session has loaded and been written to the
 * database, because the ask form reads the stored profile. The ids 8001, 8002 and 8004 and the
 * terms name questions and answers the server already holds. The failure tests rebuild AppRun with
 * a seed edit that gives the first question a non-numeric translation count.
 */
package com.bratedex.ui.termHelp;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.model.kudoz.TermHelp;
import com.bratedex.ui.termSearch.TermSearchResultsActivity;
import com.bratedex.util.sections.ForumSection;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.bratedex.ui.termHelp.Steps.inRowWith;
import static com.bratedex.AppRun.layout;
import static com.bratedex.AppRun.returnResult;
import static com.bratedex.ui.termHelp.Steps.serverGet;
import static com.bratedex.ui.termHelp.Steps.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Term help: the question list, a question with its answers, asking, answering, rating, hiding and closing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TermHelpJobTest {

    /**
     * Each test gets its own AppRun, created in setUp and stopped in tearDown.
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
     * Idles up to ten times while main is not yet initialized, then once more. It then waits for
     * queued database transactions, wrapping an interrupt in a RuntimeException so callers need no
     * throws clause.
     */
    private MainActivity openTermHelp() {
        MainActivity main = run.signInAndOpen();
        // on a loaded machine the session (profile, then code lists) may still be on its way
        for (int i = 0; i < 10 && !main.initialized; i++) AppRun.idle();
        AppRun.idle();
        try {
            // the profile's fields and the code lists that MainActivity loads with the session
            // (fields of the ask form) are stored
            com.bratedex.util.db.DbTestSupport.awaitQueuedTransactions();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        AppRun.tapDrawer(main, ForumSection.termHelp);
        // Laying out the decor view creates the list's rows, which openQuestion and shownText
        // read.
        layout(main.getWindow().getDecorView());
        return main;
    }

    /** Taps the list row of the question with this term and opens the detail screen it starts. */
    private KudozDetailActivity openQuestion(MainActivity main, String term) {
        // The adapter index is also used as the child index, which holds only while the rows start
        // at position 0 and every row up to the match is laid out.
        RecyclerView list = main.findViewById(R.id.kudoz_list);
        List<TermHelp> items = ((TermHelpListFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.main_content)).listHelper.adapter.getItems();
        for (int i = 0; i < items.size(); i++) {
            if (term.equals(items.get(i).sourceTerm)) {
                list.getChildAt(i).performClick();
                AppRun.idle();
                // The detail screen is laid out so its pager pages have views before the tests
                // read them.
                KudozDetailActivity detail = AppRun.follow(main, KudozDetailActivity.class);
                layout(detail.getWindow().getDecorView());
                return detail;
            }
        }
        throw new AssertionError("no question " + term);
    }

    /**
     * Returns the answer whose translated_term equals the term, or null, so tests can check both
     * that an answer is absent and what fields a stored one has.
     */
    private static JsonObject translation(String kudozId, String term) {
        for (JsonElement t : serverGet("kudoz/" + kudozId + "/translations").getAsJsonArray("translations")) {
            if (term.equals(t.getAsJsonObject().get("translated_term").getAsString())) return t.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void listShowsQuestionsAndAQuestionOpensWithItsAnswers() {
        MainActivity main = openTermHelp();
        String list = shownText(main.findViewById(R.id.kudoz_list));
        AppRun.screenshot(main, "th-01-list");
        // Each assertion passes the shown text as its message, so a failure prints what the list
        // did show.
        assertTrue(list, list.contains("lead time") && list.contains("Gewährleistung") && list.contains("torque"));
        assertTrue(list, list.contains("English to German"));

        KudozDetailActivity detail = openQuestion(main, "lead time");
        AppRun.screenshot(detail, "th-02-detail");
        String shown = shownText(detail.findViewById(R.id.view_pager));
        assertTrue(shown, shown.contains("The lead time for spare parts is six weeks."));
        assertTrue(shown, shown.contains("Lieferzeit") && shown.contains("Standard term in purchasing."));
        // The answer's peer reviews show as "+2 / -0".
        assertTrue("peer reviews of the answer: " + shown, shown.contains("+2 / -0"));
        assertTrue(shown, shown.contains("Vorlaufzeit"));
    }

    @Test
    public void memberAsksAQuestionAndEmptyFieldsAreRefused() throws Exception {
        // Membership is set on the server before openTermHelp signs in.
        run.server.makePayingMember(false);
        MainActivity main = openTermHelp();
        // the form offers the stored profile's own fields, which its session may still be saving
        for (int i = 0; i < 10 && DatabaseQueries.getUserProfile().getSpecificDisciplines2().isEmpty(); i++) {
            com.bratedex.util.db.DbTestSupport.awaitQueuedTransactions();
        }
        main.findViewById(R.id.fab).performClick();
        AppRun.idle();
        NewKudozActivity ask = AppRun.follow(main, NewKudozActivity.class);

        // Submitting the empty form marks both text fields with errors and leaves the activity
        // open.
        ask.findViewById(R.id.create).performClick();
        AppRun.idle();
        assertNotNull(((TextView) ask.findViewById(R.id.targetTerm)).getError());
        assertNotNull(((TextView) ask.findViewById(R.id.explanation)).getError());
        assertFalse(ask.isFinishing());

        ((Spinner) ask.findViewById(R.id.langPairs)).setSelection(0);
        ((Spinner) ask.findViewById(R.id.genFields)).setSelection(0);
        ((Spinner) ask.findViewById(R.id.specFields)).setSelection(0);
        AppRun.idle();
        ((EditText) ask.findViewById(R.id.targetTerm)).setText("backlash");
        ((EditText) ask.findViewById(R.id.explanation)).setText("Check the gear backlash.");
        ask.findViewById(R.id.additional).performClick();
        AppRun.idle();
        ask.findViewById(R.id.nonPro).performClick();
        AppRun.screenshot(ask, "th-03-ask");
        ask.findViewById(R.id.create).performClick();
        AppRun.idle();
        assertTrue(ask.isFinishing());

        // The new question is found by keyword search on the server and the first hit is taken.
        // Picking index 0 of each spinner gave "eng_deu", and the nonPro tap gave level "non-pro".
        JsonObject created = serverGet("kudoz?keyword=backlash").getAsJsonArray("kudoz").get(0).getAsJsonObject();
        assertEquals("Check the gear backlash.", created.get("context").getAsString());
        assertEquals("eng_deu", created.get("language_pair").getAsString());
        assertEquals("non-pro", created.get("level").getAsString());
        // Handing the ask screen's result back to main reloads the list, which now shows the new
        // term.
        returnResult(main, ask);
        assertTrue(shownText(main.findViewById(R.id.kudoz_list)).contains("backlash"));
    }

    @Test
    public void nonMemberCannotAskOrAnswer() {
        // Without makePayingMember, the user can open both forms but their submit buttons are
        // disabled.
        MainActivity main = openTermHelp();
        main.findViewById(R.id.fab).performClick();
        AppRun.idle();
        NewKudozActivity ask = AppRun.follow(main, NewKudozActivity.class);
        assertFalse(ask.findViewById(R.id.create).isEnabled());

        KudozDetailActivity detail = openQuestion(main, "Gewährleistung");
        detail.findViewById(R.id.answer).performClick();
        AppRun.idle();
        NewTranslationActivity answer = AppRun.follow(detail, NewTranslationActivity.class);
        assertFalse(answer.findViewById(R.id.reply).isEnabled());
    }

    @Test
    public void memberAnswersAQuestion() {
        run.server.makePayingMember(false);
        MainActivity main = openTermHelp();
        KudozDetailActivity detail = openQuestion(main, "Gewährleistung");
        detail.findViewById(R.id.answer).performClick();
        AppRun.idle();
        NewTranslationActivity answer = AppRun.follow(detail, NewTranslationActivity.class);

        // An empty reply gets an error on the term, and the server holds no "warranty" answer
        // afterwards.
        answer.findViewById(R.id.reply).performClick();
        AppRun.idle();
        assertNotNull(((TextView) answer.findViewById(R.id.targetTerm)).getError());
        assertNull(translation("8002", "warranty"));

        ((EditText) answer.findViewById(R.id.targetTerm)).setText("warranty");
        ((EditText) answer.findViewById(R.id.explanation)).setText("Statutory warranty.");
        ((Spinner) answer.findViewById(R.id.confidence)).setSelection(1);
        AppRun.idle();
        answer.findViewById(R.id.reply).performClick();
        AppRun.idle();
        assertTrue(answer.isFinishing());
        // Confidence index 1 in the spinner is stored on the server as confidence 4.
        assertEquals(4, translation("8002", "warranty").get("confidence").getAsInt());

        // Returning the result to the detail screen reloads it so the new answer appears in the
        // pager.
        returnResult(detail, answer);
        AppRun.screenshot(detail, "th-04-answered");
        assertTrue(shownText(detail.findViewById(R.id.view_pager)).contains("warranty"));
    }

    @Test
    public void askerRatesAnAnswerAndTheQuestionCloses() {
        MainActivity main = openTermHelp();
        KudozDetailActivity detail = openQuestion(main, "torque");
        AppRun.screenshot(detail, "th-05-own-question");
        // inRowWith finds the select button inside the RecyclerView row whose text includes
        // Drehmoment.
        inRowWith(detail.findViewById(R.id.view_pager), "Drehmoment", R.id.select).performClick();
        AppRun.idle();
        Dialog rate = ShadowDialog.getLatestDialog();
        // Rating with no choice sets an error on the kudozError view; choosing index 1 and rating
        // again stores 3 points on the answer.
        rate.findViewById(R.id.rate).performClick();
        assertNotNull("no rating chosen", ((TextView) rate.findViewById(R.id.kudozError)).getError());
        ((Spinner) rate.findViewById(R.id.kudoz)).setSelection(1);
        ((EditText) rate.findViewById(R.id.comment)).setText("Thanks");
        AppRun.screenshot(rate.getWindow().getDecorView(), "th-06-rate");
        rate.findViewById(R.id.rate).performClick();
        AppRun.idle();

        JsonObject selected = translation("8004", "Drehmoment");
        assertTrue(selected.get("selected").getAsBoolean());
        assertEquals(3, selected.get("points_awarded").getAsInt());
        assertEquals("closed", serverGet("kudoz/8004").getAsJsonObject("kudoz").get("status").getAsString());
        // The detail screen sets its result with EXTRA_CLOSED_ID set to the closed question's id.
        Intent result = shadowOf(detail).getResultIntent();
        assertEquals("8004", result.getStringExtra("EXTRA_CLOSED_ID"));
    }

    @Test
    public void askerClosesWithoutGrading() {
        MainActivity main = openTermHelp();
        KudozDetailActivity detail = openQuestion(main, "torque");
        // Closing with reason index 1 and no answer selected still gives status "closed" on the
        // server.
        detail.findViewById(R.id.close).performClick();
        AppRun.idle();
        Dialog close = ShadowDialog.getLatestDialog();
        ((Spinner) close.findViewById(R.id.reason)).setSelection(1);
        close.findViewById(R.id.close).performClick();
        AppRun.idle();
        assertEquals("closed", serverGet("kudoz/8004").getAsJsonObject("kudoz").get("status").getAsString());
    }

    @Test
    public void userHidesOwnAnswerGivingAReason() {
        MainActivity main = openTermHelp();
        KudozDetailActivity detail = openQuestion(main, "lead time");
        inRowWith(detail.findViewById(R.id.view_pager), "Vorlaufzeit", R.id.hide).performClick();
        AppRun.idle();
        Dialog hide = ShadowDialog.getLatestDialog();
        // An empty reason is refused with an error on the reason field, and a second tap with text
        // hides the answer.
        hide.findViewById(R.id.hide).performClick();
        assertNotNull("a reason is required", ((TextView) hide.findViewById(R.id.reason)).getError());
        ((EditText) hide.findViewById(R.id.reason)).setText("Wrong sense");
        hide.findViewById(R.id.hide).performClick();
        AppRun.idle();

        assertTrue(translation("8001", "Vorlaufzeit").get("hidden").getAsBoolean());
        // The detail screen is laid out again so the pager's rows reflect the hidden answer.
        layout(detail.getWindow().getDecorView());
        AppRun.screenshot(detail, "th-07-hidden");
        assertFalse(shownText(detail.findViewById(R.id.view_pager)).contains("Vorlaufzeit"));
    }

    @Test
    public void filterNarrowsTheList() {
        MainActivity main = openTermHelp();
        shadowOf(main).clickMenuItem(R.id.action_filter);
        AppRun.idle();
        TermHelpListFilterActivity filter = AppRun.follow(main, TermHelpListFilterActivity.class);
        Spinner status = filter.findViewById(R.id.status);
        // The status is chosen by its label "Closed" rather than by position, so the test does not
        // depend on the spinner's order.
        for (int i = 0; i < status.getAdapter().getCount(); i++) {
            if ("Closed".equals(String.valueOf(status.getAdapter().getItem(i)))) status.setSelection(i);
        }
        AppRun.screenshot(filter, "th-09-filter");
        filter.findViewById(R.id.apply).performClick();
        // After apply, the result goes back to main; only the closed "firmware" question remains,
        // and the open ones are gone.
        returnResult(main, filter);
        AppRun.screenshot(main, "th-10-filtered");
        String list = shownText(main.findViewById(R.id.kudoz_list));
        assertTrue(list, list.contains("firmware"));
        assertFalse(list, list.contains("lead time") || list.contains("torque"));
    }

    /** Adds a note to the user's own answer of question 8001 and reads it back from the server. */
    private void addsANoteToVorlaufzeit(KudozDetailActivity detail) {
        // Opens the note dialog from the Vorlaufzeit row, submits the text and checks that the
        // server stores it as the answer's addendum.
        inRowWith(detail.findViewById(R.id.view_pager), "Vorlaufzeit", R.id.note).performClick();
        AppRun.idle();
        Dialog note = ShadowDialog.getLatestDialog();
        ((EditText) note.findViewById(R.id.note)).setText("Also used in logistics.");
        note.findViewById(R.id.add).performClick();
        AppRun.idle();
        assertEquals("Also used in logistics.", translation("8001", "Vorlaufzeit").get("addendum").getAsString());
    }

    @Test
    public void userAddsANoteToOwnAnswer() {
        MainActivity main = openTermHelp();
        KudozDetailActivity detail = openQuestion(main, "lead time");
        addsANoteToVorlaufzeit(detail);
    }

    /** Searches the term and opens the first result's question. */
    private static KudozDetailActivity openFromTermSearch(MainActivity main, String term) {
        // Runs a term search from main and opens the first result; the results list must have
        // bound position 0 for its view holder to be clicked.
        main.openTermSearch();
        AppRun.idle();
        ((EditText) main.findViewById(R.id.term)).setText(term);
        main.findViewById(R.id.search).performClick();
        AppRun.idle();
        TermSearchResultsActivity results = AppRun.follow(main, TermSearchResultsActivity.class);
        ((RecyclerView) results.findViewById(R.id.results_list)).findViewHolderForAdapterPosition(0).itemView.performClick();
        KudozDetailActivity detail = AppRun.follow(results, KudozDetailActivity.class);
        layout(detail.getWindow().getDecorView());
        return detail;
    }

    @Test
    public void questionFromTermSearchShowsItsFieldAndTakesANote() {
        MainActivity main = run.signInAndOpen();
        KudozDetailActivity detail = openFromTermSearch(main, "lead");
        AppRun.screenshot(detail, "th-11-from-term-search");
        String shown = shownText(detail.findViewById(R.id.view_pager));
        // The field line uses a non-breaking space after "Field:", and the same field text becomes
        // the action bar title.
        assertTrue(shown, shown.contains("Field:\u00a0Tech/Engineering. Mechanics / Mech Engineering"));
        assertEquals("Tech/Engineering. Mechanics / Mech Engineering", detail.getSupportActionBar().getTitle().toString());

        addsANoteToVorlaufzeit(detail);
    }

    @Test
    public void questionThatFailedToLoadIsFetchedAgainOnPull() throws Exception {
        // setUp already started an AppRun, so it is stopped before a new one is built with the
        // edited seed.
        run.stop();
        // The first seeded question gets the string "two" as its translation count, which makes
        // loading that question fail.
        run = new AppRun(seed -> seed.getAsJsonArray("kudoz").get(0).getAsJsonObject().addProperty("num_translations", "two"));
        MainActivity main = run.signInAndOpen();
        KudozDetailActivity detail = openFromTermSearch(main, "lead time");
        // The toast count and latest text are taken after the failed first load, so the pull below
        // can be compared against them.
        int errors = ShadowToast.shownToastCount();
        String loadError = ShadowToast.getTextOfLatestToast();

        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(
                detail.findViewById(R.id.refresh_layout), "mListener")).onRefresh();
        AppRun.idle();
        AppRun.screenshot(detail, "th-12-failed-question-pulled");
        // Exactly one more toast with the same error text shows that the pull fetched the question
        // again and failed the same way.
        assertEquals(errors + 1, ShadowToast.shownToastCount());
        assertEquals(loadError, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void listThatFailedToLoadStopsItsSpinner() throws Exception {
        run.stop();
        // Same seed edit as above, here making the list load fail.
        run = new AppRun(seed -> seed.getAsJsonArray("kudoz").get(0).getAsJsonObject().addProperty("num_translations", "two"));
        MainActivity main = openTermHelp();
        AppRun.idle();
        AppRun.screenshot(main, "th-13-failed-list");
        // After the failed load, the refresh spinner is no longer shown.
        assertFalse(((SwipeRefreshLayout) main.findViewById(R.id.refresh_layout)).isRefreshing());
    }

    @Test
    public void pointsShowByPairAndField() {
        MainActivity main = run.signInAndOpen();
        AppRun.tapDrawer(main, ForumSection.kudozPoints);
        layout(main.getWindow().getDecorView());
        AppRun.screenshot(main, "th-08-points");
        String shown = shownText(main.findViewById(R.id.list));
        // Each pair or field name is followed on the next two lines by its two figures, and the
        // "Language pairs" heading precedes the pair rows.
        assertTrue(shown, shown.contains("English to German\n20\n300"));
        assertTrue(shown, shown.contains("Language pairs\n"));
        assertTrue(shown, shown.contains("Tech/Engineering\n20\n320"));
        assertTrue(shown, shown.contains("Computers: Software\n10\n200"));
    }
}
