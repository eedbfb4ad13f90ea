/*
 * Reads and writes contests and their answers in Firebase Realtime Database, with contests under a
 * settings node and answers under an answers node keyed by contest id. Most public operations
 * first pass through ensureAuthenticated, which signs in anonymously when there is no current
 * user, and then run a query or write whose listener reports through a ContestCallback. Progress
 * UI lives on the BaseActivity: it is shown before the work and hidden by the result handler or by
 * handleError. Node names are read at call time, so setTestMode must run before any load or write
 * that should use the test nodes.
 */
package com.bratedex.ui.contests.data;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;
import com.google.firebase.database.MutableData;
import com.google.firebase.database.Transaction;
import com.google.firebase.database.ValueEventListener;
import com.bratedex.model.contests.Contest;
import com.bratedex.model.contests.ContestAnswer;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.TaskCallback;
import com.bratedex.util.db.DatabaseQueries;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContestRepository {
    /**
     * Reassigned by every query and write just before it is used, and never read back later, so it
     * only keeps the most recent reference.
     */
    private DatabaseReference databaseRef;

    /**
     * Root node names, read when each path is built; setTestMode can switch both to their test
     * nodes.
     */
    private String answersPath;
    private String settingsPath;
    /**
     * Used for progress dialogs and error display, and as the Activity that scopes the anonymous
     * sign-in listener.
     */
    private BaseActivity view;
    /**
     * Shared accumulator: loadAnswers replaces it with a new list, queryAnswers appends to it, and
     * callbacks receive this same instance.
     */
    private ArrayList<ContestAnswer> answers;
    /**
     * Starts as an empty map, so lookups yield a null languageStr rather than failing when no
     * names were loaded.
     */
    private HashMap<String, String> languageNames = new HashMap<>();

    /**
     * languageNames is filled only when languageNamedMap is true and is left empty otherwise. Every
     * result handler that sets languageStr reads it.
     */
    public ContestRepository(BaseActivity view, boolean languageNamedMap) {
        this.view = view;
        if (languageNamedMap) {
            languageNames = DatabaseQueries.getLanguageNameMap();
        }
        // Default node names; setTestMode may replace them after construction.
        answersPath = "contest_answers";
        settingsPath = "contest_settings";
    }

    /**
     * showProgress true means the caller already shows progress, so neither the sign-in dialog nor
     * the loading dialog is opened here. Any failure reports a null list.
     */
    public void loadContests(final ContestCallback callback, boolean showProgress) {
        ensureAuthenticated(new TaskCallback() {
            @Override
            public void onSuccess() {
                if (!showProgress) {
                    showLoading();
                }
                fetchContests(settingsPath, callback);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                // A null list, not an empty one, marks failure for the callback.
                callback.onContests((List<Contest>)null);
            }
        }, showProgress);
    }

    /**
     * Loads up to 20 contests whose end_date is at or after the current time in millis, taking the
     * lowest end_date values first. Closed contests are dropped after loading, so 20 matches with
     * 3 closed give 17 contests. Because the result passes through a HashMap, the end_date order
     * is not kept in the list.
     */
    private void fetchContests(String settingsPath, final ContestCallback callback) {
        Calendar calendar = Calendar.getInstance();

        databaseRef = FirebaseDatabase.getInstance().getReference(settingsPath);
        databaseRef.orderByChild("end_date").startAt(calendar.getTimeInMillis()).limitToFirst(20).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                ArrayList<Contest> contests = null;
                // An absent node does not yield a HashMap, so contests stays null and the callback
                // gets null for "no data" just as it does for a cancelled query.
                if (dataSnapshot.getValue() instanceof HashMap) {
                    final Map<String, Contest> data = dataSnapshot.getValue(new GenericTypeIndicator<HashMap<String, Contest>>() {
                    });
                    if (data != null) {
                        contests = new ArrayList<>(data.size());
                        for (Map.Entry<String, Contest> entry : data.entrySet()) {
                            Contest contest = entry.getValue();
                            // A null closed flag counts as open.
                            if (contest.closed != null && contest.closed) {
                                continue;
                            }
                            // The node key becomes the contest id, which is the key that push()
                            // created in writeContest.
                            contest.id = entry.getKey();
                            contest.languageStr = languageNames.get(contest.language);
                            contests.add(contest);
                        }
                    }
                }
                // Progress is hidden before the callback so that the callback may open a new
                // dialog.
                view.hideProgress();
                callback.onContests(contests);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                handleError(databaseError);
                callback.onContests((List<Contest>)null);
            }
        });
    }

    /**
     * With a current user, calls onSuccess synchronously and shows nothing. Otherwise it signs in
     * anonymously and, when showProgress is false, first opens a cancelable dialog; cancelling
     * that dialog reports onError with an interrupt exception. Every failure path hides progress
     * before onError. Success leaves the dialog open for the next step to hide.
     */
    private void ensureAuthenticated(final TaskCallback callback, boolean showProgress) {
        final FirebaseAuth mAuth = FirebaseAuth.getInstance();
        if (mAuth.getCurrentUser() != null) {
            callback.onSuccess();
        } else {
            if (!showProgress) {
                view.showCancelableProgress("Loading...", new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        callback.onError(new Exception("User interrupt authentication process"));
                    }
                });
            }
            // The Activity-scoped overload ties this listener to the view's lifecycle.
            mAuth.signInAnonymously().addOnCompleteListener(view, new OnCompleteListener<AuthResult>() {
                @Override
                public void onComplete(Task<AuthResult> task) {
                    // The task exception is checked first. Success also needs a non-null
                    // task.getResult().getUser(); otherwise the sign-in counts as a failure.
                    if (task.getException() != null) {
                        view.hideProgress();
                        callback.onError(task.getException());
                    } else if (task.getResult().getUser() != null) {
                        // Progress stays visible here; the query or write that follows hides it
                        // when it finishes.
                        callback.onSuccess();
                    } else {
                        view.hideProgress();
                        callback.onError(new Exception("Error during authentication process"));
                    }
                }
            });
        }
    }

    /**
     * Resets the shared answers list and then queries the node answersPath/contestId. On a sign-in
     * failure the callback gets the empty list with isFinished true.
     */
    public void loadAnswers(final String contestId,
                            final String userId,
                            final String langFilter,
                            final ContestCallback callback,
                            boolean byDate,
                            boolean showProgress) {
        answers = new ArrayList<>();
        // Sign-in always receives false here, so the cancelable dialog appears whenever sign-in is
        // needed, whatever this method's showProgress says.
        ensureAuthenticated(new TaskCallback() {
            @Override
            public void onSuccess() {
                if (!showProgress) {
                    showLoading();
                }
                queryAnswers(answersPath + "/" + contestId, userId, langFilter, byDate, callback);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                callback.onAnswersLoaded(answers, true);
            }
        }, false);
    }

    /**
     * Chooses one of three queries in priority order: byDate takes the 10 latest answers by date;
     * otherwise a non-empty language limits results to that language; otherwise the whole contest
     * node is read. With byDate true the language is ignored. Kept answers are appended to the
     * shared answers list, and the callback gets that list together with whether the raw result
     * was empty.
     */
    private void queryAnswers(String answersPath,
                              final String userId,
                              String language,
                              boolean byDate,
                              final ContestCallback callback) {
        ValueEventListener handler = new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                boolean empty;
                if (dataSnapshot.getValue() instanceof HashMap) {
                    final Map<String, ContestAnswer> data = dataSnapshot.getValue(new GenericTypeIndicator<HashMap<String, ContestAnswer>>() {
                    });
                    if (data != null) {
                        // The empty flag is taken from the raw entries before filtering, so 3
                        // entries that are all hidden give an empty list with empty false.
                        empty = data.entrySet().isEmpty();
                        for (Map.Entry<String, ContestAnswer> entry : data.entrySet()) {
                            ContestAnswer answer = entry.getValue();
                            if (answer.hidden != null && answer.hidden) {
                                continue;
                            }
                            // Only the value 1 marks an answer as deleted; null or any other value
                            // keeps it.
                            if (answer.deleted != null && answer.deleted == 1) {
                                continue;
                            }
                            answer.id = entry.getKey();
                            answer.languageStr = languageNames.get(answer.language);
                            // voted is only ever set to true here, when the votes map has userId
                            // as a key; a null votes map leaves it unchanged.
                            if (answer.votes != null) {
                                if (answer.votes.containsKey(userId)) {
                                    answer.voted = true;
                                }
                            }
                            answers.add(answer);
                        }
                    } else {
                        empty = true;
                    }
                } else {
                    empty = true;
                }
                view.hideProgress();
                callback.onAnswersLoaded(answers, empty);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                handleError(databaseError);
                callback.onAnswersLoaded(answers, true);
            }
        };
        // The path already contains the contest id, passed in by loadAnswers.
        databaseRef = FirebaseDatabase.getInstance().getReference(answersPath);

        if (byDate) {
            // The 10 answers with the highest date values; the HashMap conversion below drops
            // their order.
            databaseRef.orderByChild("date").limitToLast(10).addListenerForSingleValueEvent(handler);
        } else if (!TextUtils.isEmpty(language)) {
            databaseRef.orderByChild("language").equalTo(language).addListenerForSingleValueEvent(handler);
        } else {
            databaseRef.addListenerForSingleValueEvent(handler);
        }
    }

    /**
     * Works without sign-in and without opening progress, although it hides progress when it
     * finishes. Returns up to 20 answers whose userId matches. Only hidden entries are skipped
     * here; the deleted flag is not checked. Results go into a local list, not the shared answers
     * field; a failure sends null and no data sends an empty list.
     */
    public void loadUserAnswers(String contestId, String userId, final ContestCallback callback) {
        databaseRef = FirebaseDatabase.getInstance().getReference(answersPath + "/" + contestId);
        databaseRef.orderByChild("userId").equalTo(userId).limitToFirst(20).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                final ArrayList<ContestAnswer> answers = new ArrayList<>();
                if (dataSnapshot.getValue() instanceof HashMap) {
                    final Map<String, ContestAnswer> data = dataSnapshot.getValue(new GenericTypeIndicator<HashMap<String, ContestAnswer>>() {
                    });
                    if (data != null) {
                        for (Map.Entry<String, ContestAnswer> entry : data.entrySet()) {
                            ContestAnswer answer = entry.getValue();
                            if (answer.hidden != null && answer.hidden) {
                                continue;
                            }
                            answer.id = entry.getKey();
                            answer.languageStr = languageNames.get(answer.language);
                            answers.add(answer);
                        }
                    }
                }
                view.hideProgress();
                callback.onAnswers(answers);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                handleError(databaseError);
                callback.onAnswers(null);
            }
        });
    }

    /**
     * When EmptyUtils reports the language as empty, returns without calling the callback at all.
     * Otherwise reports how many children of the contest node have that language value.
     */
    public void countAnswersInLanguage(String contestId, String language, final ContestCallback callback) {
        if (EmptyUtils.isEmptyString(language)) {
            return;
        }
        databaseRef = FirebaseDatabase.getInstance().getReference(answersPath + "/" + contestId);
        databaseRef.orderByChild("language").equalTo(language).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(final DataSnapshot dataSnapshot) {
                if (dataSnapshot == null) {
                    callback.onCount(0L);
                } else {
                    callback.onCount(dataSnapshot.getChildrenCount());
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                // A cancelled query reports 0 and shows no error, so failure cannot be told apart
                // from a count of zero.
                callback.onCount(0);
            }
        });
    }

    /**
     * The caller sets answer.voted to the state it wants before calling: true adds the user's vote
     * and false removes it. The transaction runs on answersPath/contestId/answer.id.
     */
    public void voteAnswer(final String contestId, final ContestAnswer answer, final String userId, final ContestCallback callback) {
        ensureAuthenticated(new TaskCallback() {
            @Override
            public void onSuccess() {
                String path = answersPath + "/" + contestId + "/" + answer.id;
                applyVote(path, answer, userId, callback);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                callback.onResult(false);
            }
        }, false);
    }

    private void applyVote(String path, final ContestAnswer answer, final String userId, final ContestCallback callback) {
        databaseRef = FirebaseDatabase.getInstance().getReference(path);
        databaseRef.runTransaction(new Transaction.Handler() {
            @Override
            public Transaction.Result doTransaction(MutableData mutableData) {
                ContestAnswer storedAnswer = mutableData.getValue(ContestAnswer.class);
                if (storedAnswer == null) {
                    return Transaction.success(mutableData);
                }
                if (answer.voted) {
                    storedAnswer.votesCount++;
                    storedAnswer.votes.put(userId, true);
                } else {
                    storedAnswer.votesCount--;
                    storedAnswer.votes.remove(userId);
                }
                mutableData.setValue(storedAnswer);
                return Transaction.success(mutableData);
            }

            @Override
            public void onComplete(DatabaseError databaseError, boolean committed, DataSnapshot dataSnapshot) {
                // Also called on success: with a null error it only hides progress. The committed
                // flag is not consulted; the result is true whenever there is no error.
                handleError(databaseError);
                if (databaseError != null) {
                    callback.onResult(false);
                } else {
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * Pushes the answer as a new child of the contest node; answer.id is set only after the write
     * succeeds.
     */
    public void submitAnswer(final String contestId, final ContestAnswer answer, final ContestCallback callback) {
        ensureAuthenticated(new TaskCallback() {
            @Override
            public void onSuccess() {
                showProgress("Submitting...");
                String path = answersPath + "/" + contestId;
                writeAnswer(path, answer, callback);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                callback.onResult(false);
            }
        }, false);
    }

    /**
     * setValue replaces the whole node at contest.id, so any child not present in contest is
     * removed.
     */
    public void updateContest(final Contest contest, final ContestCallback callback) {
        ensureAuthenticated(new TaskCallback() {
            @Override
            public void onSuccess() {
                showProgress("Creating...");
                databaseRef = FirebaseDatabase.getInstance().getReference(settingsPath + "/" + contest.id);
                databaseRef.setValue(contest).addOnCompleteListener(new WriteListener(callback));
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                callback.onResult(false);
            }
        }, false);
    }

    /**
     * Replaces the whole stored answer at answer.id with the given object.
     */
    public void updateAnswer(final String contestId, final ContestAnswer answer, final ContestCallback callback) {
        ensureAuthenticated(new TaskCallback() {
            @Override
            public void onSuccess() {
                showProgress("Processing...");
                databaseRef = FirebaseDatabase.getInstance().getReference(answersPath + "/" + contestId + "/" + answer.id);
                databaseRef.setValue(answer).addOnCompleteListener(new WriteListener(callback));
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                callback.onResult(false);
            }
        }, false);
    }

    /**
     * Creates a new contest under a generated key; contest.id is filled in only when the write
     * succeeds.
     */
    public void saveContest(final Contest contest, final ContestCallback callback) {
        ensureAuthenticated(new TaskCallback() {
            @Override
            public void onSuccess() {
                showProgress("Creating...");
                writeContest(settingsPath, contest, callback);
            }

            @Override
            public void onError(Exception e) {
                handleError(e);
                callback.onResult(false);
            }
        }, false);
    }

    /**
     * push() creates the key on the client before any network traffic, so the id is known at once.
     * It is copied into contest.id only on success, after the object was written.
     */
    private void writeContest(String path, final Contest contest, final ContestCallback callback) {
        databaseRef = FirebaseDatabase.getInstance().getReference(path);
        DatabaseReference ref = databaseRef.push();
        final String contestId = ref.getKey();
        ref.setValue(contest).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                // With no exception this call only hides progress.
                handleError(task.getException());
                if (task.getException() != null) {
                    callback.onResult(false);
                } else {
                    contest.id = contestId;
                    callback.onResult(true);
                }
            }
        });
    }

    /**
     * Works in the same way as writeContest, but for an answer under the given contest path.
     */
    private void writeAnswer(String path, final ContestAnswer contestAnswer, final ContestCallback callback) {
        databaseRef = FirebaseDatabase.getInstance().getReference(path);
        DatabaseReference ref = databaseRef.push();
        final String answerId = ref.getKey();
        ref.setValue(contestAnswer).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                handleError(task.getException());
                if (task.getException() != null) {
                    callback.onResult(false);
                } else {
                    contestAnswer.id = answerId;
                    callback.onResult(true);
                }
            }
        });
    }

    private void showLoading() {
        showProgress("Loading...");
    }

    /**
     * Leaves an already showing dialog in place, with its message unchanged, instead of opening a
     * second one.
     */
    private void showProgress(String message) {
        if (!view.isProgressShowing()) {
            view.showProgress(message);
        }
    }

    private void handleError(DatabaseError error) {
        handleError(error, null);
    }

    private void handleError(Exception e) {
        handleError(null, e);
    }

    /**
     * Always hides progress first. It then shows the database error message, the exception, or
     * both, and with neither it does nothing more.
     */
    private void handleError(DatabaseError de, Exception e) {
        view.hideProgress();
        if (de != null) {
            ErrorReporter.showError(view, de.getMessage());
        }
        if (e != null) {
            ErrorReporter.showException(view, e);
        }
    }

    /**
     * Only switches to the test nodes; passing false keeps the current paths and does not switch
     * back.
     */
    public void setTestMode(boolean isTest) {
        if (isTest) {
            this.answersPath = "contest_answers_test";
            this.settingsPath = "contest_settings_test";
        }
    }

    /**
     * Shared completion handler for updateContest and updateAnswer: it hides progress and reports
     * true only when the task has no exception.
     */
    private class WriteListener implements OnCompleteListener<Void> {
        private ContestCallback listener;

        public WriteListener(ContestCallback listener) {
            this.listener = listener;
        }

        @Override
        public void onComplete(Task<Void> task) {
            handleError(task.getException());
            if (task.getException() != null) {
                listener.onResult(false);
            } else {
                listener.onResult(true);
            }
        }
    }
}
