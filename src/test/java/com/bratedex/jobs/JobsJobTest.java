/*
 * Walks the jobs section through Robolectric. openJobs can make the seeded account a paying
 * member, then signs in with an AppRun harness, waits for queued database writes and opens the
 * jobs list from the drawer. Tests open a job by its row position and check what the detail screen
 * shows through findText. They also discard a job through the reason dialog and check it on the
 * server through ApiClient.getApi, narrow the list with the filter screen, and share a job. After
 * a child screen closes, returnResult is called and the list is read again.
 */
package com.bratedex.jobs;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.model.job.JobListItem;
import com.bratedex.ui.blueboard.BlueboardDetailActivity;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.ui.jobs.JobsListFilterActivity;
import com.bratedex.ui.jobs.adapters.JobsListAdapter;
import com.bratedex.ui.user.UiSteps;
import com.bratedex.util.sections.ForumSection;
import com.bratedex.util.share.LinkedIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.bratedex.AppRun.findText;
import static com.bratedex.AppRun.layout;
import static com.bratedex.AppRun.returnResult;
import static com.bratedex.AppRun.tapDrawer;
import static com.bratedex.jobs.JobsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs list, its filter, the detail pager, discarding and sharing ('my jobs': QuotesJobTest). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsJobTest {

    private AppRun run;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    private MainActivity openJobs(boolean member) throws Exception {
        // Called before signInAndOpen, so the session starts with the membership already in place.
        if (member) run.server.makePayingMember(false);
        MainActivity main = run.signInAndOpen();
        // the code lists that MainActivity loads with the session are stored
        com.bratedex.util.db.DbTestSupport.awaitQueuedTransactions();
        tapDrawer(main, ForumSection.jobsList);
        return main;
    }

    /**
     * Job ids of the adapter's items in adapter order, whether or not their rows are laid out.
     */
    private static List<Long> shownJobIds(MainActivity main) {
        RecyclerView list = main.findViewById(R.id.job_list);
        List<Long> ids = new ArrayList<>();
        for (Object item : ((JobsListAdapter) list.getAdapter()).getItems()) ids.add(((JobListItem) item).id);
        return ids;
    }

    /**
     * The list is laid out first so getChildAt finds the row. The position counts laid-out
     * children, so it matches the adapter index only while the list is scrolled to the top, and
     * the detail window is laid out so findText can reach its content.
     */
    private static JobDetailActivity openJob(MainActivity main, int position) {
        RecyclerView list = main.findViewById(R.id.job_list);
        layout(list);
        list.getChildAt(position).performClick();
        JobDetailActivity detail = AppRun.follow(main, JobDetailActivity.class);
        layout(detail.getWindow().getDecorView());
        return detail;
    }

    private static TextView shown(JobDetailActivity detail, String text) {
        return findText(detail.getWindow().getDecorView(), text);
    }

    @Test
    public void memberOpensAJobFromTheListAndDiscardsIt() throws Exception {
        MainActivity main = openJobs(true);
        AppRun.screenshot(main, "11-jobs-list");
        // A paying member sees five jobs, and the discard below brings this down to four.
        assertEquals(5, shownJobIds(main).size());
        assertNotNull(findText(main.findViewById(R.id.job_list), "Italian to English"));

        // Row 2 holds job 5003, the job discarded and then read back below.
        JobDetailActivity detail = openJob(main, 2);
        AppRun.screenshot(detail, "11-job-detail");
        assertNotNull(shown(detail, "Consecutive interpreting at a trade fair"));
        assertNotNull(shown(detail, "Interpreting, Consecutive"));
        assertNotNull(shown(detail, "Mechanics / Mech Engineering"));
        assertNotNull(shown(detail, "You meet the criteria for quoting on this job."));
        assertNotNull(shown(detail, "Rossi Traduzioni"));
        assertNotNull(shown(detail, "marco@rossi.example"));
        assertNotNull(shown(detail, "https://rossi.example"));
        assertNotNull(shown(detail, "City"));

        // the poster's blueboard summary opens the blueboard entry of the job's link
        shown(detail, "Blueboard").performClick();
        BlueboardDetailActivity board = AppRun.follow(detail, BlueboardDetailActivity.class);
        layout(board.getWindow().getDecorView());
        AppRun.screenshot(board, "11-job-blueboard");
        // The blueboard id is taken from the job's link, 7001 for this job.
        assertEquals("7001", board.getIntent().getStringExtra("EXTRA_BLUEBOARD_ID"));
        assertNotNull(findText(board.findViewById(R.id.recView), "Rossi Language Services"));

        detail.findViewById(R.id.discard).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.reason)).setSelection(2);
        dialog.findViewById(R.id.close).performClick();
        AppRun.idle();

        // The discard is read straight from the server with a blocking call, not from the screen.
        assertEquals("Rate too low", ApiClient.getApi().getJobDetail(5003).toBlocking().first().getMeta().discard.reason);
        returnResult(main, detail);
        assertFalse(shownJobIds(main).contains(5003L));
        assertEquals(4, shownJobIds(main).size());
    }

    @Test
    public void anEmptyManualReasonIsRefusedAndNothingIsDiscarded() throws Exception {
        JobDetailActivity detail = openJob(openJobs(true), 0);
        detail.findViewById(R.id.discard).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Spinner) dialog.findViewById(R.id.reason)).setSelection(4);
        dialog.findViewById(R.id.close).performClick();
        AppRun.idle();

        EditText manual = dialog.findViewById(R.id.reasonManual);
        assertEquals(detail.getString(R.string.error_field_required), String.valueOf(manual.getError()));
        assertTrue(dialog.isShowing());
        assertNull(ApiClient.getApi().getJobDetail(5001).toBlocking().first().getMeta().discard);
    }

    @Test
    public void withoutMembershipDiscardAndQuoteAreDisabled() throws Exception {
        JobDetailActivity detail = openJob(openJobs(false), 2);
        AppRun.screenshot(detail, "35-job-detail-non-member");
        // Without membership both actions are disabled and the contact-details notice is shown in
        // place of the poster's details.
        assertFalse(detail.findViewById(R.id.discard).isEnabled());
        assertFalse(detail.findViewById(R.id.quote).isEnabled());
        assertNotNull(shown(detail, "paying members can see job contact details"));
        // a non-member gets no poster contact details
        assertNull(shown(detail, "Rossi Traduzioni"));
        assertNull(shown(detail, "marco@rossi.example"));
        assertNull(shown(detail, "https://rossi.example"));
        assertNull(shown(detail, "City"));
    }

    @Test
    public void theFilterNarrowsTheListAndIsRemembered() throws Exception {
        MainActivity main = openJobs(false);
        shadowOf(main).clickMenuItem(R.id.filter);
        JobsListFilterActivity filter = AppRun.follow(main, JobsListFilterActivity.class);
        ((CheckBox) filter.findViewById(R.id.onlyQuote)).setChecked(true);
        // The checkbox and keyword together leave only job 5003.
        type(filter.findViewById(R.id.term), "trade fair");
        filter.findViewById(R.id.apply).performClick();
        returnResult(main, filter);
        AppRun.screenshot(main, "11-jobs-filtered");
        assertEquals(Arrays.asList(5003L), shownJobIds(main));

        // opened again: 'I can quote' is remembered, the keyword is not
        tapDrawer(main, ForumSection.home);
        tapDrawer(main, ForumSection.jobsList);
        assertEquals(Arrays.asList(5003L, 5005L), shownJobIds(main));
        shadowOf(main).clickMenuItem(R.id.filter);
        filter = AppRun.follow(main, JobsListFilterActivity.class);
        assertTrue(((CheckBox) filter.findViewById(R.id.onlyQuote)).isChecked());
    }

    @Test
    public void aJobIsSharedWithItsLink() throws Exception {
        JobDetailActivity detail = openJob(openJobs(false), 0);
        detail.findViewById(R.id.share).performClick();
        AppRun.idle();
        UiSteps.pickMenuItem(detail, "LinkedIn");
        LinkedIn linkedIn = AppRun.follow(detail, LinkedIn.class);
        // The shared URL is the server's base URL followed by web/jobs/ and the id 5001, and the
        // shared title is that job's title.
        assertEquals(run.server.getBaseUrl() + "web/jobs/5001", linkedIn.getIntent().getStringExtra("EXTRA_URL"));
        assertEquals("User manual for a CNC machine", linkedIn.getIntent().getStringExtra("EXTRA_TITLE"));
    }
}
