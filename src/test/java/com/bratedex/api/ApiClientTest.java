/*
 * Runs ApiClient calls end to end against a StandInServer. setUp starts the server and sets its
 * API URL as ApiClient's base URL, and tearDown resets that URL to null. Every call gets a
 * Recorder, which captures the result or error while ResponseCallback's own handling still runs,
 * and await pumps the main looper until the callback fires. Most tests call signIn first so later
 * calls carry a token. The rest check refusals, the member-only rule that makePayingMember lifts,
 * and how a 401 sends the user to LoginActivity.
 */
package com.bratedex.api;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Quote;
import com.bratedex.model.RefreshToken;
import com.bratedex.model.bluedboard.BlueboardListDTO;
import com.bratedex.model.bluedboard.LwaSummary;
import com.bratedex.model.freelancer.FreelancerDTO;
import com.bratedex.model.polls.QuickPollResultsResponseDTO;
import com.bratedex.model.polls.VotePollRequestDTO;
import com.bratedex.model.quote.JobQuoteDTO;
import com.bratedex.model.quote.QuoteData;
import com.bratedex.model.wiwo.post.WiwoDTO;
import com.bratedex.model.wiwo.post.WiwoListDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyResultDTO;
import com.bratedex.util.pref.Pref;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Calls go through ApiClient and the app's own ResponseCallback against the stand-in server,
 * started in-process on a free port.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private StandInServer server;
    private Application app;

    /**
     * Records what reached the callback; the default handling (dialog, toast, sign-in) still runs.
     */
    static class Recorder<T> extends ResponseCallback<T> {
        /**
         * Every delivered result in arrival order, though await returns only the first.
         */
        final List<T> results = new ArrayList<>();
        Throwable error;
        boolean done;

        Recorder(Application app) {
            super(app);
        }

        @Override
        public void onResponse(T result) {
            // The default handling runs before the result is recorded and done is set.
            super.onResponse(result);
            results.add(result);
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            // The error is recorded before the default handling runs. That handling may show a
            // toast or start LoginActivity, as tests below check.
            error = e;
            done = true;
            super.onError(e);
        }

        /**
         * Each pass runs queued main-looper work and, if still not done, sleeps 10 ms, until done
         * or until 10 000 ms have passed. Returns the first result, or null after an error or when
         * the delivered result was null, as with Void calls.
         */
        T await() {
            long end = System.currentTimeMillis() + 10000;
            while (!done && System.currentTimeMillis() < end) {
                // Results are posted to the main looper once the io thread has the answer.
                shadowOf(Looper.getMainLooper()).idle();
                if (!done) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        throw new AssertionError(e);
                    }
                }
            }
            assertTrue("no answer within 10 s", done);
            return results.isEmpty() ? null : results.get(0);
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Initialised before any call, because the access token is kept in Pref.
        Pref.init(app, 1);
        server = StandInServer.start(0);
        ApiClient.setBaseUrl(server.getApiUrl());
    }

    @After
    public void tearDown() {
        // Base URL and token live in static state, so the URL is reset before the server stops,
        // and later tests never reach a stopped server.
        ApiClient.setBaseUrl(null);
        server.stop();
    }

    /**
     * Logs in with the seeded demo account and checks that the token ApiClient now holds equals
     * the one in the response.
     */
    private void signIn() {
        Recorder<RefreshToken> login = new Recorder<>(app);
        ApiClient.login("demo", "demo-pass", login);
        login.await();
        assertNull(login.error);
        assertEquals(ApiClient.getAccessToken(), login.results.get(0).access_token);
    }

    @Test
    public void listReadHonoursFilterAndPaging() {
        signIn();

        Recorder<BlueboardListDTO> firstPage = new Recorder<>(app);
        // Page 1 with a page size of 2 returns two items plus a next link, so the seeded list
        // holds more than two entries.
        ApiClient.listBlueboards(null, null, 1, 2, firstPage);
        BlueboardListDTO page = firstPage.await();
        assertEquals(2, page.data.size());
        assertNotNull(page._links.getNext());

        Recorder<BlueboardListDTO> italy = new Recorder<>(app);
        // The first argument "IT" narrows the list to the one seeded entry checked below.
        ApiClient.listBlueboards("IT", null, 1, 20, italy);
        List<LwaSummary> items = italy.await().data;
        assertEquals(1, items.size());
        assertEquals("Rossi Language Services", items.get(0).getName());
    }

    @Test
    public void writesAreSeenByLaterReads() {
        signIn();

        WiwoReplyDTO reply = new WiwoReplyDTO();
        reply.message = "Nice progress!";
        Recorder<WiwoReplyResultDTO> created = new Recorder<>(app);
        // The reply posted on wiwo 2002 must come back as the last reply of that wiwo, which is
        // the first item when the user's wiwos are read again.
        ApiClient.createWiwoReply("2002", reply, created);
        assertEquals("Nice progress!", created.await().wiwo_reply.message);

        Recorder<WiwoListDTO> list = new Recorder<>(app);
        ApiClient.listWiwos("u-demo-0001", null, 1, 20, list);
        WiwoDTO mine = list.await().wiwos.get(0);
        assertEquals(Integer.valueOf(2002), mine.id);
        assertEquals("Nice progress!", mine.replies.get(mine.replies.size() - 1).message);

        Recorder<Void> vote = new Recorder<>(app);
        // Voting option 2 on poll 3001 must raise its response count to 4, close the poll to this
        // user and record option 2 as their answer.
        ApiClient.votePoll(3001L, new VotePollRequestDTO(2L), vote);
        vote.await();
        assertNull(vote.error);

        Recorder<QuickPollResultsResponseDTO> results = new Recorder<>(app);
        ApiClient.fetchPollResults(3001L, results);
        QuickPollResultsResponseDTO r = results.await();
        assertEquals(Long.valueOf(4), r.results.num_responses);
        assertFalse(r.quickpoll_user.can_respond);
        assertEquals(Long.valueOf(2), r.quickpoll_user.user_response.option_value);
    }

    @Test
    public void apiErrorReachesTheCallbackAndTheUser() {
        signIn();

        // Job 5002 takes quotes from members only, and the seeded account is not one.
        Quote quote = new Quote();
        quote.setTitle("Contract translator");
        Recorder<Void> refused = new Recorder<>(app);
        ApiClient.quoteJob(5002, quote, refused);
        refused.await();
        // A 403 arrives in onError as an HttpException, and the default handling shows the
        // server's message as a toast.
        assertTrue(refused.error instanceof HttpException);
        assertEquals(403, ((HttpException) refused.error).code());
        assertEquals("This job is open to quotes from members only.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheTestHookMakesTheAccountAPayingMember() {
        signIn();

        Recorder<FreelancerDTO> before = new Recorder<>(app);
        ApiClient.fetchOwnFreelancer(before);
        assertEquals("expired", before.await().getData().getProzMembership().getStatus());

        // After this call the same quote on job 5002, refused with 403 in the test above, is
        // accepted and appears in page 1 of the user's own quotes.
        server.makePayingMember(false);

        Quote quote = new Quote();
        quote.setTitle("Contract translator");
        Recorder<Void> sent = new Recorder<>(app);
        ApiClient.quoteJob(5002, quote, sent);
        sent.await();
        assertNull(sent.error);

        Recorder<QuoteData> mine = new Recorder<>(app);
        ApiClient.listMyQuotes(1, mine);
        boolean found = false;
        for (JobQuoteDTO q : mine.await().getJobQuotes()) {
            // Calling equals on a boxed 5002 gives false, not a NullPointerException, when a quote
            // has no job posting id.
            if (Integer.valueOf(5002).equals(q.getJobPostingId())) found = true;
        }
        assertTrue(found);
    }

    @Test
    public void wrongPasswordIsRefused() {
        Recorder<RefreshToken> login = new Recorder<>(app);
        // A refused login must not open LoginActivity, unlike the 401 answers to other calls in
        // the two tests below.
        ApiClient.login("demo", "wrong", login);
        login.await();
        assertTrue(login.error instanceof HttpException);
        assertEquals(401, ((HttpException) login.error).code());
        assertTrue(android.text.TextUtils.isEmpty(ApiClient.getAccessToken()));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void missingTokenSendsTheUserToSignIn() {
        // No signIn here, so the call carries no token and the server answers 401. The default
        // handling then opens LoginActivity.
        Recorder<FreelancerDTO> call = new Recorder<>(app);
        ApiClient.fetchOwnFreelancer(call);
        call.await();
        assertEquals(401, ((HttpException) call.error).code());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.bratedex.ui.login.LoginActivity", next.getComponent().getClassName());
    }

    @Test
    public void expiredSessionIsDroppedAndTheUserSentToSignIn() {
        signIn();
        // Invalidates sessions on the server, so the token ApiClient holds is refused. The 401
        // must then clear it locally as well.
        server.expireSessions();

        Recorder<BlueboardListDTO> call = new Recorder<>(app);
        ApiClient.listBlueboards(null, null, 1, 20, call);
        call.await();
        assertEquals(401, ((HttpException) call.error).code());
        assertTrue(android.text.TextUtils.isEmpty(ApiClient.getAccessToken()));

        Intent next = shadowOf(app).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.bratedex.ui.login.LoginActivity", next.getComponent().getClassName());
    }
}
