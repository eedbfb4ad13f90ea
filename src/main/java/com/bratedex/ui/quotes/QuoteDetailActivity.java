/*
 * Shows one job quote with its rate, completion info, optional sample and a table of notes, and
 * lets the user add a note or delete the quote. The screen starts in one of two ways. It either
 * receives a numeric quote id and fetches the quote from the API, or it receives an already-built
 * quote item wrapped with Parceler. Both paths end in showQuote and showNotes. Adding a note or
 * deleting the quote first asks for confirmation. A successful add or delete places a RESULT_OK
 * intent for the caller, and a delete also closes the screen.
 */
package com.bratedex.ui.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.quote.JobQuoteDTO;
import com.bratedex.model.quote.JobQuoteItem;
import com.bratedex.model.quote.PostNewNoteDTO;
import com.bratedex.model.quote.QuoteData;
import com.bratedex.model.quote.QuoteNote;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;

import org.parceler.Parcels;

public class QuoteDetailActivity extends BaseActivity {
	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.limitations) LimitationView limitations;

	@Bind(R.id.message) TextView message;
	@Bind(R.id.rate) TextView rate;
	@Bind(R.id.completionDate) TextView completionDate;
	@Bind(R.id.jobButtons) LinearLayout jobButtons;
	@Bind(R.id.add) Button addNote;
	@Bind(R.id.delete) Button deleteQuote;

	@Bind(R.id.newNote) EditText newNote;

	@Bind(R.id.notes) TableLayout notes;
	@Bind(R.id.sample) TextView sample;
	@Bind(R.id.sample_block) LinearLayout sample_block;

	/**
	 * Holds the id from the id-based launch. It is -1 when the screen was given a wrapped quote
	 * item instead, and onCreate uses that value to choose between fetching the quote and showing
	 * the item directly.
	 */
	private Integer quoteId;
	private String userName;
	private boolean userPro;
	private JobQuoteItem quoteItem;
	/**
	 * Assigned in showNotes and reused by addNoteRow, so a note row can only be added after
	 * showNotes has run at least once.
	 */
	private LayoutInflater inflater;

	/**
	 * Either -1 or the caller's origin value. The values 1 and 2 hide the job buttons in
	 * applyRestrictions.
	 */
	private int parentOrigin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quote_detail);

		ButterKnife.bind(this);
		AppUtils.setupToolbar(this, toolbar);
		AppUtils.setupKeyboardDismiss(this, findViewById(R.id.rootLayout));

		Intent intent = getIntent();
		// The presence of the quote-id extra picks the launch mode. The id launch always sets
		// parentOrigin to -1, so the job buttons stay visible in that mode.
		if (intent.hasExtra("EXTRA_QUOTE_ID")) {
			quoteId = intent.getIntExtra("EXTRA_QUOTE_ID", -1);
			userName = intent.getStringExtra("EXTRA_USER_NAME");
			userPro = intent.getBooleanExtra("EXTRA_USER_PRO", false);
			parentOrigin = -1;
		} else {
			quoteId = -1;
			quoteItem = Parcels.unwrap(intent.getParcelableExtra("EXTRA_QUOTE"));
			userName = intent.getStringExtra("EXTRA_USER_NAME");
			userPro = intent.getBooleanExtra("EXTRA_USER_PRO", false);
			parentOrigin = intent.getIntExtra("EXTRA_PARENT", -1);
		}

		// Restrictions are applied before any content loads, so the disabled controls and the
		// hidden job buttons are already in place while the fetch is pending.
		applyRestrictions();
		if (quoteId > 0) {
			loadQuote();
		} else {
			showQuote();
			showNotes();
		}
	}

	/**
	 * Copies quoteItem into the views. It needs a non-null quoteItem, and the sample block is made
	 * visible only when a sample translation is present.
	 */
	private void showQuote() {
		setTitle(quoteItem.title.trim());
		message.setText(quoteItem.message);
		if (!EmptyUtils.isEmptyString(quoteItem.sample_translation)) {
			sample_block.setVisibility(View.VISIBLE);
			sample.setText(quoteItem.sample_translation);
		}

		if (quoteItem.pricingInfo.isEmpty()) {
			rate.setText(quoteItem.rate);
		} else {
			// When extra pricing text exists, the rate and that text are joined as HTML on two
			// lines, with the second line in italics. For example, a rate "20" and pricing "per
			// word" render as "20" over an italic "per word".
			rate.setText(Html.fromHtml(quoteItem.rate + "<br><i>" + quoteItem.pricingInfo + "</i>"));
		}

		if (quoteItem.completionInfo.isEmpty()) {
			completionDate.setText(quoteItem.completionDate);
		} else {
			completionDate.setText(Html.fromHtml(quoteItem.completionDate + "<br><i>" + quoteItem.completionInfo + "</i>"));
		}
	}

	/**
	 * Shows progress and then fetches the quote by id. The first item built from the response
	 * becomes quoteItem.
	 */
	private void loadQuote() {
		showProgress("Loading...");
		ApiClient.fetchQuote(quoteId, new ResponseCallback<QuoteData>(this) {
			@Override
			public void onResponse(QuoteData data) {
				super.onResponse(data);

				ArrayList<JobQuoteItem> quoteItems = MyQuotesFragment.buildItems(data, null);
				if (quoteItems != null && !quoteItems.isEmpty()) {
					quoteItem = quoteItems.get(0);
				}

				// If the response produced no item, quoteItem stays null and nothing is drawn.
				if (quoteItem != null) {
					showQuote();
					showNotes();
				}
			}
		});
	}

	private void applyRestrictions() {
		// For non-pro users, all three note and delete controls are disabled and the membership
		// limit message is shown in the limitations view.
		if (!userPro) {
			AppUtils.showProMembershipLimit(this, limitations,
					"Only Lingosite paying members can delete and add notes to quotes via Lingosite Mobile.");
			addNote.setEnabled(false);
			deleteQuote.setEnabled(false);
			newNote.setEnabled(false);
		}
		if (parentOrigin == 2 || parentOrigin == 1) {
			jobButtons.setVisibility(View.GONE);
		}
	}

	private void showNotes() {
		// Clearing the table first lets this method be called again after a note is added without
		// duplicating rows. Row 0 is always the header row.
		notes.removeAllViews();
		inflater = LayoutInflater.from(this);
		TableRow headerRow = (TableRow) inflater.inflate(R.layout.myquotes_detail_notes_item_row_header, null);
		notes.addView(headerRow);
		if (quoteItem.notes != null) {
			for (QuoteNote quoteNote : quoteItem.notes) {
				// The author's name and the note date are combined as HTML, with the date on a
				// second line in small text.
				Spanned author = Html.fromHtml(quoteNote.author + "<br><small>" + quoteNote.date + "</small>");
				addNoteRow(author, quoteNote.title);
			}
		}
	}

	private void addNoteRow(Spanned author, String text) {
		TableRow row = (TableRow) inflater.inflate(R.layout.myquotes_detail_notes_item_row, null);
		TextView authorView = (TextView) row.findViewById(R.id.author);
		authorView.setText(author);
		TextView noteView = (TextView) row.findViewById(R.id.note);
		noteView.setText(text);
		notes.addView(row);
	}

	@OnClick(R.id.job)
	void onJobClick() {
		if (quoteItem == null) {
			return;
		}
		Intent intent = new Intent(this, JobDetailActivity.class);
		intent.putExtra("EXTRA_JOB_ID", quoteItem.jobId);
		// Opens the job this quote belongs to, using request code 1001.
		startActivityForResult(intent, 1001);
	}

	@OnClick(R.id.add)
	void onAddNoteClick() {
		sendNote();
	}

	@OnEditorAction(R.id.newNote)
	boolean onActionSend(int actionId) {
		// Only the keyboard's Send action submits the note. Any other action returns false so the
		// default handling still happens.
		if (actionId == EditorInfo.IME_ACTION_SEND) {
			sendNote();
			return true;
		}
		return false;
	}

	/**
	 * Validates the text, asks for confirmation, then posts the note. An empty field shows the
	 * required-field error and sends nothing.
	 */
	private void sendNote() {
		if (quoteItem == null) {
			return;
		}
		// The text is captured before the dialog is shown, so the note that gets posted is the
		// text as it was when Send was tapped.
		final String note = newNote.getText().toString();
		if (note.isEmpty()) {
			newNote.setError(getString(R.string.error_field_required));
			newNote.requestFocus();
			return;
		}
		MessageDialog.showConfirmation(this, "Adding note", "New note will be added. Are you sure?", new MessageDialog.MessageDialogCallback() {
			@Override
			public void onOk() {
				showProgress("Sending note...");
				ApiClient.addNoteToQuote(quoteItem.id, new PostNewNoteDTO(note), new ResponseCallback<JobQuoteDTO>(QuoteDetailActivity.this) {
					@Override
					public void onResponse(JobQuoteDTO dto) {
						super.onResponse(dto);

						// Add note locally and pass the updated quote in the result Intent
						if (quoteItem.notes == null) {
							quoteItem.notes = new ArrayList<>();
						}
						// The note is added to the local list with the current user's name. This
						// way the table and the returned quote reflect it without fetching the
						// quote again.
						quoteItem.notes.add(new QuoteNote(note, userName));
						showNotes();
						Intent intent = new Intent();
						intent.putExtra("EXTRA_QUOTE", Parcels.wrap(quoteItem));
						// The result is replaced on every successful note, so the caller receives
						// the quote with all notes added in this session.
						setResult(RESULT_OK, intent);

						newNote.setText("");
						Toast.makeText(QuoteDetailActivity.this, "Your note has been sent", Toast.LENGTH_SHORT).show();
						AnalyticsLogger.logEvent("Success submit note in quote");
					}
				});
			}
		});
	}

	@OnClick(R.id.delete)
	void onDeleteClick() {
		if (quoteItem == null) {
			return;
		}
		MessageDialog.showConfirmation(this, "Delete quote", "This quote will be deleted. Are you sure?", new MessageDialog.MessageDialogCallback() {
			@Override
			public void onOk() {
				showProgress("Deleting quote...");
				ApiClient.deleteQuote(quoteItem.id, new ResponseCallback<Void>(QuoteDetailActivity.this) {
					@Override
					public void onResponse(Void aVoid) {
						super.onResponse(aVoid);
						Toast.makeText(QuoteDetailActivity.this, "Quote has been deleted", Toast.LENGTH_LONG).show();
						Intent intent = new Intent();
						// The caller receives only the deleted quote's id and no updated quote.
						intent.putExtra("EXTRA_DELETED", quoteItem.id);
						setResult(RESULT_OK, intent);
						finish();
					}
				});
			}
		});
	}


	/**
	 * Opens the screen by quote id with request code 2005. When no user is passed, the stored
	 * profile supplies the name and pro flag. A quote id that is not numeric makes the method
	 * return without opening anything.
	 */
	public static void start(Activity activity, String quoteId, FreelancerProfile user) {
		if (user == null) {
			user = DatabaseQueries.getUserProfile();
		}

		Integer id;
		try {
			id = Integer.parseInt(quoteId);
		} catch (NumberFormatException e) {
			return;
		}

		Intent intent = new Intent(activity, QuoteDetailActivity.class);
		intent.putExtra("EXTRA_QUOTE_ID", id);
		intent.putExtra("EXTRA_USER_NAME", user.siteName);
		intent.putExtra("EXTRA_USER_PRO", user.membershipActive);
		activity.startActivityForResult(intent, 2005);
	}
}
