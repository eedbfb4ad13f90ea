/*
 * Shows the current translation contest and lets the user submit one entry per language pair,
 * browse entries, and, for admins, edit, close or create contests. onCreate reads the user and
 * mode from the arguments and loads the language map. onCreateView binds the views and starts an
 * asynchronous load of the first contest from ContestRepository, followed by the user's own
 * answers. Those results fill the shared contest and answers fields, which later drive validation,
 * the share text and the extras sent to the answers, filter and editor activities.
 * onActivityResult routes each of those activities' results back by request code, either redrawing
 * the contest, reloading it or reopening the answer list.
 */
package com.bratedex.ui.contests;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.transition.TransitionManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.contests.Contest;
import com.bratedex.model.contests.ContestAnswer;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.contests.data.ContestCallback;
import com.bratedex.ui.contests.data.ContestRepository;
import com.bratedex.ui.termHelp.dialogs.CloseReasonDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.TextHelper;
import com.bratedex.util.share.ShareHelper;
import com.bratedex.util.db.DatabaseQueries;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

public class ContestsListFragment extends BaseFragment {

    /**
     * SELECT_LANG_REQUEST_CODE is used by the language picker. The filter activity uses
     * CONTEST_ANSWERS_RETURN_REQUEST_CODE. The answer lists use CONTEST_ANSWERS_REQUEST_CODE. The
     * two item codes share the value 102, so results from the edit and create screens both reach
     * the CONTEST_ITEM_RETURN_REQUEST_CODE branch.
     */
    private static final int SELECT_LANG_REQUEST_CODE = 2006;
    private static final int CONTEST_ANSWERS_REQUEST_CODE = 100;
    private static final int CONTEST_ITEM_REQUEST_CODE = 102;
    private static final int CONTEST_ANSWERS_RETURN_REQUEST_CODE = 101;
    private static final int CONTEST_ITEM_RETURN_REQUEST_CODE = 102;

    @Bind(R.id.noResults)   TextView noResults;
    @Bind(R.id.parentLayout)
    LinearLayout parentLayout;
    @Bind(R.id.user_answer)
    LinearLayout userAnswer;
    @Bind(R.id.admin_panel) LinearLayout adminPanel;
    @Bind(R.id.submit)  Button submit;
    @Bind(R.id.my_entry)    Button myEntry;
    @Bind(R.id.close)   Button close;
    @Bind(R.id.edit)    Button edit;
    @Bind(R.id.show_all)    Button showAll;
    @Bind(R.id.share)   Button share;
    @Bind(R.id.language)    EditText language;
    @Bind(R.id.explanation) EditText explanation;
    @Bind(R.id.contest_title)   TextView contestTitle;
    @Bind(R.id.sentence_title)  TextView sentenceTitle;
    @Bind(R.id.sentence_source) TextView sentenceSource;
    @Bind(R.id.sentence_url) TextView sentenceUrl;
    @Bind(R.id.entriesEndDate)
    TextView entriesEndDate;
    @Bind(R.id.votesEndDate)
    TextView votesEndDate;
    @Bind(R.id.language_source)
    TextView languageSource;
    @Bind(R.id.languageTotal) TextView languageTotal;

    private boolean isTest;
    private boolean isAdmin;
    /**
     * Set by showFieldError and hasSubmittedPair, and reset to false at the start of each
     * validation pass. It decides whether a new error takes focus, and whether submission stops.
     */
    private boolean hasFieldError;

    private String userUuid;
    private String userName;
    private String userAvatar;
    /**
     * A key of languages; the field displays the matching value. It is reset to an empty string by
     * resetForm, and validation treats empty as "not chosen".
     */
    private String selectedLanguage;
    /**
     * When non-empty, the answer list for this language opens automatically once the user's
     * answers have loaded.
     */
    private String languageFilter;

    private boolean userCpn;
    private MembershipType membership;

    private Contest contest;
    /**
     * The current user's own entries for the loaded contest. It stays null until loadUserAnswers
     * returns a non-null list or the first successful submission creates one.
     */
    private ArrayList<ContestAnswer> answers;
    private long userEid;

    private ContestRepository repository;
    /**
     * Maps a language key to its display name, in the order the database query returns. The same
     * map feeds the picker and the entry's language name.
     */
    private LinkedHashMap<String, String> languages;

    /**
     * Requires an arguments bundle, because getArguments() is dereferenced without a check. The
     * repository is created and put into test mode before any load, so every later call uses the
     * same mode.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);
        Bundle extras = getArguments();
        isTest = extras.getBoolean("EXTRA_IS_TEST", false);
        repository = new ContestRepository(activity, true);
        repository.setTestMode(isTest);
        languageFilter = extras.getString("EXTRA_LANG_FILTER");
        userUuid = extras.getString("EXTRA_USER_UUID");
        userEid = extras.getLong("EXTRA_USER_EID");
        userName = extras.getString("EXTRA_USER_NAME");
        userAvatar = extras.getString("EXTRA_USER_AVATAR");
        userCpn = extras.getBoolean("EXTRA_USER_CPN");
        membership = (MembershipType) extras.getSerializable("EXTRA_USER_MEMBERSHIP");
        // Admin rights come only from checking the user uuid against AppUtils' whitelist.
        isAdmin = AppUtils.isInLimitedWhitelist(userUuid);
        // Languages are loaded here, before the view exists, because both the picker and the
        // result handling read the map.
        loadLanguages();
    }

    private void loadLanguages() {
        languages = DatabaseQueries.getLanguageNameLinkedMap();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // inject the view
        final View view = inflater.inflate(R.layout.contest_fragment_list, container, false);
        ButterKnife.bind(this, view);
        if (isAdmin) adminPanel.setVisibility(View.VISIBLE);
        loadContests();
        return view;
    }

    /** Loads the current contest and the user's answers to it */
    private void loadContests() {
        // Uses only the first contest in the list. The answers request is nested so it runs only
        // once a contest id is known. The trailing false is passed through to the repository
        // unchanged.
        repository.loadContests(new ContestCallback() {
            @Override
            public void onContests(List<Contest> contests) {
                // With no contest the screen switches to the "No contest" state. The menu is
                // invalidated so onCreateOptionsMenu drops the filter.
                if (EmptyUtils.isEmpty(contests)) {
                    setLoadingState(true);
                    activity.supportInvalidateOptionsMenu();
                    contest = null;
                } else {
                    contest = contests.get(0);
                    showContest();
                    activity.supportInvalidateOptionsMenu();
                    // A null answer list leaves the previous answers and form untouched. The
                    // language filter is applied inside this callback, so the answers activity
                    // receives the user's answers in its extras.
                    repository.loadUserAnswers(contest.id, userUuid, new ContestCallback() {
                        @Override
                        public void onAnswers(ArrayList<ContestAnswer> contestAnswers) {
                            if (contestAnswers != null) {
                                answers = contestAnswers;
                                resetForm();
                            }
                            if (!EmptyUtils.isEmptyString(languageFilter)) {
                                openContestAnswers(languageFilter);
                            }
                        }
                    });
                }
            }
        }, false);
    }

    /**
     * Fills every contest text from the contest field, and may run again after an edit returns new
     * data. Source and URL rows are hidden when their strings are empty.
     */
    private void showContest() {
        setLoadingState(false);

        languageSource.setVisibility(View.VISIBLE);
        entriesEndDate.setVisibility(View.VISIBLE);
        votesEndDate.setVisibility(View.VISIBLE);

        sentenceTitle.setText(contest.source_text);
        if (EmptyUtils.isEmptyString(contest.text_source)) {
            sentenceSource.setVisibility(View.GONE);
        } else {
            sentenceSource.setVisibility(View.VISIBLE);
            sentenceSource.setText(Html.fromHtml("Source: <b>" + contest.text_source + "</b>"));
        }

        if (EmptyUtils.isEmptyString(contest.source_url)) {
            sentenceUrl.setVisibility(View.GONE);
        } else {
            sentenceUrl.setVisibility(View.VISIBLE);
            sentenceUrl.setText(contest.source_url);
        }

        contestTitle.setText(contest.title);
        languageSource.setText(Html.fromHtml("Source language: <b>" + contest.languageStr + "</b>"));
        // The end dates are taken as epoch milliseconds and formatted by
        // AppUtils.formatTimeOrDate.
        entriesEndDate.setText(Html.fromHtml("Entry submission until: <b>" + AppUtils.formatTimeOrDate(new Date(contest.end_entries_date)) + "</b>"));
        votesEndDate.setText(Html.fromHtml("Voting until: <b>" + AppUtils.formatTimeOrDate(new Date(contest.end_voting_date)) + "</b>"));

        // set UI for new contest (allow addition)
        if (contest.isNewEntriesAllowed()) {
            userAnswer.setVisibility(View.VISIBLE);
        } else {
            // When entries are closed, submit stays visible (setLoadingState just showed it) but
            // is disabled, and the entry form is hidden.
            submit.setEnabled(false);
            userAnswer.setVisibility(View.GONE);
        }
        // This has to run after setLoadingState(false), which always shows showAll; in the other
        // order the contest's rule would be overwritten.
        if (contest.showAllEntries()) {
            showAll.setVisibility(View.VISIBLE);
        } else {
            showAll.setVisibility(View.GONE);
        }
    }

    /** Switches between the "No contest" state and the contest view */
    private void setLoadingState(boolean isLoadingState) {
        // myEntry and the entry form are not touched here; resetForm and the close handler manage
        // myEntry separately.
        if (isLoadingState) {
            noResults.setVisibility(View.VISIBLE);
            parentLayout.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            showAll.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
            edit.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
        } else {
            noResults.setVisibility(View.GONE);
            parentLayout.setVisibility(View.VISIBLE);
            submit.setVisibility(View.VISIBLE);
            showAll.setVisibility(View.VISIBLE);
            close.setVisibility(View.VISIBLE);
            edit.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectFromListActivity.SelectionType type;
        if (requestCode == SELECT_LANG_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            type = (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");
            switch (type) {
                case language:
                    selectedLanguage = data.getStringExtra("EXTRA_DATA_SELECTED");
                    hasFieldError = false;
                    // An empty choice, or a language the user already has a live entry in, clears
                    // the field. In the second case hasSubmittedPair has already shown the error.
                    if (TextUtils.isEmpty(selectedLanguage) || hasSubmittedPair()) {
                        language.setText("");
                    } else {
                        setFieldBackground(language, R.drawable.spinner_arrow);
                        language.setText(languages.get(selectedLanguage));
                        // The count updates asynchronously with an animated transition. For
                        // example, a count of 0 shows the "be the first" text, while 5 shows
                        // "Total entries in this language: 5".
                        repository.countAnswersInLanguage(contest.id, selectedLanguage, new ContestCallback() {
                            @Override
                            public void onCount(long count) {
                                TransitionManager.beginDelayedTransition(userAnswer);
                                languageTotal.setVisibility(View.VISIBLE);
                                if (count == 0) {
                                    languageTotal.setText("There are no entries in this language yet. Be the first!");
                                } else {
                                    languageTotal.setText("Total entries in this language: " + count);
                                }
                            }
                        });
                    }
                    break;
            }
        } else if (requestCode == CONTEST_ANSWERS_RETURN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The filter activity returns a language, and the answer list opens filtered to it.
            openContestAnswers(data.getStringExtra("EXTRA_LANGUAGE"));
        } else if (requestCode == CONTEST_ITEM_RETURN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Results from edit and create both arrive here. The field is replaced with whatever
            // was unwrapped, and the screen is redrawn only when that is non-null.
            contest = Parcels.unwrap(data.getParcelableExtra("EXTRA_CONTEST_ITEM"));
            if (contest != null) { // update local contest with new data
                showContest();
            }
        } else if (requestCode == CONTEST_ANSWERS_REQUEST_CODE && data != null) {
            if (data.getBooleanExtra("EXTRA_NEED_UPDATE", false)) {
                loadContests();
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The filter is offered only while a contest is shown.
        if (contest != null) inflateMenu(R.menu.filter_menu, inflater, menu);
        else menu.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The filter screen gets the current contest, and its result comes back through
        // CONTEST_ANSWERS_RETURN_REQUEST_CODE.
        if (item.getItemId() == R.id.filter) {
            Intent intent = new Intent(activity, ContestFilterActivity.class);
            intent.putExtra("EXTRA_CONTEST_ITEM", Parcels.wrap(contest));
            startActivityForResult(intent, CONTEST_ANSWERS_RETURN_REQUEST_CODE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the full entry list, not just the user's own, optionally limited to language. A null
     * language (from show all) means no filter.
     */
    private void openContestAnswers(String language) {
        Intent intent = new Intent(activity, ContestAnswersActivity.class);
        intent.putExtra("EXTRA_CONTEST_ITEM", Parcels.wrap(contest));
        intent.putExtra("EXTRA_USER_UUID", userUuid);
        intent.putExtra("EXTRA_USER_EID", userEid);
        intent.putExtra("EXTRA_IS_TEST", isTest);
        intent.putExtra("EXTRA_USER_NAME", userName);
        intent.putExtra("EXTRA_IS_ADMIN", isAdmin);
        intent.putExtra("EXTRA_USER_AVATAR", userAvatar);
        intent.putExtra("EXTRA_USER_CPN", userCpn);
        intent.putExtra("EXTRA_USER_MEMBERSHIP", membership);
        intent.putExtra("EXTRA_MY_ANSWERS_MODE", false);
        intent.putExtra("EXTRA_CONTEST_ANSWER", Parcels.wrap(answers));
        intent.putExtra("EXTRA_LANGUAGE", language);
        startActivityForResult(intent, CONTEST_ANSWERS_REQUEST_CODE);
    }

    /**
     * Deleted answers are skipped, so a user can enter a pair again after deleting their entry. On
     * a match it shows the one-per-pair error on the language field and sets hasFieldError itself.
     * An empty or null answer list returns false.
     */
    private boolean hasSubmittedPair() {
        if (!EmptyUtils.isEmpty(answers)) {
            for (ContestAnswer answer : answers) {
                // if user has earlier stored entries in this pair, check
                if (!answer.isDeleted()) {
                    if (answer.language.equals(selectedLanguage)) {
                        showFieldError(language, "Only one entry is allowed per pair. \nYou have already submitted an entry in this pair.", true);
                        hasFieldError = true;
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * The same extras as openContestAnswers, but in my-answers mode and without a language.
     */
    private void openMyAnswers() {
        Intent intent = new Intent(activity, ContestAnswersActivity.class);
        intent.putExtra("EXTRA_MY_ANSWERS_MODE", true);
        intent.putExtra("EXTRA_CONTEST_ITEM", Parcels.wrap(contest));
        intent.putExtra("EXTRA_CONTEST_ANSWER", Parcels.wrap(answers));
        intent.putExtra("EXTRA_USER_UUID", userUuid);
        intent.putExtra("EXTRA_USER_EID", userEid);
        intent.putExtra("EXTRA_IS_TEST", isTest);
        intent.putExtra("EXTRA_USER_NAME", userName);
        intent.putExtra("EXTRA_IS_ADMIN", isAdmin);
        intent.putExtra("EXTRA_USER_AVATAR", userAvatar);
        intent.putExtra("EXTRA_USER_CPN", userCpn);
        intent.putExtra("EXTRA_USER_MEMBERSHIP", membership);
        startActivityForResult(intent, CONTEST_ANSWERS_REQUEST_CODE);
    }

    /**
     * Only ACTION_UP opens the picker, so a tap opens it once; other actions return false and fall
     * through to the EditText.
     */
    @OnTouch(R.id.language)
    boolean onLanguageClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return false;
        SelectFromListActivity.startForResult(this, SelectFromListActivity.SelectionType.language, languages, SELECT_LANG_REQUEST_CODE, 0, true);
        return true;
    }

    @OnClick(R.id.my_entry) void onMyEntryClick() {
        // Clears any pending errors and focus on both fields before leaving the screen. Passing -1
        // as the resource keeps the explanation's background.
        setFieldBackground(language, R.drawable.spinner_arrow);
        setFieldBackground(explanation, -1);
        openMyAnswers();
    }

    @OnClick(R.id.submit) void onSubmitAnswerClick() {
        AppUtils.hideKeyboard(getActivity());
        hasFieldError = false;
        // This re-checks the deadline at click time, because the screen may have been drawn while
        // entries were still open.
        if (!contest.isNewEntriesAllowed()) {
            submit.setEnabled(false);
            Toast.makeText(getContext(), String.format("Submission ended %s. Only voting is underway", AppUtils.formatTimeOrDate(new Date(contest.end_entries_date))), Toast.LENGTH_LONG).show();
            return;
        }
        final String explanationText = explanation.getText().toString();
        // Checks do not return early, so every failing field shows its error in the same pass. For
        // example, with both fields empty the explanation error takes focus, and the language
        // error is shown without taking it.
        if (TextUtils.isEmpty(explanationText)) {
            showFieldError(explanation, getString(R.string.error_field_required), false);
        }
        if (TextUtils.isEmpty(selectedLanguage)) {
            showFieldError(language, getString(R.string.error_field_required), true);
        }
        // The result is ignored because hasSubmittedPair records a failure in hasFieldError, which
        // the next check reads.
        hasSubmittedPair();
        if (hasFieldError) {
            return;
        }
        final String confirmMessage = "You are about to submit your translation for voting. By submitting your entry you agree to have your name and profile picture shown next to your entry when the contest ends.";
        MessageDialog.show5(getContext(), "Submitting entry", confirmMessage, "Confirm", "Cancel", new MessageDialog.MessageDialogCallback() {
            @Override
            public void onOk() {
                // explanationText and selectedLanguage are captured when OK is tapped. The entry
                // stores the language key together with its display name.
                final ContestAnswer answer = new ContestAnswer(userName, userUuid, userEid, userAvatar, userCpn, membership, explanationText, selectedLanguage, languages.get(selectedLanguage));
                repository.submitAnswer(contest.id, answer, new ContestCallback() {
                    @Override
                    public void onResult(boolean success) {
                        // On success the new entry is added to the local list, which keeps
                        // hasSubmittedPair accurate without a reload, then the form is cleared and
                        // the user's entries are shown. A failed submit changes nothing.
                        if (success) {
                            Toast.makeText(getContext(), "Your entry has been submitted", Toast.LENGTH_SHORT).show();
                            if (answers == null) {
                                answers = new ArrayList<>();
                            }
                            answers.add(answer);
                            resetForm();
                            openMyAnswers();
                        }
                    }
                });
            }
        });
    }

    @OnClick(R.id.show_all) void onShowAllClick() {
        setFieldBackground(language, R.drawable.spinner_arrow);
        setFieldBackground(explanation, -1);
        // A null language opens the unfiltered list.
        openContestAnswers(null);
    }

    @OnClick(R.id.edit) void onEditClick() {
        // The edited contest returns under code 102 and is redrawn in onActivityResult.
        Intent intent = new Intent(activity, NewContestActivity.class);
        intent.putExtra("EXTRA_IS_TEST", isTest);
        intent.putExtra("EXTRA_CONTEST", Parcels.wrap(contest));
        startActivityForResult(intent, CONTEST_ITEM_REQUEST_CODE);
    }

    @OnClick(R.id.close) public void onCloseContestClick() {
        // The contest is marked closed with the reason before the update is sent. Only a
        // successful update hides myEntry and switches to the "No contest" state.
        CloseReasonDialog.show(getActivity(), "Close this contest", "Close contest", true, new CloseReasonDialog.CloseCallback() {
            @Override
            public void onReasonSubmitted(String reason) {
                contest.closed = true;
                contest.closeReason = reason;
                repository.updateContest(contest, new ContestCallback() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {
                            myEntry.setVisibility(View.GONE);
                            setLoadingState(true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the editor without a contest. Its result shares code 102 with editing.
     */
    @OnClick(R.id.create) void onCreateNewContestClick() {
        Intent intent = new Intent(activity, NewContestActivity.class);
        intent.putExtra("EXTRA_IS_TEST", isTest);
        startActivityForResult(intent, CONTEST_ITEM_REQUEST_CODE);
    }

    @OnClick(R.id.share) void onContestShareClick(View you) {
        // The clicked view is passed as the share menu's anchor. The description quotes the full
        // source text, while the shorter message uses the text as reduced by TextHelper.
        ShareHelper shareHelper = new ShareHelper(this, you, "New LinguaHub contest", "https://go.linguahub.example/mobile-translation-contest");
        shareHelper.description = "How would you translate \"" + contest.source_text + "\"? Propose your translation via LinguaHub Mobile https://go.linguahub.example/mobile-translation-contest";
        shareHelper.message = "How would you #translate \"" + TextHelper.truncateToThreeWords(contest.source_text) + "\"? Propose your #translation via @LinguaHub Mobile";
        shareHelper.showShareMenu();
    }

    /**
     * myEntry is shown only when the user has at least one stored answer. selectedLanguage is set
     * to "" rather than null so later emptiness checks treat the form as blank.
     */
    private void resetForm() {
        if (!EmptyUtils.isEmpty(answers)) {
            myEntry.setVisibility(View.VISIBLE);
        } else {
            myEntry.setVisibility(View.GONE);
        }
        language.setText("");
        explanation.setText("");
        selectedLanguage = "";
    }

    /**
     * Sets field's background and clears errors
     * @param resourceId applied only where it is > 0
     */
    private void setFieldBackground(TextView field, int resourceId) {
        // For example, spinner_arrow is applied to the language field, while -1 for explanation
        // skips the background change and only focus and error are cleared.
        if (resourceId > 0) {
            field.setBackgroundResource(resourceId);
        }
        field.clearFocus();
        field.setError(null);
    }

    /**
     * Only the first error in a validation pass requests focus, because hasFieldError is still
     * false then. dropBackground removes the language field's spinner background while its error
     * shows; setFieldBackground restores it.
     */
    private void showFieldError(TextView field, String message, boolean dropBackground) {
        if (dropBackground) {
            field.setBackground(null);
        }
        field.setError(message);
        if (!hasFieldError) {
            field.requestFocus();
        }
        hasFieldError = true;
    }
}
