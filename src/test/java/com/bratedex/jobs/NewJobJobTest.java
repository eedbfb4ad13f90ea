/*
 * Drives the new-job form under Robolectric against the server that AppRun holds. Each test signs
 * in, with or without business membership, and opens the form from the drawer or from directory
 * results. It then checks either the job the API returns after posting, or the errors and disabled
 * fields that keep a job from being posted. The helpers must run in order: signIn sets main, and
 * everything that taps the drawer or follows an activity needs it. Pickers and dialogs are found
 * through ShadowDialog.getLatestDialog, so each one must be the last dialog opened when it is
 * answered.
 */
package com.bratedex.jobs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.model.job.JobDTO;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.common.SelectLangPairsActivity;
import com.bratedex.ui.directory.DirectoryResultsActivity;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.ui.jobs.newJob.NewJobActivity;
import com.bratedex.ui.user.UiSteps;
import com.bratedex.util.sections.ForumSection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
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
import static org.robolectric.Shadows.shadowOf;

/** Posting a new job, for business members only. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewJobJobTest {

    /**
     * Created in setUp and stopped in tearDown, so each test starts from a new AppRun.
     */
    private AppRun run;
    /**
     * Null until signIn runs; tapDrawer, follow and returnResult all use it.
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
     * Only the business case touches the server: makePayingMember(true) runs before signing in, so
     * the session that signInAndOpen opens sees the membership. With false nothing is called and
     * the server keeps the state it already has.
     */
    private void signIn(boolean business) throws Exception {
        if (business) run.server.makePayingMember(true);
        main = run.signInAndOpen();
        // the code lists that MainActivity loads with the session are stored
        com.bratedex.util.db.DbTestSupport.awaitQueuedTransactions();
    }

    /**
     * Returns the root view of the fragment the drawer put into R.id.main_content, not an
     * activity, so form fields are looked up on this view.
     */
    private View openNewJob(boolean business) throws Exception {
        signIn(business);
        tapDrawer(main, ForumSection.newJob);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
    }

    /**
     * String.valueOf turns a missing error into the text "null", so callers assert no error by
     * comparing with "null" rather than with assertNull.
     */
    private static String error(View form, int id) {
        return String.valueOf(((EditText) form.findViewById(id)).getError());
    }

    /**
     * A touch-up on the field opens the date picker. The day is today plus daysAhead computed with
     * Calendar.add, so month and year roll over: day 29 of a 31-day month plus 5 gives day 3 of
     * the next month. The picker is then confirmed with its positive button.
     */
    private static void pickDate(View field, int daysAhead) {
        touch(field, MotionEvent.ACTION_UP);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_YEAR, daysAhead);
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        UiSteps.answerDialog(DatePickerDialog.BUTTON_POSITIVE);
    }

    @Test
    public void aBusinessMemberPostsAJob() throws Exception {
        View form = openNewJob(true);
        form.findViewById(R.id.type_translation).performClick();
        type(form.findViewById(R.id.title), "Annual report, English to German");
        type(form.findViewById(R.id.details), "40 pages of financial statements.");
        type(form.findViewById(R.id.volume), "9000");

        // The languages field opens SelectLangPairsActivity. The pair is built in its dialog,
        // applied, confirmed with the OK menu item and handed back to main with returnResult; only
        // then does the field show the pair's display text.
        touch(form.findViewById(R.id.languages), MotionEvent.ACTION_UP);
        SelectLangPairsActivity pairs = AppRun.follow(main, SelectLangPairsActivity.class);
        Dialog pairDialog = ShadowDialog.getLatestDialog();
        pickLanguage(pairDialog, R.id.langFrom, "eng");
        pickLanguage(pairDialog, R.id.langTo, "deu");
        pairDialog.findViewById(R.id.apply).performClick();
        AppRun.idle();
        shadowOf(pairs).clickMenuItem(R.id.action_ok);
        returnResult(main, pairs);
        assertEquals("English to German", ((EditText) form.findViewById(R.id.languages)).getText().toString());

        // The services list is laid out before the row with the text Translation can be found and
        // clicked; the home item then closes the list and its result is returned to the form.
        touch(form.findViewById(R.id.services), MotionEvent.ACTION_UP);
        SelectFromListActivity services = AppRun.follow(main, SelectFromListActivity.class);
        layout(services.getWindow().getDecorView());
        findText(services.findViewById(R.id.list), "Translation").performClick();
        shadowOf(services).clickMenuItem(android.R.id.home);
        returnResult(main, services);
        assertEquals("Translation", ((EditText) form.findViewById(R.id.services)).getText().toString());

        Spinner subject = form.findViewById(R.id.subject_field);
        subject.setSelection(subject.getCount() - 1);   // "Select specific field...", the hint not counted
        // The selection takes effect only after the form is laid out and the main looper is idle,
        // and that is when the field list activity followed next is started.
        layout(form);
        AppRun.idle();
        SelectFromListActivity fields = AppRun.follow(main, SelectFromListActivity.class);
        layout(fields.getWindow().getDecorView());
        ListView fieldList = fields.findViewById(R.id.list);
        // performItemClick needs the row's adapter position and id, so both are derived from the
        // row that was found by its text.
        View row = findText(fieldList, "Law: Contract(s)");
        int position = fieldList.getPositionForView(row);
        fieldList.performItemClick(row, position, fieldList.getAdapter().getItemId(position));
        returnResult(main, fields);
        pickDate(form.findViewById(R.id.deadline_quoting), 5);
        pickDate(form.findViewById(R.id.deadline_delivery), 20);

        // Preview opens JobDetailActivity, and its Post button sends the job; returnResult hands
        // the outcome back to main, which then shows the dialog answered further down.
        form.findViewById(R.id.preview).performClick();
        JobDetailActivity preview = AppRun.follow(main, JobDetailActivity.class);
        AppRun.screenshot(preview, "12-new-job-preview");
        layout(preview.getWindow().getDecorView());
        preview.findViewById(R.id.post).performClick();
        returnResult(main, preview);

        // Reads the posted job back by searching for a phrase of its details. Exactly one match
        // shows that one Post click created exactly one job.
        List<JobDTO> found = ApiClient.getApi().listJobs(null, null, null, null, "financial statements", null, null,
                null, null, 1, 20).toBlocking().first().getData();
        assertEquals(1, found.size());
        assertEquals("Annual report, English to German", found.get(0).getSummary());
        assertEquals(Arrays.asList("eng_deu"), found.get(0).getLanguagePairs());
        assertEquals(Arrays.asList(1), found.get(0).getLanguageServiceIds());
        assertEquals(Integer.valueOf(21), found.get(0).getDiscSpecId());
        // The form never chose a unit, so this is the unit the form sends when none is picked.
        assertEquals("char", found.get(0).getVolumeUnit());

        UiSteps.answerDialog(AlertDialog.BUTTON_POSITIVE);   // "View your job"
        JobDetailActivity own = AppRun.follow(main, JobDetailActivity.class);
        layout(own.getWindow().getDecorView());
        assertNotNull(findText(own.getWindow().getDecorView(), "40 pages of financial statements."));
    }

    /**
     * Pressing preview on a blank form sets errors on the required fields and starts no activity.
     * nameFirst must show no error, since the profile already filled it.
     */
    @Test
    public void emptyRequiredFieldsAreMarkedAndNothingIsPreviewed() throws Exception {
        View form = openNewJob(true);
        form.findViewById(R.id.preview).performClick();
        AppRun.idle();
        assertEquals("This field is required", error(form, R.id.title));
        assertEquals("This field is required", error(form, R.id.languages));
        assertEquals("null", error(form, R.id.nameFirst));   // filled from the profile
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    /**
     * Without membership the form still opens, but preview and title are disabled and the
     * limitation text is shown.
     */
    @Test
    public void withoutBusinessMembershipTheFormIsClosed() throws Exception {
        View form = openNewJob(false);
        AppRun.screenshot(main, "12-new-job-no-business");
        assertFalse(form.findViewById(R.id.preview).isEnabled());
        assertFalse(form.findViewById(R.id.title).isEnabled());
        assertNotNull(findText(form.findViewById(R.id.limitations), "business members can post jobs"));
    }

    /**
     * Reaches the form as NewJobActivity from the directory results rather than as the drawer
     * fragment. The directory search needs a language pair first, picked through the same dialog
     * helper. The same validation then blocks preview, checked on the activity itself.
     */
    @Test
    public void theDirectoryOpensTheFormAsItsOwnScreen() throws Exception {
        signIn(true);
        main.openDirectory();
        AppRun.idle();
        main.findViewById(R.id.langPairs).performClick();
        AppRun.idle();
        Dialog pairDialog = ShadowDialog.getLatestDialog();
        pickLanguage(pairDialog, R.id.langFrom, "eng");
        pickLanguage(pairDialog, R.id.langTo, "swe");
        pairDialog.findViewById(R.id.apply).performClick();
        AppRun.idle();
        main.findViewById(R.id.search).performClick();
        AppRun.idle();
        DirectoryResultsActivity results = AppRun.follow(main, DirectoryResultsActivity.class);
        layout(results.getWindow().getDecorView());
        results.findViewById(R.id.post_job).performClick();
        NewJobActivity form = AppRun.follow(results, NewJobActivity.class);
        AppRun.screenshot(form, "12-new-job-activity");
        form.findViewById(R.id.preview).performClick();
        AppRun.idle();
        assertEquals("This field is required", String.valueOf(((EditText) form.findViewById(R.id.title)).getError()));
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
