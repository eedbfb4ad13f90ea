/*
 * Drives term search on the signed-in home screen under Robolectric and checks what the user sees
 * and what gets sent. Each test builds an AppRun, sometimes with a lambda that edits the seeded
 * JSON first, and hands it to open, which signs in and shows the search form. tearDown later stops
 * that same run. The search helper types a term and taps search. The results screen is then
 * reached with AppRun.follow from the activity that started it. Language pairs come from a spinner
 * whose last entry opens a dialog holding two language pickers.
 */
package com.bratedex.ui.termSearch;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.model.kudoz.terms.SearchTermRequest;
import com.bratedex.ui.home.HomeFragment;
import com.bratedex.ui.termHelp.KudozDetailActivity;
import com.bratedex.ui.termHelp.NewKudozActivity;
import com.bratedex.ui.termHelp.TermHelpListFragment;
import com.bratedex.ui.termHelp.adapters.SelectLanguageAdapter;
import com.bratedex.util.pref.Pref;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.parceler.Parcels;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Term search from the drawer: the form, its results, an entry and the "ask" way out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TermSearchJobTest {
    /**
     * Set only by open, so every test has to call open before tearDown reaches run.stop().
     */
    private AppRun run;
    private MainActivity main;

    /**
     * Signing in has to come first, because openTermSearch is called on the MainActivity it
     * returns. The idle afterwards lets the fragment switch finish before the test looks up form
     * views.
     */
    private void open(AppRun started) {
        run = started;
        main = run.signInAndOpen();
        main.openTermSearch();
        AppRun.idle();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Leaves the EditText holding the term, so later steps or assertions can read the same field
     * back. The idle runs whatever the click posted, such as starting the results activity.
     */
    private void search(String term) {
        ((EditText) main.findViewById(R.id.term)).setText(term);
        main.findViewById(R.id.search).performClick();
        AppRun.idle();
    }

    @Test
    public void searchShowsGlossaryHitsAndOpensTheEntry() throws Exception {
        open(new AppRun());
        AppRun.screenshot(main, "term-search-form");
        search("lead");
        TermSearchResultsActivity results = AppRun.follow(main, TermSearchResultsActivity.class);
        AppRun.screenshot(results, "term-search-results");
        // The seeded glossary holds two matches for "lead", so both the subtitle count and the
        // adapter count below are 2.
        assertEquals("Total matches count: 2", results.getSupportActionBar().getSubtitle().toString());
        RecyclerView list = results.findViewById(R.id.results_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // findViewHolderForAdapterPosition returns a holder only for rows that have been laid out,
        // so this relies on the first row being bound after follow.
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(((TextView) first.findViewById(R.id.source)).getText().toString().contains("lead time"));
        assertEquals("Tech/Engineering - Mechanics / Mech Engineering",
                ((TextView) first.findViewById(R.id.discipline)).getText().toString());

        first.performClick();
        KudozDetailActivity entry = AppRun.follow(results, KudozDetailActivity.class);
        // The entry screen gets the clicked row's id as a string extra, which is the only link
        // between a result and its detail.
        assertEquals("8001", entry.getIntent().getStringExtra("EXTRA_ITEM_ID"));
    }

    @Test
    public void resultsLongerThanAPageShowEachMatchOnce() throws Exception {
        // The seed edit copies glossary entry 0 twenty-five times (i from 10 to 34) and gives each
        // copy its own source text and web_url, for example i = 10 gives "spur gear 10" and a URL
        // ending "9010-spur-gear.html". That makes more matches than a single page can hold.
        open(new AppRun(seed -> {
            JsonArray glossary = seed.getAsJsonArray("glossary");
            for (int i = 10; i < 35; i++) {
                JsonObject hit = glossary.get(0).getAsJsonObject().deepCopy();
                hit.addProperty("term_source", "spur gear " + i);
                hit.addProperty("web_url", "{web}kudoz/eng_deu/90" + i + "-spur-gear.html");
                glossary.add(hit);
            }
        }));
        search("spur gear");
        TermSearchResultsActivity results = AppRun.follow(main, TermSearchResultsActivity.class);
        // Scrolls the list to its end and returns the texts of the R.id.source views of the rows
        // it passed. Later pages are therefore fetched and appended before the counts are taken.
        List<String> rows = AppRun.scrollToEnd(results.findViewById(R.id.results_list), R.id.source);
        AppRun.screenshot(results, "term-search-all-pages");
        assertEquals(25, rows.size());
        // A set of the same rows still holding 25 shows no page boundary repeated a match.
        assertEquals(25, new HashSet<>(rows).size());
    }

    @Test
    public void emptyTermIsRefusedAndNothingIsSent() throws Exception {
        open(new AppRun());
        // Clears activities queued during sign-in, so the null check below sees only starts caused
        // by the empty search.
        shadowOf(main).clearNextStartedActivities();
        search("");
        EditText term = main.findViewById(R.id.term);
        // A non-null error on the field is how the form refuses the term. The check below proves
        // no results screen was started either.
        assertNotNull(term.getError());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noMatchOffersANewQuestion() throws Exception {
        open(new AppRun());
        search("zzzz");
        TermSearchResultsActivity results = AppRun.follow(main, TermSearchResultsActivity.class);
        AppRun.screenshot(results, "term-search-none");
        assertEquals(View.VISIBLE, results.findViewById(R.id.notFoundLayout).getVisibility());

        results.findViewById(R.id.newQuestion).performClick();
        // Tapping "new question" must finish the results screen with RESULT_OK. Robolectric does
        // not pass that result back by itself, so receiveResult delivers it to main by hand.
        assertTrue(results.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(results).getResultCode());
        shadowOf(main).receiveResult(results.getIntent(), Activity.RESULT_OK, null);
        AppRun.idle();
        // On that result main swaps its content to the term help list and then opens the
        // new-question screen, which follow picks up.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof TermHelpListFragment);
        AppRun.screenshot(AppRun.follow(main, NewKudozActivity.class), "term-search-ask");
    }

    @Test
    public void resultWithAnUnknownSpecificFieldShowsItsGeneralField() throws Exception {
        open(new AppRun(seed -> {
            // Gives the first hit a disc_specs array holding only 999, an id the test expects the
            // app not to name. The row should then show just the general field, not "general -
            // specific" as in the first test.
            JsonObject hit = seed.getAsJsonArray("glossary").get(0).getAsJsonObject();
            hit.add("disc_specs", new JsonArray());
            hit.getAsJsonArray("disc_specs").add(999);
        }));
        search("lead time");
        TermSearchResultsActivity results = AppRun.follow(main, TermSearchResultsActivity.class);
        AppRun.screenshot(results, "term-search-unknown-field");
        View first = ((RecyclerView) results.findViewById(R.id.results_list)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Tech/Engineering", ((TextView) first.findViewById(R.id.discipline)).getText().toString());
    }

    @Test
    public void leavingWhileTheSearchRunsOpensNoResultsAndShowsNoError() throws Exception {
        open(new AppRun());
        shadowOf(main).clearNextStartedActivities();
        ((EditText) main.findViewById(R.id.term)).setText("lead");
        main.findViewById(R.id.search).performClick();
        // Cancels the dialog that appeared once the search started, before any reply has run.
        ShadowDialog.getLatestDialog().cancel();
        // Back leaves term search at once; the reply runs on the main looper only at the next idle.
        main.onBackPressed();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof HomeFragment);
        // Two idles give the pending reply, and anything it posts in turn, a chance to run after
        // the form is gone. Neither a toast nor a results activity may come of it.
        AppRun.idle();
        AppRun.idle();
        AppRun.screenshot(main, "term-search-left-before-reply");
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * The language field is opened by a touch-down event at (1,1) rather than a click. The list
     * dialog it shows then becomes the latest dialog. indexOfCode finds the row by language code,
     * so the test does not depend on list order.
     */
    private void pickLanguage(Dialog pairDialog, int field, String code) {
        pairDialog.findViewById(field).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        int position = ((SelectLanguageAdapter) list.getAdapter()).indexOfCode(code);
        list.performItemClick(null, position, position);
    }

    /**
     * The spinner's last entry is the custom pair. Android reports a new selection to the
     * spinner's listener only on layout, so the decor view is laid out before the dialog is
     * expected.
     */
    private Dialog pickCustomPair(Spinner pairs) {
        pairs.setSelection(pairs.getCount() - 1);
        AppRun.layout(main.getWindow().getDecorView());
        AppRun.idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void closingTheCustomPairDialogKeepsThePreviousPair() throws Exception {
        open(new AppRun());
        Spinner pairs = main.findViewById(R.id.langPairs);
        pickCustomPair(pairs).cancel();
        AppRun.idle();
        AppRun.screenshot(main, "term-search-custom-pair-closed");
        search("lead");
        // After a cancelled dialog the spinner is back on entry 0 and the saved pair is not
        // "custom". Searching still works with the earlier pair.
        assertEquals(0, pairs.getSelectedItemPosition());
        assertNotEquals("custom", Pref.getString("Search_SETTINGS_LANG_PAIR"));

        Dialog pairDialog = pickCustomPair(pairs);
        pickLanguage(pairDialog, R.id.langFrom, "eng");
        pickLanguage(pairDialog, R.id.langTo, "deu");
        pairDialog.findViewById(R.id.apply).performClick();
        AppRun.idle();
        shadowOf(main).clearNextStartedActivities();
        search("lead");
        // The results intent carries the request wrapped with Parceler under EXTRA_RESULT_SOURCE.
        // Unwrapping it shows the codes actually sent.
        SearchTermRequest request = Parcels.unwrap(shadowOf(main).getNextStartedActivity().getParcelableExtra("EXTRA_RESULT_SOURCE"));
        assertEquals("eng deu", request.language_source + " " + request.language_target);
        // The pair is stored as source and target codes joined by an underscore, so eng and deu
        // give "eng_deu".
        assertEquals("eng_deu", Pref.getString("Search_SETTINGS_LANG_PAIR"));
    }
}
