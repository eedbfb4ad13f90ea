/*
 * Drives the polls screen through the app under Robolectric: each test signs in, opens the polls
 * section from the drawer and works the vote form, while a test server stores the responses. The
 * responses helper reads the stored response count for poll 3001 from the server, so a test can
 * check whether a vote arrived without trusting the screen. The tests expect three stored
 * responses before the user votes. A fresh AppRun is built before each test and stopped after it,
 * so votes never carry over from one test to the next.
 */
package com.bratedex.ui.polls;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.RadioButton;

import com.bratedex.AppRun;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.ui.forums.ForumFragment;
import android.support.v4.app.Fragment;
import com.bratedex.ui.termHelp.Steps;
import com.bratedex.util.sections.ForumSection;
import com.github.mikephil.charting.charts.PieChart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.bratedex.AppRun.layout;
import static com.bratedex.ui.termHelp.Steps.serverGet;
import static com.bratedex.ui.termHelp.Steps.shownText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Polls: the current poll, a vote, and its results as a pie chart with a legend. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PollsJobTest {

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
     * Reads num_responses from the server's results object. Because this bypasses the UI, the
     * count shows what was actually stored.
     */
    private static int responses() {
        return serverGet("quickpolls/3001/results").getAsJsonObject("results").get("num_responses").getAsInt();
    }

    @Test
    public void userVotesAndSeesTheResults() {
        MainActivity main = run.signInAndOpen();
        AppRun.tapDrawer(main, ForumSection.polls);
        // Lays out the whole window before the screenshot so the captured views have measured
        // sizes.
        layout(main.getWindow().getDecorView());
        AppRun.screenshot(main, "po-01-vote");
        RadioGroup options = main.findViewById(R.id.options);
        // The form shows four options and the test votes for index 1. Its label is checked first,
        // so a change in option order fails here rather than later at the tally.
        assertEquals(4, options.getChildCount());
        RadioButton memoq = (RadioButton) options.getChildAt(1);
        assertEquals("memoQ", memoq.getText().toString());

        memoq.performClick();
        main.findViewById(R.id.vote).performClick();
        // Lets the vote request and its reply finish before the toast and the counts are read.
        AppRun.idle();
        layout(main.getWindow().getDecorView());
        AppRun.screenshot(main, "po-02-results");

        assertEquals("Thank you for your vote!", ShadowToast.getTextOfLatestToast());
        // One stored vote takes the server count from three to four.
        assertEquals(4, responses());
        assertEquals(View.VISIBLE, main.findViewById(R.id.chart_layout).getVisibility());
        String legend = shownText(main.findViewById(R.id.legend));
        // The legend gives each option name and its count on separate lines, in option order. The
        // counts 2, 2, 0 and 0 add up to the server's four.
        assertTrue(legend, legend.contains("Trados Studio\n2\nmemoQ\n2\nWordfast\n0\nNone\n0"));
        PieChart chart = main.findViewById(R.id.chart);
        // The chart's value sum must equal the stored total. Slice 1, the chosen option, holds two
        // votes.
        assertEquals(4f, chart.getData().getYValueSum(), 0f);
        assertEquals(2f, chart.getData().getDataSet().getYVals().get(1).getVal(), 0f);

        // The discuss button swaps the main content for a forum fragment whose URL ends with this
        // poll's path.
        main.findViewById(R.id.discuss2).performClick();
        AppRun.idle();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        assertTrue(String.valueOf(shown), shown instanceof ForumFragment);
        assertTrue(shown.getArguments().getString("EXTRA_URL").endsWith("polls/3001"));
    }

    @Test
    public void votingWithoutAChoiceSendsNothing() {
        MainActivity main = run.signInAndOpen();
        AppRun.tapDrawer(main, ForumSection.polls);
        // No option is checked, so this press tests the app's own guard.
        main.findViewById(R.id.vote).performClick();
        AppRun.idle();
        assertEquals("Please select answer", ShadowToast.getTextOfLatestToast());
        // The count stays at three and the vote form stays visible, which means the app refused
        // the vote before any request was sent.
        assertEquals(3, responses());
        assertEquals(View.VISIBLE, main.findViewById(R.id.vote_layout).getVisibility());
    }

    @Test
    public void aVoteTheServerRefusesIsReportedToTheUser() {
        MainActivity main = run.signInAndOpen();
        AppRun.tapDrawer(main, ForumSection.polls);
        // the same account voted meanwhile from elsewhere
        Steps.serverPost("quickpolls/3001/responses", "{\"option_value\": 3}");
        ((RadioGroup) main.findViewById(R.id.options)).getChildAt(0).performClick();
        // The server already holds a response from this account, so the app's vote is a repeat.
        // The toast shows the server's refusal text.
        main.findViewById(R.id.vote).performClick();
        AppRun.idle();
        assertEquals("You have already responded to this poll.", ShadowToast.getTextOfLatestToast());
        // The count is four: only the direct post was stored, not the app's vote.
        assertEquals(4, responses());
    }
}
