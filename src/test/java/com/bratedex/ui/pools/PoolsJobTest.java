/*
 * Exercises the three pool lists opened from the pools screen, their filter activities, saving and
 * removing members, and mail to a listed member, all under Robolectric against a test server
 * rebuilt for each test. openPool opens the pools screen on main, taps one pool button and follows
 * the activity it starts. The list helpers then read that activity's toolbar subtitle, its adapter
 * count and its rows from the RecyclerView with id interpreters_list, which the tests use for
 * every list type. filterBy opens a list's filter from the menu, sets spinners by their shown
 * titles, applies the filter and hands the result back to the list. The list therefore has to be
 * open before filterBy is called.
 */
package com.bratedex.ui.pools;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.ui.directory.SendMailActivity;
import com.bratedex.ui.pools.gameLocalizers.GameLocalizerListActivity;
import com.bratedex.ui.pools.gameLocalizers.GameLocalizerListFilterActivity;
import com.bratedex.ui.pools.interpreters.InterpretersListActivity;
import com.bratedex.ui.pools.interpreters.InterpretersListFilterActivity;
import com.bratedex.ui.pools.subtitlers.SubtitlersListActivity;
import com.bratedex.ui.pools.subtitlers.SubtitlersListFilterActivity;
import com.bratedex.ui.user.UiSteps;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pools from the drawer: the three lists, the interpreters' filter, and mail to a pool member. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PoolsJobTest {
    private AppRun run;
    /**
     * Each test must set this with signInAndOpen before it calls openPool, because openPool reads
     * it.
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

    /**
     * Calls openPools(0) and waits for idle on every call, so each call starts again from the
     * pools screen. This is how one test opens two lists in a row.
     */
    private <T extends Activity> T openPool(int button, Class<T> type) {
        main.openPools(0);
        AppRun.idle();
        AppRun.screenshot(main, "pools-main");
        main.findViewById(button).performClick();
        return AppRun.follow(main, type);
    }

    /**
     * The list shows its count here as text of the form "N interpreters in this pool", and the
     * tests compare that exact text.
     */
    private static String subtitle(Activity list) {
        return ((Toolbar) list.findViewById(R.id.toolbar)).getSubtitle().toString();
    }

    /**
     * Counts adapter items, including rows that are not laid out. firstRow, by contrast, takes the
     * first attached child view, so it needs at least one visible row.
     */
    private static int rows(Activity list) {
        return ((RecyclerView) list.findViewById(R.id.interpreters_list)).getAdapter().getItemCount();
    }

    private static View firstRow(Activity list) {
        AppRun.screenshot(list, "pools-list");
        return ((RecyclerView) list.findViewById(R.id.interpreters_list)).getChildAt(0);
    }

    /** Opens the list's filter, picks each title in the spinner whose id precedes it, and applies it. */
    private static void filterBy(Activity list, Class<? extends Activity> type, Object... idsAndTitles) {
        shadowOf(list).clickMenuItem(R.id.filter);
        Activity filter = AppRun.follow(list, type);
        // The arguments alternate a spinner id and a title to pick, so their count must be even. k
        // moves two at a time and reads the id at k and the title at k + 1.
        for (int k = 0; k < idsAndTitles.length; k += 2) {
            Spinner spinner = filter.findViewById((Integer) idsAndTitles[k]);
            for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
                // Compares each adapter item's string form with the wanted title. The loop has no
                // break, so if two items match, the last one wins. A title that matches nothing
                // leaves the spinner as it was.
                if (idsAndTitles[k + 1].equals(String.valueOf(spinner.getAdapter().getItem(i)))) spinner.setSelection(i);
            }
        }
        // The screenshot name is built from the last title with every non-word character replaced
        // by a hyphen. For example, "Checking/editing/QC" becomes
        // "pools-filter-Checking-editing-QC".
        AppRun.screenshot(filter, "pools-filter-" + idsAndTitles[idsAndTitles.length - 1].toString().replaceAll("\\W", "-"));
        filter.findViewById(R.id.apply).performClick();
        // Delivers the filter's result to the list, just as the interpreters test does step by
        // step with receiveResult.
        AppRun.returnResult(list, filter);
    }

    private static String firstName(Activity list) {
        return ((TextView) firstRow(list).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void interpretersFilterNarrowsTheListAndIsRemembered() {
        main = run.signInAndOpen();
        InterpretersListActivity list = openPool(R.id.interpreters, InterpretersListActivity.class);
        AppRun.screenshot(list, "pools-interpreters");
        // The seed holds two interpreters, and the subtitle and the adapter agree on that number.
        assertEquals("2 interpreters in this pool", subtitle(list));
        assertEquals(2, rows(list));
        assertEquals("English to Swedish", ((TextView) firstRow(list).findViewById(R.id.langPairs)).getText().toString());

        // The filter is driven by hand here so the test can check that apply finishes the filter
        // activity before its result reaches the list.
        shadowOf(list).clickMenuItem(R.id.filter);
        InterpretersListFilterActivity filter = AppRun.follow(list, InterpretersListFilterActivity.class);
        ((EditText) filter.findViewById(R.id.text)).setText("Sofia");
        AppRun.screenshot(filter, "pools-interpreters-filter");
        filter.findViewById(R.id.apply).performClick();
        assertTrue(filter.isFinishing());
        shadowOf(list).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        AppRun.idle();
        AppRun.screenshot(list, "pools-interpreters-filtered");
        // A name filter leaves one row, and the subtitle count falls with the adapter count.
        assertEquals("1 interpreters in this pool", subtitle(list));
        assertEquals(1, rows(list));

        // Reopening the filter shows the text from the last apply, so the filter value outlives
        // its activity.
        shadowOf(list).clickMenuItem(R.id.filter);
        filter = AppRun.follow(list, InterpretersListFilterActivity.class);
        assertEquals("Sofia", ((EditText) filter.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void subtitlersAndGameLocalizersOpenFromThePoolsScreen() {
        main = run.signInAndOpen();
        SubtitlersListActivity subtitlers = openPool(R.id.subtitlers, SubtitlersListActivity.class);
        AppRun.screenshot(subtitlers, "pools-subtitlers");
        assertEquals("2 subtitlers in this pool", subtitle(subtitlers));
        // A second openPool starts again from the pools screen on main, not from the subtitlers
        // list.
        GameLocalizerListActivity games = openPool(R.id.game_localizers, GameLocalizerListActivity.class);
        AppRun.screenshot(games, "pools-game-localizers");
        assertEquals("1 localizers in this pool", subtitle(games));
        assertEquals(1, rows(games));
    }

    @Test
    public void multiWordSubtitlerServicesNarrowTheList() {
        main = run.signInAndOpen();
        SubtitlersListActivity list = openPool(R.id.subtitlers, SubtitlersListActivity.class);
        // Filter titles that contain spaces and slashes must still match. This one leaves exactly
        // one subtitler, checked by the first row's name.
        filterBy(list, SubtitlersListFilterActivity.class, R.id.service, "Time coding");
        AppRun.screenshot(list, "pools-subtitlers-time-coding");
        assertEquals("1 subtitlers in this pool", subtitle(list));
        assertEquals("Anna Berg", firstName(list));
        // Choosing a service that no seeded subtitler offers gives a count of zero.
        filterBy(list, SubtitlersListFilterActivity.class, R.id.service, "Checking/editing/QC");
        assertEquals("0 subtitlers in this pool", subtitle(list));
    }

    @Test
    public void multiWordGameLocalizerChoicesNarrowTheList() throws Exception {
        // The default run is stopped and replaced so that this test's server starts from a changed
        // seed.
        run.stop();
        // a second localizer (Sofia Lopez) with other services, genres and platforms than Marco Rossi's
        run = new AppRun(seed -> {
            JsonArray localizers = seed.getAsJsonArray("game_localizers");
            // Deep-copies the seeded localizer so every other field stays equal, then changes the
            // person and the three choice lists. The two rows then differ only in those fields.
            JsonObject sofia = localizers.get(0).getAsJsonObject().deepCopy();
            sofia.addProperty("person", 303);
            sofia.add("services", strings("checking", "voice_over"));
            sofia.add("genres", strings("action_adventure"));
            sofia.add("platforms", strings("android"));
            localizers.add(sofia);
        });
        main = run.signInAndOpen();
        GameLocalizerListActivity list = openPool(R.id.game_localizers, GameLocalizerListActivity.class);
        assertEquals(2, rows(list));
        // Sets three spinners in one filter pass. Only the original localizer matches this
        // service, genre and platform together, so the count drops from 2 to 1.
        filterBy(list, GameLocalizerListFilterActivity.class, R.id.service, "Quality assurance",
                R.id.genre, "Role play", R.id.platform, "Console Games");
        AppRun.screenshot(list, "pools-game-localizers-role-play");
        assertEquals("1 localizers in this pool", subtitle(list));
        assertEquals("Marco Rossi", firstName(list));
        // These service and genre titles match only the copy's lists, so the copy is the single
        // remaining row.
        filterBy(list, GameLocalizerListFilterActivity.class, R.id.service, "Checking/editing",
                R.id.genre, "Action-Adventure", R.id.platform, "Any platform");
        AppRun.screenshot(list, "pools-game-localizers-checking");
        assertEquals("1 localizers in this pool", subtitle(list));
        assertEquals("Sofia Lopez", firstName(list));
    }

    /**
     * Builds a JSON array of the given strings in argument order. With no arguments the array is
     * empty.
     */
    private static JsonArray strings(String... values) {
        JsonArray array = new JsonArray();
        for (String value : values) array.add(value);
        return array;
    }

    @Test
    public void mailFromAPoolIsForBusinessMembers() {
        main = run.signInAndOpen();
        InterpretersListActivity list = openPool(R.id.interpreters, InterpretersListActivity.class);
        firstRow(list).findViewById(R.id.email).performClick();
        SendMailActivity mail = AppRun.follow(list, SendMailActivity.class);
        AppRun.screenshot(mail, "pools-mail-limited");
        // The account here is not a paying member, so the mail screen opens but its send button is
        // disabled.
        assertFalse(mail.findViewById(R.id.send).isEnabled());
    }

    @Test
    public void businessMemberMailsAPoolMember() {
        // Membership is set on the server before sign-in, so the session starts as a paying
        // member.
        run.server.makePayingMember(true);
        main = run.signInAndOpen();
        InterpretersListActivity list = openPool(R.id.interpreters, InterpretersListActivity.class);
        firstRow(list).findViewById(R.id.email).performClick();
        SendMailActivity mail = AppRun.follow(list, SendMailActivity.class);
        ((EditText) mail.findViewById(R.id.subject)).setText("Conference in May");
        ((EditText) mail.findViewById(R.id.body)).setText("Are you available?");
        mail.findViewById(R.id.send).performClick();
        AppRun.idle();
        // A sent mail finishes the mail activity.
        assertTrue(mail.isFinishing());
    }

    /**
     * Lays out the window first so the RecyclerView has attached children, then searches only
     * those children by shown name. A row that is not attached counts as missing and ends in an
     * AssertionError.
     */
    private static View row(Activity list, String name) {
        RecyclerView rows = list.findViewById(R.id.interpreters_list);
        AppRun.layout(list.getWindow().getDecorView());
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) return row;
        }
        throw new AssertionError("no row " + name);
    }

    /**
     * Taps the row's save heart, picks the named item from the menu that opens, and confirms the
     * newest dialog with its positive button. It then waits for idle so the server change has
     * landed.
     */
    private static void removeFromList(Activity list, String name, String item) {
        row(list, name).findViewById(R.id.save).performClick();
        UiSteps.pickMenuItem(list, item);
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        AppRun.idle();
    }

    @Test
    public void removingAUserWhileAnotherListIsEmptyClearsTheHeart() {
        main = run.signInAndOpen();
        // The first removal works on a separate list activity, and the list is then reopened from
        // the pools screen so the next removal starts from fresh rows.
        removeFromList(openPool(R.id.interpreters, InterpretersListActivity.class), "Sofia Lopez", "Remove from Interpreters");
        InterpretersListActivity list = openPool(R.id.interpreters, InterpretersListActivity.class);
        removeFromList(list, "Anna Berg", "Remove from Reviewers");
        AppRun.screenshot(list, "pools-removed-from-list");
        ImageView heart = row(list, "Anna Berg").findViewById(R.id.save);
        // With the earlier removal done, taking this member out of the other list must leave the
        // row's heart on the blank drawable.
        assertEquals(R.drawable.ic_favorite_blank, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }
}
