/*
 * Shows one contest with its answers in a paginated RecyclerView, and lets the user submit, vote
 * on, share, hide or delete entries or close the contest. onCreate reads the contest, the user's
 * details and the mode from the intent, then calls setupList before loadAnswers, because
 * loadAnswers uses the adapter and list controller that setupList creates. loadAnswers either
 * shows the answers passed in (my-answers mode) or fetches them from ContestRepository for a
 * language. User actions arrive as ContestAnswersAdapter.ContestActionListener callbacks; each
 * writes through the repository and, on success, updates the adapter and returns EXTRA_NEED_UPDATE
 * to the caller.
 */
package com.bratedex.ui.contests;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.model.contests.Contest;
import com.bratedex.model.contests.ContestAnswer;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.contests.data.ContestCallback;
import com.bratedex.ui.contests.data.ContestRepository;
import com.bratedex.ui.contests.adapters.ContestAnswersAdapter;
import com.bratedex.ui.termHelp.dialogs.CloseKudozDialog;
import com.bratedex.ui.termHelp.dialogs.HideTranslationDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.TextHelper;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.share.ShareHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

public class ContestAnswersActivity extends BaseActivity implements ContestAnswersAdapter.ContestActionListener {

	@Bind(R.id.refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;

	@Bind(R.id.list)
	RecyclerView recyclerView;

	@Bind(R.id.toolbar)
	Toolbar toolbar;

	@Bind(R.id.title)
	TextView title;

	/**
	 * When true, loadAnswers shows the answers list instead of fetching. onShowAllEntries and a
	 * request-101 result set it back to false.
	 */
	private boolean myAnswersMode;

	private boolean isTest;

	private ContestRepository contestApi;

	private Contest contest;

	private PaginatedRecyclerController<ContestAnswer, PaginatedRecyclerController.ItemViewHolder> listComponent;

	private ContestAnswersAdapter answersAdapter;

	/**
	 * Language key passed to the fetch and used for the filter label; onShowAllEntries sets it to
	 * null before reloading.
	 */
	private String language;

	/**
	 * Filled lazily by getLanguages; maps the keys held in language and pairLanguage to the names
	 * shown on screen.
	 */
	private LinkedHashMap<String, String> languageMap;

	private String userName;

	private String userUuid;

	private long userEid;

	private String userAvatar;

	private MembershipType membershipType;

	private boolean userCpn;

	/**
	 * The user's own entries, seeded from the intent and extended after each successful submit;
	 * used for my-answers mode and for the one-entry-per-pair check.
	 */
	private ArrayList<ContestAnswer> answers;

	/**
	 * Language chosen for the draft entry; onSubmit refuses to go on while it is empty.
	 */
	private String pairLanguage;

	private boolean isAdmin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contest_activity_detail);

		ButterKnife.bind(this);

		AppUtils.setupToolbar(this, toolbar);

		Intent intent = getIntent();
		myAnswersMode = intent.getBooleanExtra("EXTRA_MY_ANSWERS_MODE", false);
		isTest = intent.getBooleanExtra("EXTRA_IS_TEST", false);
		// The contest must be present, since title.setText and setupList read it directly.
		contest = Parcels.unwrap(intent.getParcelableExtra("EXTRA_CONTEST_ITEM"));
		answers = Parcels.unwrap(intent.getParcelableExtra("EXTRA_CONTEST_ANSWER"));
		userName = intent.getStringExtra("EXTRA_USER_NAME");
		userUuid = intent.getStringExtra("EXTRA_USER_UUID");
		userEid = intent.getLongExtra("EXTRA_USER_EID", 0);
		userAvatar = intent.getStringExtra("EXTRA_USER_AVATAR");
		userCpn = intent.getBooleanExtra("EXTRA_USER_CPN", false);
		membershipType = (MembershipType) intent.getSerializableExtra("EXTRA_USER_MEMBERSHIP");
		language = intent.getStringExtra("EXTRA_LANGUAGE");
		isAdmin = intent.getBooleanExtra("EXTRA_IS_ADMIN", false);
		// Test mode is applied before the first load, so every request made here uses it.
		contestApi = new ContestRepository(this, true);
		contestApi.setTestMode(isTest);

		title.setText(contest.title);

		setupList();
		setupRefresh();
		loadAnswers();
	}

	private void setupList() {
		// Setup recyclerview and its adapter.
		recyclerView.setHasFixedSize(true);
		// getLanguages().get returns null for a null or unknown key, so the adapter can receive a
		// null filter name.
		answersAdapter = new ContestAnswersAdapter(this, this, userUuid, contest, myAnswersMode, getLanguages().get(language));
		answersAdapter.setAllEntriesEnabled(true);
		answersAdapter.setCanModerate(isAdmin);

		// closed is a Boolean that may be null; null counts as open, so only an explicit true
		// makes the list read-only.
		if (contest.closed != null && contest.closed) {
			answersAdapter.setReadOnly(true);
		}

		((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
		listComponent = new PaginatedRecyclerController<>(
				recyclerView,
				R.layout.contest_answers_list_item,
				answersAdapter,
				false);

		// Seeds the list with two entries, one built from the contest and one empty, before any
		// answers are loaded.
		ArrayList<ContestAnswer> adapterItems = new ArrayList<>();
		adapterItems.add(new ContestAnswer(contest));
		adapterItems.add(new ContestAnswer());
		listComponent.setItems(adapterItems);
	}

	private void setupRefresh() {

		swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadAnswers();
			}
		});
	}

	private void stopRefreshing() {

		// Posting runs setRefreshing(false) on the UI thread, whichever thread calls
		// stopRefreshing.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(false);
			}
		});
	}

	private void loadAnswers() {
		// My-answers mode needs no request, so the refresh spinner is stopped as soon as the list
		// is set.
		if (myAnswersMode) {
			answersAdapter.setEmptyState(false, false);
			answersAdapter.setAllEntriesEnabled(true);
			answersAdapter.setFilter(true, null);
			// Hands the controller a copy, so later additions to answers in onSubmit do not change
			// its list behind its back.
			List<ContestAnswer> newAdapterItems = new ArrayList<>();
			newAdapterItems.addAll(answers);
			listComponent.setItems(newAdapterItems);
			// Scrolling is posted so it runs after the RecyclerView has taken the new items.
			recyclerView.post(new Runnable() {
				@Override
				public void run() {
					recyclerView.scrollToPosition(0);
				}
			});
			stopRefreshing();

		} else {
			answersAdapter.setFilter(false, getLanguages().get(language));
			contestApi.loadAnswers(contest.id, userUuid, language, new ContestCallback() {

				@Override
				public void onAnswersLoaded(List<ContestAnswer> loadedAnswers, boolean allLoaded) {
					stopRefreshing();
					// The empty state depends both on an empty page and on whether every answer is
					// loaded; fetched lists disable entries, unlike my-answers mode.
					answersAdapter.setEmptyState(loadedAnswers.isEmpty(), allLoaded);
					answersAdapter.setAllEntriesEnabled(false);
					listComponent.setItems(loadedAnswers);
					recyclerView.post(new Runnable() {
						@Override
						public void run() {
							recyclerView.scrollToPosition(0);
						}
					});
				}
			}, false, false);
		}
	}

	@Override
	public void onClose() {

		CloseKudozDialog.show(this, "Close this contest", "Close contest", true, new CloseKudozDialog.CloseCallback() {
			@Override
			public void onReasonSubmitted(String closingReason) {
				// Closing is saved through updateContest, with the closed flag and reason set on
				// the contest.
				contest.closed = true;
				contest.closeReason = closingReason;
				contestApi.updateContest(contest, new ContestCallback() {

					@Override
					public void onResult(boolean ok) {
						// Only a successful update ends the screen, returning the contest id with
						// EXTRA_NEED_UPDATE so the caller can refresh it.
						if (ok) {
							Intent data = new Intent();
							data.putExtra("EXTRA_CONTEST_ITEM", contest.id);
							data.putExtra("EXTRA_NEED_UPDATE", true);
							setResult(RESULT_OK, data);
							finish();
						}
					}
				});
			}
		});
	}

	@Override
	public void onHideAnswer(final ContestAnswer answer) {

		HideTranslationDialog.show(this, "Hide this entry", "Hide entry", new HideTranslationDialog.HideCallback() {

			@Override
			public void onHideConfirmed(String reason) {
				// The hidden flag and reason travel with the whole answer through updateAnswer; on
				// success the row is removed but the screen stays open.
				answer.hidden = true;
				answer.hideReason = reason;
				contestApi.updateAnswer(contest.id, answer, new ContestCallback() {

					@Override
					public void onResult(boolean ok) {
						if (ok) {
							answersAdapter.removeAnswer(answer);
							Intent data = new Intent();
							data.putExtra("EXTRA_NEED_UPDATE", true);
							setResult(RESULT_OK, data);
						}
					}
				});
			}

			@Override
			public void onCancel() {
				// Cancelling clears the adapter's pending hide state for this answer id.
				answersAdapter.clearHideTransaction(answer.id);
			}
		});
	}

	@Override
	public void onDeleteAnswer(final ContestAnswer answer) {

		MessageDialog.showConfirmDialog(this, "Delete entry", "This entry will be deleted? Are you sure?", "Confirm", "Cancel",
				new MessageDialog.MessageDialogCallback() {
					@Override
					public void onOk() {
						// Deletion sets a flag on the answer and goes through the same
						// updateAnswer path as hiding.
						answer.deleted = 1;
						contestApi.updateAnswer(contest.id, answer, new ContestCallback() {

							@Override
							public void onResult(boolean ok) {
								if (ok) {
									answersAdapter.removeAnswer(answer);
									Intent data = new Intent();
									data.putExtra("EXTRA_NEED_UPDATE", true);
									setResult(RESULT_OK, data);
								}
							}
						});
					}

					@Override
					public void onCancel() {
						answersAdapter.clearHideTransaction(answer.id);
					}
				});
	}

	@Override
	public void onShowAllEntries() {
		// With no language and my-answers mode off, loadAnswers fetches every entry.
		language = null;
		myAnswersMode = false;
		loadAnswers();
	}


	@Override
	public void onFilterClick() {
		// Request code 2006 with extra 1; onActivityResult treats an EXTRA_EXTRA of 1 as a filter
		// change.
		SelectFromListActivity.startForResult(this, SelectFromListActivity.SelectionType.language,
				getLanguages(), 2006, 1, true);
	}

	@Override
	public void onLanguageFieldClick() {
		// Same request code with extra 0, so the result is handled as the draft's language.
		SelectFromListActivity.startForResult(this, SelectFromListActivity.SelectionType.language,
				getLanguages(), 2006, 0, true);
	}

	private LinkedHashMap<String, String> getLanguages() {
		// The map is read from the database on first use and reused for the activity's lifetime.
		if (languageMap == null) {
			languageMap = DatabaseQueries.getLanguageNameLinkedMap();
		}

		return languageMap;
	}

	@Override
	public void onSubmit(final String answerText) {
		AppUtils.hideKeyboard(this);
		// Without a chosen pair language, the error shows on the draft and no dialog opens.
		if (TextUtils.isEmpty(pairLanguage)) {
			answersAdapter.setDraftError(getString(R.string.error_field_required));
		} else {
			String description = "You are about to submit your translation for voting. By submitting your entry you agree to have your name and profile picture shown next to your entry when the contest ends.";
			MessageDialog.showConfirmDialog(this, "Submitting entry", description, "Confirm", "Cancel",
					new MessageDialog.MessageDialogCallback() {
						@Override
						public void onOk() {
							// The answer is built only after confirmation and takes pairLanguage
							// and its name as they are at that moment.
							final ContestAnswer answer = new ContestAnswer(
									userName, userUuid, userEid, userAvatar, userCpn, membershipType,
									answerText, pairLanguage, getLanguages().get(pairLanguage));

							contestApi.submitAnswer(contest.id, answer,
									new ContestCallback() {

										@Override
										public void onResult(boolean ok) {
											if (ok) {
												Toast.makeText(ContestAnswersActivity.this, "Your entry has been submitted", Toast.LENGTH_SHORT).show();
												// The intent may carry no answers, so the list is
												// created on the first successful submit.
												if (answers == null) {
													answers = new ArrayList<>();
												}
												answers.add(answer);
												answersAdapter.addAnswer(answer);
												// Resetting pairLanguage forces a fresh choice
												// before the next submit, and that choice runs the
												// per-pair check, which now sees this entry: submit
												// in "fr", pick "fr" again, and the error appears.
												pairLanguage = "";
											}
										}
									});
						}
					});
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Takes a language from EXTRA_LANGUAGE, the key ContestFilterActivity returns, and leaves
		// my-answers mode so the list is fetched.
		if (requestCode == 101 && resultCode == RESULT_OK) {
			language = data.getStringExtra("EXTRA_LANGUAGE");
			myAnswersMode = false;
			loadAnswers();
		} else if (requestCode == 2006 && resultCode == RESULT_OK) {

			final SelectFromListActivity.SelectionType objectType = (SelectFromListActivity.SelectionType)
					data.getSerializableExtra("EXTRA_TYPE");
			switch (objectType) {
				case language:

					if (data.getIntExtra("EXTRA_EXTRA", 0) == 1) {
						// This is Show all language result.
						language = data.getStringExtra("EXTRA_DATA_SELECTED");
						loadAnswers();
					} else {

						// Language result.
						pairLanguage = data.getStringExtra("EXTRA_DATA_SELECTED");
						if (TextUtils.isEmpty(pairLanguage)) {
							// Clear the edittext.
							answersAdapter.setDraftLanguage("");
						} else {

							// Allows one entry per language pair: any answer not deleted with the
							// same language blocks the choice, while a deleted one does not.
							if (!EmptyUtils.isEmpty(answers)) {
								for (ContestAnswer answer : answers) {
									if (!answer.isDeleted() && answer.language.equals(pairLanguage)) {
										answersAdapter.setDraftError("Only one entry is allowed per pair. \nYou have already submitted an entry in this pair.");
										// User must re-select a lang to show in edittext.
										answersAdapter.setDraftLanguage("");
										// Don't allow user to submit in this pair.
										return;
									}
								}
							}
							// All is good.
							answersAdapter.setDraftError("");
							answersAdapter.setDraftLanguage(getLanguages().get(pairLanguage));
							// Once the language is accepted, the repository counts its existing
							// answers, and the adapter shows the total when onCount arrives.
							contestApi.countAnswersInLanguage(contest.id, pairLanguage, new ContestCallback() {

								@Override
								public void onCount(long count) {
									answersAdapter.setLanguageTotal(count);
								}
							});
						}
					}
					break;

				default:
					break;
			}
		}
	}

	@Override
	public void onVote(final ContestAnswer answer) {
		contestApi.voteAnswer(contest.id, answer, userUuid, new ContestCallback() {

			@Override
			public void onResult(boolean ok) {
				if (!ok) {
					answersAdapter.onVoteConfirmed(answer.id);
				} else {
					Toast.makeText(ContestAnswersActivity.this, "Thank you for your vote!", Toast.LENGTH_SHORT).show();
					answersAdapter.clearVoteTransaction(answer.id);
				}
			}
		});
	}

	@Override
	public void onShare(View view, ContestAnswer answer) {
		// The description quotes the answer cut by truncateToFiveWords; the message quotes it cut
		// by truncateToThreeWords and adds hashtags.
		String title = "New Lingvana contest";
		String url = "https://go.lingvana.example/mobile-translation-contest";
		ShareHelper shareHelper = new ShareHelper(this, view, title, url);
		shareHelper.description = "My entry for the Lingvana Mobile Translation Contest: " +
				"\"" + TextHelper.truncateToFiveWords(answer.answer) + "\"." +
				" Install Lingvana Mobile to view the source text and proposed translations. https://go.lingvana.example/mobile-translation-contest";
		shareHelper.message = "My entry for the Lingvana Mobile Translation Contest: " +
				"\"" + TextHelper.truncateToThreeWords(answer.answer) + "\"." +
				" Install @Lingvana Mobile to view the source text and proposed translations. #xl8 #t9n";
		shareHelper.showShareMenu();
	}
}
