package com.bratedex.ui.contests.data;

import android.os.Looper;

import com.bratedex.model.contests.Contest;
import com.bratedex.model.contests.ContestAnswer;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.ui.base.BaseActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.raizlabs.android.dbflow.config.FlowConfig;
import com.raizlabs.android.dbflow.config.FlowManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contest repository against the in-memory Firebase Realtime Database stand-in, seeded from
 * stubs/firebase-seed.json (one open contest "Winter poem" with answers in de, fr and es, one of
 * the de answers hidden; one closed contest; one past contest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ContestRepositoryTest {
    private static final String OPEN_CONTEST_ID = "-OeTYt--4G_pHEbMCNjB";

    private BaseActivity activity;
    private ContestRepository repository;

    @Before
    public void setUp() {
        // The repository reads the language names from the local database.
        FlowManager.init(new FlowConfig.Builder(RuntimeEnvironment.getApplication()).build());
        ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class);
        controller.get().skipInit = true;
        activity = controller.create().get();
        repository = new ContestRepository(activity, true);
    }

    private static void runMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadContestsDeliversTheOpenContest() {
        final Object[] delivered = new Object[1];
        repository.loadContests(new ContestCallback() {
            @Override
            public void onContests(List<Contest> contests) {
                delivered[0] = contests;
            }
        }, false);
        runMainLooper();

        @SuppressWarnings("unchecked")
        List<Contest> contests = (List<Contest>) delivered[0];
        assertNotNull(contests);
        assertEquals(1, contests.size());
        Contest contest = contests.get(0);
        assertEquals(OPEN_CONTEST_ID, contest.id);
        assertEquals("Winter poem", contest.title);
        assertEquals("eng", contest.language);
        assertTrue(contest.closed == null || !contest.closed);
        assertTrue(contest.isNewEntriesAllowed());
    }

    @Test
    public void submittedAnswerIsReadBack() {
        final ContestAnswer answer = new ContestAnswer("tester", "u-2001", 2001L, null, false,
                MembershipType.individual, "Der Schnee liegt tief.", "deu", null);
        final boolean[] submitted = new boolean[1];
        repository.submitAnswer(OPEN_CONTEST_ID, answer, new ContestCallback() {
            @Override
            public void onResult(boolean success) {
                submitted[0] = success;
            }
        });
        runMainLooper();
        assertTrue(submitted[0]);
        assertNotNull(answer.id);

        final Object[] loaded = new Object[2];
        repository.loadAnswers(OPEN_CONTEST_ID, "u-1002", "deu", new ContestCallback() {
            @Override
            public void onAnswersLoaded(List<ContestAnswer> answers, boolean isFinished) {
                loaded[0] = answers;
                loaded[1] = isFinished;
            }
        }, false, false);
        runMainLooper();

        @SuppressWarnings("unchecked")
        List<ContestAnswer> answers = (List<ContestAnswer>) loaded[0];
        assertNotNull(answers);
        assertEquals(Boolean.FALSE, loaded[1]);
        // The seeded visible de answer and the new one; the hidden de answer is left out.
        assertEquals(2, answers.size());
        ContestAnswer mine = null;
        ContestAnswer seeded = null;
        for (ContestAnswer a : answers) {
            if (answer.id.equals(a.id)) {
                mine = a;
            } else {
                seeded = a;
            }
        }
        assertNotNull(mine);
        assertEquals("Der Schnee liegt tief.", mine.answer);
        assertEquals("u-2001", mine.userId);
        assertEquals(2001L, mine.userEID);
        assertEquals(MembershipType.individual, mine.userMembershipType);
        assertEquals(answer.date, mine.date);
        assertFalse(mine.voted);

        assertNotNull(seeded);
        assertEquals("anna.k", seeded.username);
        assertEquals(2, seeded.votesCount);
        // The reading user has voted for it.
        assertTrue(seeded.voted);

        // Fields marked @Exclude are not stored.
        final Object[] stored = new Object[1];
        FirebaseDatabase.getInstance().getReference("contest_answers/" + OPEN_CONTEST_ID + "/" + answer.id)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        stored[0] = dataSnapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        runMainLooper();
        assertTrue(stored[0] instanceof Map);
        assertEquals("Der Schnee liegt tief.", ((Map<?, ?>) stored[0]).get("answer"));
        assertFalse(((Map<?, ?>) stored[0]).containsKey("id"));
        assertFalse(((Map<?, ?>) stored[0]).containsKey("voted"));
    }
}
