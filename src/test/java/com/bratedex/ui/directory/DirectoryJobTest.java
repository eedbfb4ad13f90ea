/*
 * Robolectric tests that drive the directory search from the main screen and check the results,
 * saving to user lists and mail. Each test gets a fresh AppRun in setUp, and tearDown stops it;
 * the paging test replaces it with one seeded with extra users. The search helper picks a language
 * pair in the pair dialog, applies it, searches and follows the started DirectoryResultsActivity.
 * inRow then finds a result row by its author text, and serverLists reads the user lists straight
 * from the API. List assertions therefore check what the server holds, not what the screen shows.
 */
package com.bratedex.ui.directory;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.ui.user.UiSteps;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.ui.termHelp.adapters.SelectLanguageAdapter;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Directory from the drawer: search, results, user lists and mail. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DirectoryJobTest {
    /**
     * The app and server for the current test; a test may replace it, so tearDown stops whichever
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

    /**
     * Opens a language picker and selects the entry for a language code, such as "eng".
     */
    private static void pickLanguage(View field, String code) {
        // Only a touch down at (1, 1) is sent; the next line reads the latest dialog, so the field
        // is expected to open its picker on that event.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.list);
        // The position comes from the adapter's own lookup of the code, so the test does not
        // depend on the order of languages in the list.
        int position = ((SelectLanguageAdapter) list.getAdapter()).indexOfCode(code);
        // The same value is passed as both position and id, and a null view is enough for the
        // list's item-click listener here.
        list.performItemClick(null, position, position);
    }

    /** Opens the directory from the drawer, chooses the pair in its dialog and searches. */
    private DirectoryResultsActivity search(MainActivity main, String from, String to) {
        main.openDirectory();
        AppRun.idle();
        // Opens the pair dialog that holds the two language fields and the apply button.
        main.findViewById(R.id.langPairs).performClick();
        // the dialog's buttons only take clicks once it is laid out on screen
        AppRun.idle();
        Dialog pair = ShadowDialog.getLatestDialog();
        pickLanguage(pair.findViewById(R.id.langFrom), from);
        pickLanguage(pair.findViewById(R.id.langTo), to);
        // Applying closes the pair dialog and sets the filter that the search button reads.
        pair.findViewById(R.id.apply).performClick();
        AppRun.idle();
        AppRun.screenshot(main, "directory-filter");
        main.findViewById(R.id.search).performClick();
        AppRun.idle();
        // The search click is expected to have started the results activity, which follow hands
        // back for the assertions.
        DirectoryResultsActivity results = AppRun.follow(main, DirectoryResultsActivity.class);
        AppRun.screenshot(results, "directory-results");
        return results;
    }

    /**
     * Scans only the rows the RecyclerView has attached, so the named author must be on screen.
     * Matching uses contains, so "Anna Berg" also matches a longer author text. It returns the
     * view with the given id inside the first matching row, or fails with an AssertionError that
     * names the author.
     */
    private static View inRow(DirectoryResultsActivity results, String name, int id) {
        RecyclerView list = results.findViewById(R.id.directory_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView author = row.findViewById(R.id.author);
            if (author != null && author.getText().toString().contains(name)) return row.findViewById(id);
        }
        throw new AssertionError("no row for " + name);
    }

    /**
     * Fetches the user lists through ApiClient. Results are collected in a final list that the
     * callback fills.
     */
    private List<UserList> serverLists(MainActivity main) {
        final List<UserList> out = new ArrayList<>();
        ApiClient.fetchUserLists(new ResponseCallback<List<UserList>>(main) {
            @Override
            public void onSuccess(List<UserList> result) {
                out.addAll(result);
            }
        });
        // Runs the pending work so that onSuccess has filled out before it is returned; if the
        // call never succeeds, the result is an empty list.
        AppRun.idle();
        return out;
    }

    @Test
    public void pairSearchListsFreelancersAndSavesOneToANewList() {
        MainActivity main = run.signInAndOpen();
        // With the default seed, the English to Swedish pair matches exactly one freelancer, Anna
        // Berg.
        DirectoryResultsActivity results = search(main, "eng", "swe");
        assertEquals("Total matches count: 1", results.getSupportActionBar().getSubtitle().toString());
        assertNotNull(inRow(results, "Anna Berg", R.id.save));

        // The list count is taken from the server before saving, so the later check proves exactly
        // one list was added.
        int before = serverLists(main).size();
        inRow(results, "Anna Berg", R.id.save).performClick();
        UiSteps.pickMenuItem(results, "Create a new list");
        Dialog create = ShadowDialog.getLatestDialog();
        // The create dialog is laid out before its note field and add button are used.
        AppRun.idle();
        ((EditText) create.findViewById(R.id.note)).setText("Swedish team");
        create.findViewById(R.id.add).performClick();
        AppRun.idle();
        List<UserList> lists = serverLists(main);
        assertEquals(before + 1, lists.size());
        // The new list is expected to be the last one in the server's order.
        UserList created = lists.get(lists.size() - 1);
        assertEquals("Swedish team", created.name);
        assertEquals("u-anna-0002", created.users.get(0).uuid);
    }

    @Test
    public void resultsLongerThanAPageShowEachFreelancerOnce() throws Exception {
        // The default run is stopped before a new one starts with a changed seed.
        run.stop();
        run = new AppRun(seed -> {
            // For i from 10 to 39 this makes 30 copies of the second seeded user, with uuids
            // "u-swede-0010" to "u-swede-0039", ids 2010 to 2039 and names "Swede 10" to "Swede
            // 39". Each copy also gets a copy of the first directory entry pointing to it.
            // Together with the one original match, that gives 31.
            for (int i = 10; i < 40; i++) {
                JsonObject user = seed.getAsJsonArray("users").get(1).getAsJsonObject().deepCopy();
                user.addProperty("uuid", "u-swede-00" + i);
                user.addProperty("id", 2000 + i);
                user.addProperty("site_name", "Swede " + i);
                seed.getAsJsonArray("users").add(user);
                JsonObject entry = seed.getAsJsonArray("directory").get(0).getAsJsonObject().deepCopy();
                entry.addProperty("freelancer_uuid", "u-swede-00" + i);
                seed.getAsJsonArray("directory").add(entry);
            }
        });
        DirectoryResultsActivity results = search(run.signInAndOpen(), "eng", "swe");
        assertEquals("Total matches count: 31", results.getSupportActionBar().getSubtitle().toString());
        // Collects every row's author text while scrolling to the end, so every page is loaded. 31
        // rows that are also 31 distinct texts mean no page was skipped or shown twice.
        List<String> rows = AppRun.scrollToEnd(results.findViewById(R.id.directory_list), R.id.author);
        AppRun.screenshot(results, "directory-all-pages");
        assertEquals(31, rows.size());
        assertEquals(31, new HashSet<>(rows).size());
    }

    /**
     * Gathers the member uuids of every server list with this name. Lists that share a name are
     * merged, and an unknown name gives an empty list.
     */
    private List<String> members(MainActivity main, String listName) {
        List<String> uuids = new ArrayList<>();
        for (UserList list : serverLists(main)) {
            if (!listName.equals(list.name)) continue;
            for (UserListUser user : list.users) uuids.add(user.uuid);
        }
        return uuids;
    }

    @Test
    public void aSavedUserIsAddedToAnotherListAndRemovedFromHers() {
        MainActivity main = run.signInAndOpen();
        DirectoryResultsActivity results = search(main, "eng", "swe");
        inRow(results, "Anna Berg", R.id.save).performClick();
        // Adding to a list needs no confirmation; the server holds the member right after the menu
        // pick.
        UiSteps.pickMenuItem(results, "Add to Interpreters");
        assertTrue(members(main, "Interpreters").contains("u-anna-0002"));

        inRow(results, "Anna Berg", R.id.save).performClick();
        // Removal asks first; button1 is the dialog's positive button, and it must be clicked
        // after the dialog is laid out.
        UiSteps.pickMenuItem(results, "Remove from Reviewers");
        Dialog confirm = ShadowDialog.getLatestDialog();
        AppRun.idle();
        confirm.findViewById(android.R.id.button1).performClick();
        AppRun.idle();
        assertFalse(members(main, "Reviewers").contains("u-anna-0002"));
        // Removing Anna from Reviewers leaves her membership in Interpreters untouched.
        assertTrue(members(main, "Interpreters").contains("u-anna-0002"));
    }

    @Test
    public void viewYourListsShowsTheSavedListsAndTheirMembers() {
        MainActivity main = run.signInAndOpen();
        DirectoryResultsActivity results = search(main, "eng", "swe");
        inRow(results, "Anna Berg", R.id.save).performClick();
        UiSteps.pickMenuItem(results, "View your lists");
        com.bratedex.ui.directory.userLists.UserListsActivity lists =
                AppRun.follow(results, com.bratedex.ui.directory.userLists.UserListsActivity.class);
        AppRun.screenshot(lists, "directory-user-lists");
        android.widget.Spinner spinner = lists.findViewById(R.id.lists);
        // The spinner holds one entry per list on the server, and the list selected first has at
        // least one member.
        assertEquals(serverLists(main).size(), spinner.getAdapter().getCount());
        assertTrue(((RecyclerView) lists.findViewById(R.id.users)).getAdapter().getItemCount() > 0);
    }

    @Test
    public void searchWithoutPairIsRefused() {
        MainActivity main = run.signInAndOpen();
        main.openDirectory();
        AppRun.idle();
        // Clears what was started earlier, so the null check below sees only what the search click
        // starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.search).performClick();
        AppRun.idle();
        // Searching without a language pair puts an error on the pair field and starts no results
        // screen.
        assertNotNull(((TextView) main.findViewById(R.id.langPairsError)).getError());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void mailIsForMembersOnly() {
        MainActivity main = run.signInAndOpen();
        // Li Wei has no business membership either, so neither side may contact the other
        DirectoryResultsActivity results = search(main, "eng", "zho");
        // Cleared so that the null check only covers the email click.
        shadowOf(results).clearNextStartedActivities();
        inRow(results, "Li Wei", R.id.email).performClick();
        AppRun.idle();
        assertNull(shadowOf(results).getNextStartedActivity());
        Dialog limit = ShadowDialog.getLatestDialog();
        AppRun.screenshot(limit.getWindow().getDecorView(), "directory-mail-limit");
        assertTrue(limit.isShowing());
        assertTrue(((TextView) limit.findViewById(android.R.id.message)).getText().toString()
                .startsWith("Only Lexora business members and Plus subscribers can contact"));
    }

    @Test
    public void memberSendsMail() {
        // The user becomes a paying member before sign-in, so the email button opens the mail
        // screen instead of the limit dialog.
        run.server.makePayingMember(true);
        MainActivity main = run.signInAndOpen();
        DirectoryResultsActivity results = search(main, "eng", "zho");
        inRow(results, "Li Wei", R.id.email).performClick();
        SendMailActivity mail = AppRun.follow(results, SendMailActivity.class);
        ((EditText) mail.findViewById(R.id.subject)).setText("Project");
        // With a subject but no body, sending sets an error on the body and keeps the screen open.
        mail.findViewById(R.id.send).performClick();
        assertNotNull(((EditText) mail.findViewById(R.id.body)).getError());
        assertFalse(mail.isFinishing());

        ((EditText) mail.findViewById(R.id.body)).setText("Are you free next week?");
        AppRun.screenshot(mail, "directory-send-mail");
        mail.findViewById(R.id.send).performClick();
        AppRun.idle();
        // Once a body is given, a send finishes the activity.
        assertTrue(mail.isFinishing());
    }
}
