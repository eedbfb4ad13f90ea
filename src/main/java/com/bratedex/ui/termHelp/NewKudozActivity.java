/*
 * Screen for composing a KudoZ question: the user picks a language pair, a general field and a
 * specific field from three spinners, enters a term and an explanation, sets option checkboxes and
 * submits. onCreate binds views, then loadDataCache fills the profile and name maps that
 * setupViews and applyMembershipRestrictions read. Each spinner lists the user's own entries, then
 * a slot for a dialog-chosen value, then a placeholder prompt. The dialogs rewrite that slot, and
 * the ignore flags keep the resulting programmatic selection from reopening them. onCreateClick
 * validates the form, copies it into the kudoz object, sends it through ApiClient and, on success,
 * shares the question and returns it to the caller.
 */
package com.bratedex.ui.termHelp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.model.kudoz.Kudoz;
import com.bratedex.model.kudoz.NewKudozDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.common.SpinnerItem;
import com.bratedex.ui.common.adapters.TitledListAdapter;
import com.bratedex.ui.termHelp.dialogs.SelectFromListDialog;
import com.bratedex.ui.termHelp.dialogs.SelectLangPairDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.LanguagePairRecord;
import com.bratedex.util.share.ShareHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

public class NewKudozActivity extends BaseActivity {

	/**
	 * Backing lists for the three spinners; in each, index size-2 is the dialog slot and size-1 is
	 * the placeholder prompt, and the dialog callbacks rely on this when they overwrite size-2.
	 */
	ArrayList<SpinnerItem<String>> langPairItems;
	ArrayList<SpinnerItem<Integer>> specFieldItems;
	ArrayList<SpinnerItem<Integer>> genFieldItems;
	ArraySpinner<SpinnerItem<String>> langPairAdapter;
	ArraySpinner<SpinnerItem<Integer>> specFieldAdapter;
	ArraySpinner<SpinnerItem<Integer>> genFieldAdapter;
	/**
	 * Both maps come from the same query; langPairNames is filled lazily on the first
	 * preferred-language touch.
	 */
	LinkedHashMap<String, String> languageNames;
	LinkedHashMap<String, String> langPairNames;

	/**
	 * Position a spinner returns to when its dialog is cancelled or dismissed; it starts at the
	 * placeholder prompt and moves to each position the user confirms.
	 */
	int langCustomIndex;
	int specCustomIndex;
	int genCustomIndex;

	@Bind(R.id.toolbar) Toolbar toolbar;

	@Bind(R.id.langPairs) ReselectableSpinner langSpinner;
	@Bind(R.id.genFields) ReselectableSpinner genFields;
	@Bind(R.id.specFields) ReselectableSpinner specFields;
	@Bind(R.id.targetTerm) EditText targetTerm;
	@Bind(R.id.explanation) EditText explanation;
	@Bind(R.id.prefLang) EditText prefLang;
	@Bind(R.id.nonPro) AppCompatCheckBox nonPro;
	@Bind(R.id.offend) AppCompatCheckBox offend;
	@Bind(R.id.no_points) AppCompatCheckBox no_points;
	@Bind(R.id.i_am_nonpro) AppCompatCheckBox i_am_nonpro;
	@Bind(R.id.from_test) AppCompatCheckBox from_test;
	@Bind(R.id.otherOptions) LinearLayout otherOptions;
	@Bind(R.id.additional) TextView additional;

	@Bind(R.id.langPairError) TextView langPairError;
	@Bind(R.id.genError) TextView genError;
	@Bind(R.id.specError) TextView specError;

	@Bind(R.id.scrollView) ScrollView scrollView;
	@Bind(R.id.create) Button create;
	@Bind(R.id.shareFacebook) AppCompatCheckBox shareFacebook;
	@Bind(R.id.shareTwitter) AppCompatCheckBox shareTwitter;
	@Bind(R.id.shareLinkedIn) AppCompatCheckBox shareLinkedIn;
	@Bind(R.id.limitations) LimitationView limitations;
	/**
	 * Width at the right edge of prefLang that counts as a tap on its clear icon, computed in
	 * setupViews.
	 */
	int prefLangClearWidth;
	/**
	 * Reset at the start of each onCreateClick; while it is false, a failing field also takes
	 * focus.
	 */
	boolean hasError;

	FreelancerProfile userProfile;
	/**
	 * Current choices sent on submit; null or a placeholder value (empty string, -1) fails
	 * validation.
	 */
	String selectedLangPair;
	Integer selectedSpecFieldId;
	Integer selectedGenFieldId;
	LinkedHashMap<Integer, String> specFieldNames;
	LinkedHashMap<Integer, String> genFieldNames;
	Kudoz kudoz;

	// Set before a programmatic setSelection so the spinner listener skips that event
	boolean ignoreLangSelection = false;
	boolean ignoreGenSelection = false;
	boolean ignoreSpecSelection = false;
	/**
	 * Language code picked in the preferred-language dialog; when it is empty, submit does not set
	 * a preferred language on kudoz.
	 */
	String preferredLanguage = "";
	boolean otherOptionsShown = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit_new_question);
		AppUtils.setupKeyboardDismiss(this, findViewById(R.id.parentLayout));
		ButterKnife.bind(this);
		AppUtils.setupToolbar(this, toolbar);
		kudoz = new Kudoz();
		shareHelper = new ShareHelper(this);
		// Must run after binding and before setupViews and applyMembershipRestrictions, because
		// both read userProfile and the name maps it loads.
		loadDataCache();
		setupViews();
		applyMembershipRestrictions();
	}

	/**
	 * A profile without an active membership gets every input and the submit and share controls
	 * disabled, and the membership notice shown in the limitations view; the additional-options
	 * toggle stays enabled.
	 */
	private void applyMembershipRestrictions() {
		if (userProfile.membershipActive) {
			return;
		}
		langSpinner.setEnabled(false);
		genFields.setEnabled(false);
		specFields.setEnabled(false);
		targetTerm.setEnabled(false);
		explanation.setEnabled(false);
		prefLang.setEnabled(false);
		nonPro.setEnabled(false);
		offend.setEnabled(false);
		no_points.setEnabled(false);
		i_am_nonpro.setEnabled(false);
		create.setEnabled(false);
		shareFacebook.setEnabled(false);
		shareTwitter.setEnabled(false);
		shareLinkedIn.setEnabled(false);
		from_test.setEnabled(false);

		AppUtils.showProMembershipLimit(this, limitations, "Only LinguaHub members can ask and answer KudoZ questions via LinguaHub Mobile.");
	}

	private void loadDataCache() {
		userProfile = DatabaseQueries.getUserProfile();
		languageNames = DatabaseQueries.getLanguageNameLinkedMap();
		genFieldNames = DatabaseQueries.getGeneralDisciplineLinkedMap();
		specFieldNames = DatabaseQueries.getSpecificDisciplineLinkedMap();
	}

	@OnClick(R.id.additional)
	void onAdditionalClick() {
		otherOptionsShown = AppUtils.toggleAdditionalOptions(otherOptionsShown, additional, otherOptions);
	}

	private void setupViews() {
		Drawable clear = ContextCompat.getDrawable(this, R.drawable.ic_clear);
		// The clear icon sits inside the right padding, so the tap zone is paddingRight plus the
		// icon's width; for example, padding 16 and icon 48 give 64.
		prefLangClearWidth = prefLang.getPaddingRight() + clear.getIntrinsicWidth();
		setupLangPairSpinner();
		setupGenFieldSpinner();
		setupSpecFieldSpinner();
	}

	/**
	 * A single profile pair is labelled as the user's languages, several are listed by name, and
	 * none adds nothing. With two pairs the list is [pair1, pair2, custom, prompt], so the dialog
	 * slot is index 2 and langCustomIndex starts at 3, the prompt, whose empty code fails
	 * validation.
	 */
	private void setupLangPairSpinner() {
		langPairItems = new ArrayList<>();
		List<LanguagePairRecord> userLanguagePairs = userProfile.getLanguagePairs2();
		if (!userLanguagePairs.isEmpty()) {
			if (userLanguagePairs.size() == 1) {
				LanguagePairRecord pair = userLanguagePairs.get(0);
				langPairItems.add(new SpinnerItem<>(pair.getPairCode(), "My languages (" + pair.getPairName() + ")"));
			} else {
				for (LanguagePairRecord pair : userLanguagePairs) {
					langPairItems.add(new SpinnerItem<>(pair.getPairCode(), pair.getPairName()));
				}
			}
		}
		langPairItems.add(new SpinnerItem<>("custom", "Select custom pair..."));
		langPairItems.add(new SpinnerItem<>("", "Specify language pair..."));
		langCustomIndex = langPairItems.size() - 1;
		langPairAdapter = new ArraySpinner<>(langSpinner, langPairItems, new TitledListAdapter(), R.layout.simple_spinner_item_custom_sp, true);
		langSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (ignoreLangSelection) {
					ignoreLangSelection = false;
					return;
				}
				SpinnerItem<String> field = langPairAdapter.getItem2(position);
				// Items written by the pair dialog carry this tag, so choosing an earlier custom
				// pair again reopens the dialog, seeded with that item's code. Any other item, the
				// placeholder included, becomes the current pair.
				if ("Select custom pair...".equals(field.tag)) {
					showLangPairDialog(field.value);
				} else {
					clearError(langPairError);
					langCustomIndex = position;
					selectedLangPair = field.value;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
	}

	/**
	 * Both trailing items hold -1, so neither the dialog slot before a pick nor the prompt passes
	 * validation.
	 */
	private void setupSpecFieldSpinner() {
		specFieldItems = new ArrayList<>();
		List<SpecificDiscipline> userSpecFields = userProfile.getSpecificDisciplines2();
		if (!userSpecFields.isEmpty()) {
			if (userSpecFields.size() == 1) {
				SpecificDiscipline field = userSpecFields.get(0);
				specFieldItems.add(new SpinnerItem<>(field.getValue(), "My field (" + field.getTitle() + ")"));
			} else {
				for (SpecificDiscipline field : userSpecFields) {
					specFieldItems.add(new SpinnerItem<>(field.getValue(), field.getTitle()));
				}
			}
		}
		specFieldItems.add(new SpinnerItem<Integer>(-1, "Select field..."));
		specFieldItems.add(new SpinnerItem<Integer>(-1, "Specify specialization field..."));
		specCustomIndex = specFieldItems.size() - 1;
		specFieldAdapter = new ArraySpinner<>(specFields, specFieldItems, new TitledListAdapter(), R.layout.simple_spinner_item_custom_sp, true);
		specFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (ignoreSpecSelection) {
					ignoreSpecSelection = false;
					return;
				}
				SpinnerItem<Integer> field = specFieldAdapter.getItem2(position);
				// Items written by the field dialog carry this tag, so reselecting one reopens the
				// dialog; any other item, the -1 prompt included, becomes the current field.
				if ("Select field...".equals(field.tag)) {
					showSpecFieldDialog();
				} else {
					specCustomIndex = position;
					selectedSpecFieldId = field.value;
					clearError(specError);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
	}

	/**
	 * Mirrors setupSpecFieldSpinner, using the profile's general disciplines, genFieldNames and
	 * the gen flags.
	 */
	private void setupGenFieldSpinner() {
		genFieldItems = new ArrayList<>();
		List<GeneralDiscipline> userGenFields = userProfile.getGeneralDisciplines2();
		if (!userGenFields.isEmpty()) {
			if (userGenFields.size() == 1) {
				GeneralDiscipline field = userGenFields.get(0);
				genFieldItems.add(new SpinnerItem<>(field.getValue(), "My field (" + field.getTitle() + ")"));
			} else {
				for (GeneralDiscipline field : userGenFields) {
					genFieldItems.add(new SpinnerItem<>(field.getValue(), field.getTitle()));
				}
			}
		}
		genFieldItems.add(new SpinnerItem<Integer>(-1, "Select field..."));
		genFieldItems.add(new SpinnerItem<Integer>(-1, "Specify general field..."));
		genCustomIndex = genFieldItems.size() - 1;
		genFieldAdapter = new ArraySpinner<>(genFields, genFieldItems, new TitledListAdapter(), R.layout.simple_spinner_item_custom_sp, true);
		genFields.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (ignoreGenSelection) {
					ignoreGenSelection = false;
					return;
				}
				SpinnerItem<Integer> field = genFieldAdapter.getItem2(position);
				if ("Select field...".equals(field.tag)) {
					showGenFieldDialog();
				} else {
					genCustomIndex = position;
					selectedGenFieldId = field.value;
					clearError(genError);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) { }
		});
	}

	/**
	 * Acts only on ACTION_DOWN. With more than the two built-in items, the spinner opens as usual.
	 * With exactly two (no profile pairs), the dialog opens at once, and returning true keeps the
	 * dropdown closed.
	 */
	@OnTouch(R.id.langPairs)
	boolean onLangClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		if (langPairItems.size() > 2) {
			return false;
		}
		showLangPairDialog(selectedLangPair);
		return true;
	}

	/**
	 * Same rule as onLangClick: with no profile fields, the field dialog opens instead of the
	 * dropdown.
	 */
	@OnTouch(R.id.specFields)
	boolean onSpecFieldClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		if (specFieldItems.size() > 2) {
			return false;
		}
		showSpecFieldDialog();
		return true;
	}

	@OnTouch(R.id.genFields)
	boolean onGenFieldClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		if (genFieldItems.size() > 2) {
			return false;
		}
		showGenFieldDialog();
		return true;
	}

	/**
	 * Only a change to checked starts the setup for that service; sharing later reads isChecked,
	 * so unchecking needs no work.
	 */
	@OnCheckedChanged(R.id.shareFacebook)
	void onFacebookChecked(boolean checked) {
		if (checked) {
			shareHelper.ensureFacebookPermissions(null);
		}
	}

	@OnCheckedChanged(R.id.shareTwitter)
	void onTwitterChecked(boolean checked) {
		if (checked) {
			shareHelper.ensureTwitterSession(null);
		}
	}

	@OnCheckedChanged(R.id.shareLinkedIn)
	void onLinkedInChecked(boolean checked) {
		if (checked) {
			shareHelper.authorizeLinkedIn();
		}
	}

	/**
	 * Codes are joined with an underscore, so en and de give en_de. The pair is written into the
	 * size-2 slot with the custom-pair tag. The ignore flag is set before setSelection so that
	 * selection does not reopen the dialog. A result with either code empty changes nothing.
	 */
	private void showLangPairDialog(final String selectedPair) {
		new SelectLangPairDialog(this, languageNames, selectedPair, false, new SelectLangPairDialog.PairSelectionListener() {
			@Override
			public void onPairChosen(String langFrom, String langTo) {
				if (langFrom.isEmpty() || langTo.isEmpty()) {
					return;
				}
				selectedLangPair = langFrom + "_" + langTo;
				int position = langPairItems.size() - 2;
				langPairItems.set(position, new SpinnerItem<>(selectedLangPair, AppUtils.formatLanguageCode(selectedLangPair, languageNames), "Select custom pair..."));
				langPairAdapter.adapter.notifyDataSetChanged();
				ignoreLangSelection = true;
				langSpinner.setSelection(position);
				langCustomIndex = position;
				clearError(langPairError);
			}

			// Returns the spinner to the last confirmed position, undoing the selection that
			// opened the dialog.
			@Override
			public void onCancel() {
				ignoreLangSelection = true;
				langSpinner.setSelection(langCustomIndex);
			}
		});
	}

	private void showSpecFieldDialog() {
		SelectFromListDialog.showDisciplineDialog("Select specific field", this, specFieldNames, selectedSpecFieldId, new SelectFromListDialog.DisciplineSelectListener() {
			@Override
			public void onItemSelected(Integer value, int position) {
				selectedSpecFieldId = value;
				// The dialog's position is discarded; the pick always lands in the dialog slot,
				// titled from specFieldNames by the picked id.
				position = specFieldItems.size() - 2;
				specFieldItems.set(position, new SpinnerItem<>(selectedSpecFieldId, specFieldNames.get(selectedSpecFieldId), "Select field..."));
				specFieldAdapter.adapter.notifyDataSetChanged();
				ignoreSpecSelection = true;
				specFields.setSelection(position);
				specCustomIndex = position;
				clearError(specError);
			}

			// Since onItemSelected updates specCustomIndex first, a dismissal after a pick keeps
			// the picked slot, and one without a pick restores the previous choice.
			@Override
			public void onDismissed() {
				ignoreSpecSelection = true;
				specFields.setSelection(specCustomIndex);
			}
		});
	}

	/**
	 * Same flow as showSpecFieldDialog, using the general-field list, map, index and flag.
	 */
	private void showGenFieldDialog() {
		SelectFromListDialog.showDisciplineDialog("Select general field", this, genFieldNames, selectedGenFieldId, new SelectFromListDialog.DisciplineSelectListener() {
			@Override
			public void onItemSelected(Integer value, int position) {
				selectedGenFieldId = value;
				position = genFieldItems.size() - 2;
				genFieldItems.set(position, new SpinnerItem<>(selectedGenFieldId, genFieldNames.get(selectedGenFieldId), "Select field..."));
				genFieldAdapter.adapter.notifyDataSetChanged();
				ignoreGenSelection = true;
				genFields.setSelection(position);
				genCustomIndex = position;
				clearError(genError);
			}

			@Override
			public void onDismissed() {
				ignoreGenSelection = true;
				genFields.setSelection(genCustomIndex);
			}
		});
	}

	/**
	 * A touch within prefLangClearWidth of the right edge clears the choice; with width 600 and
	 * clear width 64, that is any x above 536. Other touches open the language picker. Returning
	 * true keeps the EditText from handling the touch itself.
	 */
	@OnTouch(R.id.prefLang)
	boolean onPrefLangClick(View v, MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_DOWN) {
			return false;
		}
		// A touch on the clear icon at the right edge resets the preferred language
		if (event.getX() > (v.getWidth() - prefLangClearWidth)) {
			prefLang.setText("");
			preferredLanguage = "";
			return true;
		}
		if (langPairNames == null) {
			langPairNames = DatabaseQueries.getLanguageNameLinkedMap();
		}
		SelectFromListDialog.showLanguageDialog(this, langPairNames, preferredLanguage, new SelectFromListDialog.LanguageSelectListener() {
			@Override
			public void onItemSelected(String value, int position) {
				preferredLanguage = value;
				prefLang.setText(langPairNames.get(value));
			}
		});
		return true;
	}

	/**
	 * Runs every check before returning, so all missing fields show an error at once. Focus goes
	 * to the first failure in this order: pair, general field, specific field, term, explanation.
	 */
	@OnClick(R.id.create)
	void onCreateClick() {
		String term = targetTerm.getText().toString();
		String context = explanation.getText().toString();
		hasError = false;
		if (selectedLangPair == null || selectedLangPair.isEmpty()) {
			showError(langPairError);
		}
		if (selectedGenFieldId == null || selectedGenFieldId == -1) {
			showError(genError);
		}
		if (selectedSpecFieldId == null || selectedSpecFieldId == -1) {
			showError(specError);
		}
		if (TextUtils.isEmpty(term)) {
			showError(targetTerm);
		}
		if (TextUtils.isEmpty(context)) {
			showError(explanation);
		}
		if (hasError) {
			return;
		}
		kudoz.setLanguagePair(selectedLangPair);
		kudoz.setDiscSpecId(selectedSpecFieldId);
		kudoz.setDiscGenId(selectedGenFieldId);
		kudoz.setSourceTerm(term);
		kudoz.setContext(context);
		// The non-pro checkbox chooses the level string; each other option copies one checkbox
		// into one flag.
		kudoz.setLevel(nonPro.isChecked() ? "non-pro" : "pro");
		kudoz.setMayOffend(offend.isChecked());
		kudoz.setNoPoints(no_points.isChecked());
		kudoz.setFromNonPro(i_am_nonpro.isChecked());
		kudoz.setFromTest(from_test.isChecked());
		if (!preferredLanguage.isEmpty()) {
			kudoz.setPreferredLanguage(preferredLanguage);
		}
		// Indeterminate and not cancelable, so the form cannot be touched while the request is
		// pending.
		progressDialog = ProgressDialog.show(this, "", "Creating...", true, false);
		ApiClient.createKudoz(kudoz, new ResponseCallback<NewKudozDTO>(this) {
			@Override
			public void onResponse(NewKudozDTO response) {
				// Dismissed first so the dialog closes on both outcomes. A null error list means
				// success: share texts are built from the server's copy of the question and posted
				// to each checked service. The question is then returned as a parcel under
				// EXTRA_NEW_KUDOZ with RESULT_OK, and the screen finishes. On errors the form
				// stays open with its values.
				progressDialog.dismiss();
				if (response.getError_messages() == null) {
					String langPair = AppUtils.formatLanguageCode(response.getKudoz().getLanguagePair(), languageNames);
					shareHelper.title = "\"" + response.getKudoz().getSourceTerm() + "\" from " + langPair;
					shareHelper.description = "LinguaHub KudoZ question shared via LinguaHub Mobile.";
					shareHelper.url = "https://www.linguahub.example/kudoz/" + response.getKudoz().getId();
					shareHelper.message = "Checking KudoZ question \"" + response.getKudoz().getSourceTerm() +
							"\" from " + langPair + " via LinguaHub Mobile.";
					shareHelper.shareToAll(shareFacebook.isChecked(), shareTwitter.isChecked(), shareLinkedIn.isChecked());
					Toast.makeText(NewKudozActivity.this, "Created successfully", Toast.LENGTH_SHORT).show();
					Intent data = new Intent();
					data.putExtra("EXTRA_NEW_KUDOZ", Parcels.wrap(response.getKudoz()));
					setResult(Activity.RESULT_OK, data);
					finish();
				}
				else {
					Toast.makeText(NewKudozActivity.this, AppUtils.identityString(response.getError_messages(), "Error creating"), Toast.LENGTH_SHORT).show();
				}
			}
		});
	}

	/**
	 * Removes the error marker and focus once the field holds a valid choice.
	 */
	private void clearError(TextView textView) {
		textView.clearFocus();
		textView.setError(null);
	}

	/**
	 * Only the first call in a submit pass requests focus, because hasError is still false at that
	 * point.
	 */
	private void showError(TextView textView) {
		textView.setError(getString(R.string.error_field_required));
		if (!hasError) {
			textView.requestFocus();
		}
		hasError = true;
	}
}
