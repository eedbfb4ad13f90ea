/*
 * Tests the blueboard search from the drawer and the detail screen opened from the home feed.
 * filter fills the country and term fields in MainActivity, applies them, and follows to
 * BlueboardListActivity. rowWith and contains find a laid-out row whose view tree shows some text.
 * The detail checks count adapter items and look for texts that only paying members see. The
 * member test calls makePayingMember before signInAndOpen.
 */
package com.bratedex.ui.blueboard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** Blueboard from the drawer: filter, list, detail; and the detail opened from the home feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlueboardJobTest {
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
     * An empty string leaves that field blank. follow returns the activity that MainActivity
     * started when apply was clicked.
     */
    private BlueboardListActivity filter(MainActivity main, String country, String term) {
        main.openBlueboard();
        AppRun.idle();
        ((AutoCompleteTextView) main.findViewById(R.id.country)).setText(country);
        ((EditText) main.findViewById(R.id.term)).setText(term);
        AppRun.screenshot(main, "blueboard-filter");
        main.findViewById(R.id.apply).performClick();
        return AppRun.follow(main, BlueboardListActivity.class);
    }

    /**
     * Searches only the current child views, not adapter items that are off screen. Returns null
     * when no child matches, and the assertNull checks rely on that.
     */
    static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (contains(list.getChildAt(i), text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * Depth-first over the view tree. A TextView matches when its text contains the given
     * substring, and a ViewGroup matches when any descendant does.
     */
    private static boolean contains(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void termFilterListsMatchesAndOpensTheRatings() {
        BlueboardListActivity list = filter(run.signInAndOpen(), "", "berg");
        AppRun.screenshot(list, "blueboard-list");
        RecyclerView rows = list.findViewById(R.id.blueboard_list);
        // The term "berg" matches one company, and the action bar subtitle echoes the search.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Searched: berg", list.getSupportActionBar().getSubtitle().toString());

        rowWith(rows, "Berg Translations AB").performClick();
        BlueboardDetailActivity detail = AppRun.follow(list, BlueboardDetailActivity.class);
        AppRun.screenshot(detail, "blueboard-detail");
        RecyclerView entries = detail.findViewById(R.id.recView);
        // header, one rating, footer
        assertEquals(3, entries.getAdapter().getItemCount());
        // Each of these must appear somewhere in the detail's laid-out rows.
        assertNotNull(rowWith(entries, "4.2"));
        assertNotNull(rowWith(entries, "LWA: 3"));
        assertNotNull(rowWith(entries, "Sweden"));
        // the seeded account pays no membership: no author, comment or address
        assertNull(rowWith(entries, "Demo Translator"));
        // Contact fields such as the city stay hidden for a non-member.
        assertNull(rowWith(entries, "Stockholm"));
    }

    @Test
    public void countryFilterIsSentAndRemembered() {
        MainActivity main = run.signInAndOpen();
        BlueboardListActivity list = filter(main, "Italy", "");
        AppRun.screenshot(list, "blueboard-list-italy");
        RecyclerView rows = list.findViewById(R.id.blueboard_list);
        // The country filter alone narrows the list to one company.
        assertEquals(1, rows.getAdapter().getItemCount());
        assertNotNull(rowWith(rows, "Rossi Language Services"));
        assertEquals("Country: Italy", list.getSupportActionBar().getSubtitle().toString());

        // Reopening the filter shows the country from the last search.
        main.openBlueboard();
        AppRun.idle();
        assertEquals("Italy", ((TextView) main.findViewById(R.id.country)).getText().toString());
    }

    @Test
    public void noMatchShowsTheEmptyState() {
        BlueboardListActivity list = filter(run.signInAndOpen(), "", "nobody");
        // With no match, the empty-state view is shown and the list is removed from layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.noJobsResult).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.blueboard_list).getVisibility());
    }

    @Test
    public void memberOpensTheFeedEntryWithAuthorsAndContactFields() {
        // The account is made a paying member before sign-in, so the detail shows author and
        // contact fields.
        run.server.makePayingMember(false);
        MainActivity main = run.signInAndOpen();
        RecyclerView feed = main.findViewById(R.id.activity);
        AppRun.screenshot(main, "blueboard-home");
        rowWith(feed, "blueboard feedback").performClick();
        BlueboardDetailActivity detail = AppRun.follow(main, BlueboardDetailActivity.class);
        AppRun.screenshot(detail, "blueboard-detail-member");
        RecyclerView entries = detail.findViewById(R.id.recView);
        // The member's detail holds four items, one more than the non-member's header, rating and
        // footer.
        assertEquals(4, entries.getAdapter().getItemCount());
        assertNotNull(rowWith(entries, "Rossi Language Services"));
        assertNotNull(rowWith(entries, "Anna Berg"));
        assertNotNull(rowWith(entries, "Thank you!"));
        assertNotNull(rowWith(entries, "Milan"));
    }
}
