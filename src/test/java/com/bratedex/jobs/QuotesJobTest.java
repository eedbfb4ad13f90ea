/*
 * Tests quoting on a job as an ordinary member, and reading a job's quotes as its poster, under
 * Robolectric with the server that AppRun holds. The quote tests start from openSubmitQuote, which
 * signs in without business membership and opens the third row of the jobs list and its quote
 * screen. Results are checked through quotesOf against the API, as well as through toasts and
 * field errors. The poster tests reach their job through the my-jobs web view, calling its
 * WebViewClient directly with a job link to open JobDetailActivity.
 */
package com.bratedex.jobs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.model.job.DiscardRequest;
import com.bratedex.model.quote.JobQuoteDTO;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.ui.quotes.QuoteDetailActivity;
import com.bratedex.ui.quotes.QuotesListActivity;
import com.bratedex.ui.quotes.SubmitQuoteActivity;
import com.bratedex.ui.user.UiSteps;
import com.bratedex.util.sections.ForumSection;
import com.google.gson.JsonElement;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.bratedex.AppRun.findText;
import static com.bratedex.AppRun.layout;
import static com.bratedex.AppRun.tapDrawer;
import static com.bratedex.jobs.JobsTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Quoting on a job, 'my quotes', a quote's detail with notes, a job's quotes ('my jobs'). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotesJobTest {

    /**
     * Created anew in setUp and stopped in tearDown; one test stops it early and replaces it with
     * a differently seeded run.
     */
    private AppRun run;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        run = new AppRun();
    }

    /**
     * makePayingMember is always called, so the flag sets membership on or off before
     * signInAndOpen.
     */
    private void signIn(boolean business) throws Exception {
        run.server.makePayingMember(business);
        main = run.signInAndOpen();
        // the code lists that MainActivity loads with the session are stored
        com.bratedex.util.db.DbTestSupport.awaitQueuedTransactions();
    }

    @After
    public void tearDown() {
        run.stop();
    }

    /**
     * Blocks on the first emission of the API call and returns the quotes it lists for the job at
     * that moment, so tests call it only after the UI has gone idle.
     */
    private static List<JobQuoteDTO> quotesOf(long jobId) {
        return ApiClient.getApi().listQuotes(jobId, null, 1, 20).toBlocking().first().getJobQuotes();
    }

    /**
     * Clicks child 2 of the laid-out job list. The tests that follow read the quotes of job 5003,
     * so they rely on that row opening job 5003.
     */
    private SubmitQuoteActivity openSubmitQuote() throws Exception {
        signIn(false);
        tapDrawer(main, ForumSection.jobsList);
        RecyclerView list = main.findViewById(R.id.job_list);
        layout(list);
        list.getChildAt(2).performClick();
        JobDetailActivity detail = AppRun.follow(main, JobDetailActivity.class);
        layout(detail.getWindow().getDecorView());
        detail.findViewById(R.id.quote).performClick();
        return AppRun.follow(detail, SubmitQuoteActivity.class);
    }

    @Test
    public void aMemberQuotesOnAJob() throws Exception {
        SubmitQuoteActivity submit = openSubmitQuote();
        type(submit.findViewById(R.id.et_rate_amount), "55");
        type(submit.findViewById(R.id.et_title), "Trade fair interpreter");
        type(submit.findViewById(R.id.et_message), "Ten years of consecutive work in Milan.");
        // The date and time are set directly on the latest dialog, so each picker must be the one
        // just opened by its field's click.
        submit.findViewById(R.id.tv_date).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2027, 0, 18);
        UiSteps.answerDialog(DatePickerDialog.BUTTON_POSITIVE);
        submit.findViewById(R.id.tv_time).performClick();
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).updateTime(17, 30);
        UiSteps.answerDialog(TimePickerDialog.BUTTON_POSITIVE);
        AppRun.screenshot(submit, "13-submit-quote");
        submit.findViewById(R.id.btn_preview_quote).performClick();
        AppRun.idle();
        // The preview dialog is dismissed with its positive button, so the submit click below acts
        // on the form and not on an open dialog.
        UiSteps.answerDialog(AlertDialog.BUTTON_POSITIVE);

        submit.findViewById(R.id.btn_submit_quote).performClick();
        AppRun.idle();
        assertTrue(ShadowToast.showedToast("Your quote has been sent"));
        assertTrue(submit.isFinishing());
        // The rate keeps the typed amount with the currency EUR that the form already had, while
        // the language pair is checked against the job's pair, which was never typed.
        JobQuoteDTO sent = quotesOf(5003).get(0);
        assertEquals("Trade fair interpreter", sent.getTitle());
        assertEquals(55.0, sent.getRate().getAmount(), 0.001);
        assertEquals("EUR", sent.getRate().getCurrency());
        assertEquals("ita_eng", sent.getLanguagePair());
    }

    @Test
    public void aQuoteWithoutTitleOrMessageIsNotSent() throws Exception {
        SubmitQuoteActivity submit = openSubmitQuote();
        type(submit.findViewById(R.id.et_rate_amount), "55");
        submit.findViewById(R.id.btn_submit_quote).performClick();
        AppRun.idle();
        // Both messages share one toast, joined by a newline with none after the last; the
        // invalid-rate case below ends with a trailing newline.
        assertEquals("Please specify a title for your quote\nPlease add a message to your quote", ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) submit.findViewById(R.id.et_title)).getError());
        assertTrue(quotesOf(5003).isEmpty());
    }

    @Test
    public void aRateThatIsNoNumberOrAMissingSampleIsShownAndNotSent() throws Exception {
        run.stop();
        // Restarts with a seed change so that only job 5003 gets a text excerpt that must be
        // translated, which makes the sample field required.
        run = new AppRun(seed -> {
            for (JsonElement job : seed.getAsJsonArray("jobs")) {
                if (job.getAsJsonObject().get("id").getAsInt() != 5003) continue;
                job.getAsJsonObject().addProperty("text_excerpt", "Premere il pulsante rosso.");
                job.getAsJsonObject().addProperty("text_excerpt_require_translation", true);
            }
        });
        SubmitQuoteActivity submit = openSubmitQuote();
        // A lone dot cannot be read as a rate, which produces the invalid-rate message.
        type(submit.findViewById(R.id.et_rate_amount), ".");
        type(submit.findViewById(R.id.et_title), "Trade fair interpreter");
        type(submit.findViewById(R.id.et_message), "Available both days.");
        submit.findViewById(R.id.btn_submit_quote).performClick();
        AppRun.idle();
        AppRun.screenshot(submit, "13-submit-quote-invalid-rate");
        assertEquals("Please enter a valid rate\nPlease add a sample translation\n", ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) submit.findViewById(R.id.et_rate_amount)).getError());
        assertNotNull(((EditText) submit.findViewById(R.id.sample)).getError());
        assertTrue(quotesOf(5003).isEmpty());
    }

    /**
     * Unit and currency spinners are moved to entry 0 and no completion date is set, yet the
     * preview dialog still opens and shows the title.
     */
    @Test
    public void aPreviewWithoutCompletionDateUnitOrCurrencyShowsTheRest() throws Exception {
        SubmitQuoteActivity submit = openSubmitQuote();
        type(submit.findViewById(R.id.et_title), "Trade fair interpreter");
        type(submit.findViewById(R.id.et_message), "Available both days.");
        ((Spinner) submit.findViewById(R.id.spinner_unit)).setSelection(0);
        ((Spinner) submit.findViewById(R.id.spinner_currency)).setSelection(0);
        submit.findViewById(R.id.btn_preview_quote).performClick();
        AppRun.idle();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        assertNotNull(findText(preview.getWindow().getDecorView(), "Trade fair interpreter"));
    }

    @Test
    public void aQuoteTheServerRefusesShowsItsReasonAndStaysOpen() throws Exception {
        SubmitQuoteActivity submit = openSubmitQuote();
        type(submit.findViewById(R.id.et_title), "Trade fair interpreter");
        type(submit.findViewById(R.id.et_message), "Available both days.");
        // The job is discarded through the API before submitting, so the server refuses the quote.
        // lastOrDefault(null) waits for the call to finish even if it emits nothing.
        ApiClient.getApi().discardJob(5003, new DiscardRequest("Other plans")).toBlocking().lastOrDefault(null);
        submit.findViewById(R.id.btn_submit_quote).performClick();
        AppRun.idle();
        assertTrue(ShadowToast.showedToast("You have discarded this job."));
        assertFalse(submit.isFinishing());
    }

    /**
     * Walks my quotes: rows 0 and 1 show their statuses, and row 0 opens a detail. There an empty
     * note first gets the required-field error, and a filled one is sent after confirmation. The
     * note is expected at index 1 of the notes of job 5001's first quote, so that quote already
     * holds one note. The test then opens the job and finally deletes the quote, which leaves job
     * 5001 without quotes.
     */
    @Test
    public void myQuotesShowTheirStatusAndTheirDetailTakesNotesOpensTheJobAndDeletes() throws Exception {
        signIn(false);
        tapDrawer(main, ForumSection.myQuotes);
        AppRun.screenshot(main, "13-my-quotes");
        RecyclerView list = main.findViewById(R.id.myquotes_list);
        layout(list);
        assertNotNull(findText(list.getChildAt(0), "Submitted"));
        assertNotNull(findText(list.getChildAt(1), "Declined"));
        list.getChildAt(0).performClick();
        QuoteDetailActivity quote = AppRun.follow(main, QuoteDetailActivity.class);
        AppRun.screenshot(quote, "13-quote-detail");

        EditText note = quote.findViewById(R.id.newNote);
        quote.findViewById(R.id.add).performClick();
        AppRun.idle();
        assertEquals(quote.getString(R.string.error_field_required), String.valueOf(note.getError()));
        note.setText("Sample sent by mail.");
        quote.findViewById(R.id.add).performClick();
        AppRun.idle();
        UiSteps.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(ShadowToast.showedToast("Your note has been sent"));
        assertEquals("Sample sent by mail.", quotesOf(5001).get(0).getNotes().get(1).getNote());
        assertNotNull(findText(quote.getWindow().getDecorView(), "Sample sent by mail."));

        quote.findViewById(R.id.job).performClick();
        JobDetailActivity job = AppRun.follow(quote, JobDetailActivity.class);
        layout(job.getWindow().getDecorView());
        assertNotNull(findText(job.getWindow().getDecorView(), "User manual for a CNC machine"));

        // The quote activity still responds after the job screen was followed, because delete is
        // clicked on the quote activity directly.
        quote.findViewById(R.id.delete).performClick();
        AppRun.idle();
        UiSteps.answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(quote.isFinishing());
        assertTrue(quotesOf(5001).isEmpty());
    }

    /**
     * Needs signIn first because it uses main. It checks that my jobs loaded the posts page, then
     * hands the web view client a job link as if it had been tapped, which opens
     * JobDetailActivity. That screen's quote button leads to the job's quotes list, which callers
     * follow.
     */
    private JobDetailActivity openPostedJob() {
        main.openMyJobs();
        AppRun.idle();
        WebView web = main.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/translation-jobs/occ/posts?float=1"));
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://www.termhub.example/job/5005");
        JobDetailActivity job = AppRun.follow(main, JobDetailActivity.class);
        layout(job.getWindow().getDecorView());
        job.findViewById(R.id.quote).performClick();
        return job;
    }

    /**
     * With business membership the poster gets a list with one quote, and its detail shows the
     * quoter's message.
     */
    @Test
    public void aBusinessPosterSeesTheQuotesOfTheirJob() throws Exception {
        signIn(true);
        QuotesListActivity quotes = AppRun.follow(openPostedJob(), QuotesListActivity.class);
        AppRun.screenshot(quotes, "13-job-quotes");
        RecyclerView list = quotes.findViewById(R.id.myquotes_list);
        layout(list);
        assertEquals(1, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        QuoteDetailActivity detail = AppRun.follow(quotes, QuoteDetailActivity.class);
        assertNotNull(findText(detail.getWindow().getDecorView(), "I translate for two inverter makers."));
    }

    /**
     * Without membership the limitation is shown and the refresh layout that would hold the list
     * is gone.
     */
    @Test
    public void withoutBusinessMembershipAPosterIsShownTheLimitation() throws Exception {
        signIn(false);
        QuotesListActivity quotes = AppRun.follow(openPostedJob(), QuotesListActivity.class);
        assertTrue(quotes.findViewById(R.id.limitations).isShown());
        assertNotNull(findText(quotes.findViewById(R.id.limitations), "business members can use"));
        assertEquals(View.GONE, quotes.findViewById(R.id.refresh_layout).getVisibility());
    }
}
