/*
 * Shows a form that either creates a contest or, when a contest arrives in the starting intent,
 * edits that contest and saves the changes. onCreate binds the views, loads the language map,
 * reads the test flag and the optional contest, and fills the form from it. The language field
 * opens a list screen whose choice comes back through onActivityResult, and each date field opens
 * a UTC date picker that starts at tomorrow. onSubmitClick checks the required fields, then hands
 * the contest to ContestRepository to update or save it. The repository's callback sets the
 * activity result and finishes the activity.
 */
package com.bratedex.ui.contests;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.contests.Contest;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.contests.data.ContestCallback;
import com.bratedex.ui.contests.data.ContestRepository;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;

import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TimeZone;

import org.parceler.Parcels;

public class NewContestActivity extends BaseActivity {

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.title) EditText title;
	@Bind(R.id.language) EditText language;
	@Bind(R.id.dateEnd) EditText dateEnd;
	@Bind(R.id.submissionDateEnd) EditText entriesDateEnd;
	@Bind(R.id.votesDateEnd) EditText votesDateEnd;
	@Bind(R.id.explanation) EditText explanation;
	@Bind(R.id.explanation_source) EditText explanationSource;
	@Bind(R.id.explanation_url) EditText explanationUrl;
	@Bind(R.id.create) Button create;

	private ContestRepository presenter;
	/**
	 * Cleared at the start of each submit and set by showFieldError, so it also tells
	 * showFieldError whether an earlier field has already failed.
	 */
	boolean hasErrors;
	/**
	 * Maps a language code to its display name. The code is what gets stored, and the name is what
	 * appears in the language field.
	 */
	private LinkedHashMap<String,String> languages;
	private String languageCode;
	private boolean isTest;
	private Contest contest;
	/**
	 * Each date is midnight UTC of the chosen day, and stays null until a picker or an edited
	 * contest sets it.
	 */
	private Date endDate, entriesEndDate, votesEndDate;
	/**
	 * True only when the intent carried a contest, which fillFormFromContest decides.
	 */
	private boolean isEditing;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contest_activity_new_contest);
		ButterKnife.bind(this);
		AppUtils.setupToolbar(this, toolbar);

		// The map must be loaded before any language touch or activity result, because both of
		// those read from it.
		loadLanguages();

		Intent intent = getIntent();
		isTest = intent.getBooleanExtra("EXTRA_IS_TEST", false);
		contest = Parcels.unwrap(intent.getParcelableExtra("EXTRA_CONTEST"));

		// Filling runs before the saved state is read, so dates and a language code saved across
		// recreation override the contest's original values.
		fillFormFromContest();
		if(savedInstanceState != null) {
			endDate = (Date) savedInstanceState.getSerializable("STATE_END_DATE");
			entriesEndDate = (Date) savedInstanceState.getSerializable("STATE_ENTRIES_END_DATE");
			votesEndDate = (Date) savedInstanceState.getSerializable("STATE_VOTES_END_DATE");
			languageCode = savedInstanceState.getString("STATE_LANGUAGE_CODE");
		}

		// The test flag from the intent is passed on to the repository before any save or update
		// can happen.
		presenter = new ContestRepository(this, false);
		presenter.setTestMode(isTest);
	}

	private void fillFormFromContest() {
		if(contest == null) {
			isEditing = false;
			return;
		}
		// In edit mode the action bar title and the button label change, and every field is
		// prefilled.
		isEditing = true;
		ActionBar actionBar = getSupportActionBar();
		if(actionBar != null) {
			actionBar.setTitle("Edit contest");
		}
		create.setText("Save changes");
		title.setText(contest.title);
		language.setText(contest.languageStr);
		// The contest stores its dates as epoch milliseconds, which is why they are wrapped in
		// Date here and read back with getTime on submit.
		endDate = new Date(contest.end_date);
		entriesEndDate = new Date(contest.end_entries_date);
		votesEndDate = new Date(contest.end_voting_date);
		languageCode= contest.language;
		dateEnd.setText(formatDate(endDate));
		entriesDateEnd.setText(formatDate(entriesEndDate));
		votesDateEnd.setText(formatDate(votesEndDate));
		explanation.setText(contest.source_text);
		explanationSource.setText(contest.text_source);
		explanationUrl.setText(contest.source_url);
	}

	private void loadLanguages() {
		languages = DatabaseQueries.getLanguageNameLinkedMap();
	}

	@OnTouch(R.id.language)
	boolean onLanguageClick(MotionEvent event) {
		// The selection screen opens only when the finger lifts. Earlier events return false so
		// the EditText keeps handling them. The request code 2006 is the one onActivityResult
		// checks for.
		if(event.getAction()!=MotionEvent.ACTION_UP)
			return false;
		SelectFromListActivity.startSingleSelect(this, SelectFromListActivity.SelectionType.language, languages, 2006,0, true);
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for request 2006 is used, and within it only the language
		// selection type is handled.
		if(requestCode == 2006 && resultCode == RESULT_OK) {
			SelectFromListActivity.SelectionType type= (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");
			switch(type) {
				case language: {
					languageCode= data.getStringExtra("EXTRA_DATA_SELECTED");
					// An empty code clears the field. Otherwise the field shows the name looked up
					// in the languages map for that code.
					if(TextUtils.isEmpty(languageCode))
						language.setText("");
					else
						language.setText(languages.get(languageCode));
					break;
				}
			}

		}
	}

	@OnTouch(R.id.dateEnd)
	boolean onDateEndClick(MotionEvent event) {
		if(event.getAction()!=MotionEvent.ACTION_UP)
			return false;
		// The picker opens on the stored date, or on today when none is set. It reads the fields
		// in UTC so the day shown matches the midnight-UTC date that is stored.
		Calendar cal= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		if(endDate !=null)
			cal.setTime(endDate);
		DatePickerDialog datePicker= new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar cal= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				// The month index is zero-based in both the listener and Calendar, so it passes
				// straight through. With the clock and milliseconds set to zero, the stored Date
				// is exactly midnight UTC of the picked day.
				cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
				cal.set(Calendar.MILLISECOND,0);
				endDate= cal.getTime();
				dateEnd.setText(formatDate(endDate));
				clearFieldError(dateEnd);
				// set default entries and votes end dates to be same as end date
				if(entriesEndDate ==null) {
					entriesEndDate = endDate;
					entriesDateEnd.setText(dateEnd.getText());
				}
				if(votesEndDate ==null) {
					votesEndDate = endDate;
					votesDateEnd.setText(dateEnd.getText());
				}
			}
		},cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));

		// The earliest allowed date is today's UTC date at 00:00:00.000 plus one day. That
		// disables today and every earlier day in all three pickers.
		Calendar calMin= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calMin.set(calMin.get(Calendar.YEAR),calMin.get(Calendar.MONTH),calMin.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		calMin.set(Calendar.MILLISECOND, 0);
		calMin.add(Calendar.DAY_OF_YEAR, 1);
		datePicker.getDatePicker().setMinDate(calMin.getTimeInMillis());
		datePicker.show();
		return true;
	}

	@OnTouch(R.id.submissionDateEnd)
	boolean onSubmissionDateEndClick(MotionEvent event) {
		if(event.getAction()!=MotionEvent.ACTION_UP)
			return false;
		// Works like the end date picker, but copies nothing to the other dates. No picker checks
		// how the three dates are ordered relative to each other.
		Calendar cal= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		if(entriesEndDate !=null)
			cal.setTime(entriesEndDate);
		DatePickerDialog datePicker= new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar cal= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
				cal.set(Calendar.MILLISECOND,0);
				entriesEndDate = cal.getTime();
				entriesDateEnd.setText(formatDate(entriesEndDate));
				clearFieldError(entriesDateEnd);
			}
		},cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));

		Calendar calMin= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calMin.set(calMin.get(Calendar.YEAR),calMin.get(Calendar.MONTH),calMin.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		calMin.set(Calendar.MILLISECOND, 0);
		calMin.add(Calendar.DAY_OF_YEAR, 1);
		datePicker.getDatePicker().setMinDate(calMin.getTimeInMillis());
		datePicker.show();
		return true;
	}

	@OnTouch(R.id.votesDateEnd)
	boolean onVotesDateEndClick(MotionEvent event) {
		if(event.getAction()!=MotionEvent.ACTION_UP)
			return false;
		// Same flow as the entries picker, applied to the votes end date.
		Calendar cal= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		if(votesEndDate !=null)
			cal.setTime(votesEndDate);
		DatePickerDialog datePicker= new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar cal= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
				cal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
				cal.set(Calendar.MILLISECOND,0);
				votesEndDate = cal.getTime();
				votesDateEnd.setText(formatDate(votesEndDate));
				clearFieldError(votesDateEnd);
			}
		},cal.get(Calendar.YEAR),cal.get(Calendar.MONTH),cal.get(Calendar.DAY_OF_MONTH));

		Calendar calMin= Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		calMin.set(calMin.get(Calendar.YEAR),calMin.get(Calendar.MONTH),calMin.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		calMin.set(Calendar.MILLISECOND, 0);
		calMin.add(Calendar.DAY_OF_YEAR, 1);
		datePicker.getDatePicker().setMinDate(calMin.getTimeInMillis());
		datePicker.show();
		return true;
	}

	@OnClick(R.id.create)
	void onSubmitClick() {
		AppUtils.hideKeyboard(this);
		// The checks run in the order title, explanation, the three dates, then language.
		// showFieldError moves focus only to the first field that fails.
		hasErrors =false;

		final String title = this.title.getText().toString();
		final String explanation = this.explanation.getText().toString();
		final String explanationSource = this.explanationSource.getText().toString();
		final String explanationUrl = this.explanationUrl.getText().toString();

		if(TextUtils.isEmpty(title))
			showFieldError(this.title);
		if(TextUtils.isEmpty(explanation))
			showFieldError(this.explanation);
		// The date fields are checked through their text. The pickers and the prefill set each
		// text together with its Date, and the submit code below reads those Date fields with
		// getTime.
		if(TextUtils.isEmpty(dateEnd.getText().toString()))
			showFieldError(dateEnd);
		if(TextUtils.isEmpty(entriesDateEnd.getText().toString()))
			showFieldError(entriesDateEnd);
		if(TextUtils.isEmpty(votesDateEnd.getText().toString()))
			showFieldError(votesDateEnd);
		// The language is checked through its code rather than the field's text, because the code
		// is the value that gets stored.
		if(TextUtils.isEmpty(languageCode))
			showFieldError(language);

		if(hasErrors)
			return;

		// Edit mode changes the contest that was passed in directly, then sends that same object
		// to updateContest.
		if(isEditing) {
			// edit existing
			contest.title =title;
			contest.source_text =explanation;
			contest.language= languageCode;
			contest.end_date= endDate.getTime();
			contest.end_entries_date= entriesEndDate.getTime();
			contest.end_voting_date= votesEndDate.getTime();
			contest.text_source = explanationSource;
			contest.source_url= explanationUrl;

			// On success, languageStr is refreshed from the chosen code so the caller can show the
			// new language, and the contest is returned as EXTRA_CONTEST_ITEM with RESULT_OK. On
			// failure the result is RESULT_CANCELED. The activity finishes in both cases.
			presenter.updateContest(contest, new ContestCallback() {
				@Override
				public void onResult(boolean result) {
					if(result) {
						Toast.makeText(NewContestActivity.this, "Contest updated successfully", Toast.LENGTH_LONG).show();
						// update lang string
						contest.languageStr= languages.get(contest.language);
						Intent intent= new Intent();
						intent.putExtra("EXTRA_CONTEST_ITEM", Parcels.wrap(contest));
						setResult(RESULT_OK, intent);
					}
					else {
						setResult(RESULT_CANCELED);
					}
					finish();
				}
			});

		} else {
			// new
			contest = new Contest(title, explanation, languageCode, endDate, entriesEndDate, votesEndDate);
			contest.text_source= explanationSource;
			contest.source_url= explanationUrl;

			presenter.saveContest(contest, new ContestCallback() {
				@Override
				public void onResult(boolean result) {
					if(result) {
						Toast.makeText(NewContestActivity.this, "Contest created successfully", Toast.LENGTH_LONG).show();
						// update lang string
						contest.languageStr= languages.get(contest.language);
						Intent intent= new Intent();
						intent.putExtra("EXTRA_CONTEST_ITEM", Parcels.wrap(contest));
						setResult(RESULT_OK, intent);
					}
					else {
						setResult(RESULT_CANCELED);
					}
					finish();
				}
			});
		}
	}

	/**
	 * Marks the field with the required-field error and sets hasErrors. Focus moves here only when
	 * no earlier field has failed during this submit.
	 */
	private void showFieldError(TextView field) {
		field.setError(getString(R.string.error_field_required));
		if(!hasErrors) {
			field.requestFocus();
		}
		hasErrors=true;
	}

	/**
	 * Runs after a date is picked, so the required-field error from a failed submit disappears
	 * once the field has a value.
	 */
	private void clearFieldError(EditText field) {
		field.clearFocus();
		field.setError(null);
	}

	/**
	 * Only values that the field texts do not hold are saved here: the three dates and the
	 * language code.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("STATE_END_DATE", endDate);
		outState.putSerializable("STATE_ENTRIES_END_DATE", entriesEndDate);
		outState.putSerializable("STATE_VOTES_END_DATE", votesEndDate);
		outState.putString("STATE_LANGUAGE_CODE", languageCode);
	}

	/**
	 * Uses the device locale's long date format. The time zone is fixed to UTC because the stored
	 * dates are midnight UTC: in a zone five hours behind UTC, midnight UTC is 19:00 on the
	 * previous day, so the wrong day would show.
	 */
	private String formatDate(Date date) {
		java.text.DateFormat format = DateFormat.getLongDateFormat(this);
		format.setTimeZone(TimeZone.getTimeZone("UTC"));
		return format.format(date);
	}
}
