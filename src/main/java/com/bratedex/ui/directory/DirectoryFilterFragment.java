/*
 * Builds the directory search filter screen and runs the search. On creation it loads the user
 * profile and name lookups from the local database, then the view setup restores five saved
 * filters from Pref and builds one spinner or selector per filter. The language pair comes from a
 * dialog, and expertise comes from an in-list dialog that replaces a placeholder row. Services,
 * country, native language and software come back from a selection activity through launch and
 * onActivityResult. search turns the widget state into a DirectoriesRequestDTO, saves part of it
 * to Pref, calls ApiClient.listDirectories and opens DirectoryResultsActivity with the outcome.
 * loadLookups must run before onCreateView because the setup methods read its maps and profile.
 */
package com.bratedex.ui.directory;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Country;
import com.bratedex.model.GeneralService;
import com.bratedex.model.Language;
import com.bratedex.model.LanguageService;
import com.bratedex.model.Software;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.directory.Availability;
import com.bratedex.model.directory.Completeness;
import com.bratedex.model.directory.CredentialStatus;
import com.bratedex.model.directory.DirectoryDTO;
import com.bratedex.model.directory.DirectoryItem;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.common.CommonListItem;
import com.bratedex.ui.common.IdSelectSpinner;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.common.SelectFromListActivity.SelectionType;
import com.bratedex.ui.common.StringSelectSpinner;
import com.bratedex.ui.jobs.adapters.CommonItemAdapter;
import com.bratedex.ui.termHelp.dialogs.SelectFromListDialog;
import com.bratedex.ui.termHelp.dialogs.SelectLangPairDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

/**
 * The two launcher interfaces let the selectors start their pick screens through launch, so
 * results return to this fragment's onActivityResult.
 */
public class DirectoryFilterFragment extends BaseFragment implements IdSelectSpinner.IntentLauncher, StringSelectSpinner.StringIntentLauncher {

	/**
	 * Request code shared by launch and onActivityResult to recognise selector results.
	 */
	private final int REQUEST_SELECT = 1003;
	/**
	 * Stored as source and target codes joined by an underscore, so a source "a" and target "b"
	 * give "a_b".
	 */
	private String langPair;
	private LinkedHashMap<String, String> languageNames;
	private LinkedHashMap<Integer, String> servicesNames;
	private LinkedHashMap<Integer, String> genFieldNames;
	private LinkedHashMap<String, String> countryNames;
	private LinkedHashMap<Integer, String> specFieldNames;
	private IdSelectSpinner<LanguageService> languageServiceSelector;
	private StringSelectSpinner<Country> countrySelector;
	private StringSelectSpinner<Language> nativeLangSelector;
	/**
	 * One-shot flag that makes the next onItemSelected return early; it is set just before each
	 * programmatic setSelection on the expertise spinner.
	 */
	private boolean ignoreExpertiseSelection = false;
	private ArraySpinner<CommonListItem> expertiseAdapter;
	/**
	 * Last chosen expertise id, set both by plain row taps and by either discipline dialog; it is
	 * also passed to both dialogs as the preselected id.
	 */
	private int selectedGeneralId;
	/**
	 * Position the expertise spinner returns to when a discipline dialog is dismissed.
	 */
	private int selectedExpertiseIndex;
	/**
	 * Position of the placeholder row that opened the current dialog; that row is the one replaced
	 * when the user picks a field.
	 */
	private int selectedExpertisePosition;
	/**
	 * Built by search and then read by saveSettings and wrapped into the results intent.
	 */
	private DirectoriesRequestDTO searchRequest;
	/**
	 * Makes showFieldError move focus only for the first error.
	 */
	private boolean errorShown;
	private IdSelectSpinner<Software> softwareSelector;
	private List<CommonListItem> expertiseItems;
	private FreelancerProfile userProfile;
	private LinkedHashMap<Integer, String> softwareNames;
	private boolean additionalExpanded = false;

	@Bind(R.id.langPairs)
	TextView langSpinner;

	@Bind(R.id.langPairsError)
	TextView langPairsError;

	@Bind(R.id.service)
	ReselectableSpinner servicesSpinner;

	@Bind(R.id.expertize)
	ReselectableSpinner expertiseSpinner;

	@Bind(R.id.country)
	ReselectableSpinner countrySpinner;

	@Bind(R.id.emphasis)
	ReselectableSpinner emphasisSpinner;

	@Bind(R.id.nativeLang)
	ReselectableSpinner nativeLangSpinner;

	@Bind(R.id.credential)
	ReselectableSpinner credentialSpinner;

	@Bind(R.id.software)
	ReselectableSpinner softwareSpinner;

	@Bind(R.id.availability)
	ReselectableSpinner availabilitySpinner;

	@Bind(R.id.completeness)
	ReselectableSpinner completenessSpinner;

	@Bind(R.id.minYears)
	EditText minYears;

	@Bind(R.id.membership)
	AppCompatCheckBox membership;

	@Bind(R.id.cpn)
	AppCompatCheckBox cpn;

	@Bind(R.id.feedback)
	AppCompatCheckBox feedback;

	@Bind(R.id.scrollview)
	ScrollView scrollview;

	@Bind(R.id.rootLayout)
	LinearLayout rootLayout;

	@Bind(R.id.additional)
	TextView additional;

	@Bind(R.id.otherOptions)
	LinearLayout otherOptions;

	/**
	 * These four values are restored by loadSettings; a negative id (or empty code) means nothing
	 * to restore.
	 */
	private Integer servicesId;
	private Integer genFieldId;
	private Integer specFieldId;
	private String countryCode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lookups are loaded before any view exists because the setup steps in onCreateView read
		// userProfile, the name maps and expertiseItems.
		loadLookups();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View root = inflater.inflate(R.layout.fragment_directory_filter, container, false);

		// Must precede every method below, since they all touch bound view fields.
		ButterKnife.bind(this, root);

		// If the database gave no services, they are fetched from the API instead, and the
		// callback rebuilds the services selector once they arrive.
		if(servicesNames == null || servicesNames.isEmpty()){
			loadGeneralServices();
		}

		AppUtils.setupKeyboardDismiss(activity, root.findViewById(R.id.rootLayout));

		// Settings are read before the setup calls because setupServicesSpinner already uses
		// servicesId.
		loadSettings();

		setupLangPairClick();
		setupServicesSpinner();
		setupExpertiseSpinner();
		setupCountrySpinner();
		setupEmphasisSpinner();
		setupNativeLanguageSpinner();
		setupCredentialSpinner();
		setupSoftwareSpinner();
		setupAvailabilitySpinner();
		setupCompletenessSpinner();
		// Runs last because it needs the selectors and expertiseAdapter created by the setup calls
		// above.
		applyInitialFilters();
		return root;
	}

	/**
	 * Persists only language pair, service, general field, specific field and country; the other
	 * filters are not remembered between searches. It is called from search after searchRequest is
	 * filled.
	 */
	private void saveSettings() {
		Pref.setString("Directory_SETTINGS_PAIR", searchRequest.language_pair);
		Pref.setInt("Directory_SETTINGS_SERVICE", searchRequest.gen_service_id);
		Pref.setInt("Directory_SETTINGS_GEN_FIELD", searchRequest.disc_gen_id);
		Pref.setInt("Directory_SETTINGS_SPEC_FIELD", searchRequest.disc_spec_id);
		Pref.setString("Directory_SETTINGS_COUNTRY", searchRequest.country_code);
	}

	/**
	 * Reads back the same five keys written by saveSettings.
	 */
	private void loadSettings() {
		langPair = Pref.getString("Directory_SETTINGS_PAIR");
		servicesId = Pref.getInt("Directory_SETTINGS_SERVICE");
		genFieldId = Pref.getInt("Directory_SETTINGS_GEN_FIELD");
		specFieldId = Pref.getInt("Directory_SETTINGS_SPEC_FIELD");
		countryCode = Pref.getString("Directory_SETTINGS_COUNTRY");
	}

	/**
	 * Restores saved filters into the widgets. The pair label is set only when a pair was saved,
	 * and the service only when a service map exists and the id is non-negative. Expertise and
	 * country apply their own empty checks.
	 */
	private void applyInitialFilters() {
		if(!TextUtils.isEmpty(langPair)) {
			updateLangPairText();
		}
		if(servicesNames != null && servicesId >= 0) {
			languageServiceSelector.selectSingleId(servicesId, servicesNames.get(servicesId));
		}
		selectExpertiseField(genFieldId, specFieldId);
		selectCountry(countryCode);
	}

	/**
	 * When the code is the user's own country, it selects that preset entry using the code as both
	 * key and label. Any other code becomes a custom key labelled with its name from countryNames.
	 */
	private void selectCountry(String code) {
		if(TextUtils.isEmpty(code)) return;
		if(userProfile.countryCode != null && userProfile.countryCode.equals(code)) {
			countrySelector.selectSingleKey(code, code);
		} else {
			countrySelector.selectCustomKey(code, countryNames.get(code));
		}
	}

	/**
	 * Loads the user profile and the id/code-to-name maps from the database. It then builds the
	 * expertise rows in this order: an "All fields" row, the user's general disciplines, then the
	 * user's specific disciplines. The capacity is sized to cover all of these plus the first row.
	 */
	private void loadLookups() {
		userProfile = DatabaseQueries.getUserProfile();
		languageNames = DatabaseQueries.getLanguageNameLinkedMap();

		specFieldNames = DatabaseQueries.getSpecificDisciplineLinkedMap();
		genFieldNames = DatabaseQueries.getGeneralDisciplineLinkedMap();
		countryNames = DatabaseQueries.getCountryLinkedMap();
		servicesNames = DatabaseQueries.getGeneralServiceMap();
		softwareNames = DatabaseQueries.getSoftwareLinkedMap();

		List<GeneralDiscipline> genDisciplines = userProfile.getGeneralDisciplines2();
		List<SpecificDiscipline> specDisciplines = userProfile.getSpecificDisciplines2();
		expertiseItems = new ArrayList<>(genFieldNames.size() + specFieldNames.size() + genDisciplines.size() + specDisciplines.size() + 1);
		// "All fields" is always row 0, so the initial restore index of 1 points at the first
		// discipline row when one exists.
		expertiseItems.add(new CommonListItem("All fields", true, false, true));
		addGeneralFields(genDisciplines, expertiseItems, SelectionType.genFields);
		addSpecificFields(specDisciplines, expertiseItems, SelectionType.specFields);
	}


	/**
	 * Builds a service id-to-title map in API response order, replaces servicesNames and
	 * re-creates the services selector so the spinner shows the fetched entries.
	 */
	private void loadGeneralServices(){
		final BaseCallback<GeneralService> generalRequestsCallback = new BaseCallback<GeneralService>(activity) {

			@Override
			public void onListSuccess(List<GeneralService> generalServiceList) {
				LinkedHashMap<Integer, String> allServicesMap = new LinkedHashMap<>(generalServiceList.size());
				for(GeneralService gsc : generalServiceList){
					allServicesMap.put(gsc.getValue(), gsc.getTitle());
				}
				servicesNames = allServicesMap;
				setupServicesSpinner();
			}

		};
		ApiClient.fetchAllGeneralServices(generalRequestsCallback);
	}

	/**
	 * Reselects a saved expertise. A positive gen searches general rows; otherwise it searches
	 * specific rows by spec, so a gen of 0 counts as unset. While scanning it records the first
	 * index of each placeholder row seen before a match. Example: saved gen 5 and the user's
	 * general disciplines 2 and 3 give rows "All fields", 2, 3, "Select general field...". No row
	 * has id 5, so genIndex is 3 and replaceWithGeneralField(3, 5) turns row 3 into field 5.
	 * Without a placeholder, which exists only for two or more disciplines, nothing is restored.
	 */
	private void selectExpertiseField(Integer gen, Integer spec) {
		if(gen < 0 && spec < 0) return;
		boolean keyGen = gen > 0;
		boolean selected = false;
		int ind = 0;
		int genIndex = -1;
		int specIndex = -1;
		String genFieldText = "Select general field...";
		String specFieldText = "Select specialization field...";

		for(CommonListItem item : expertiseItems) {
			if(keyGen && item.isGeneral && item.id == gen) {
				selected = true;
				expertiseAdapter.setSelectedItem(item);
				break;
			} else if(!keyGen && !item.isGeneral && item.id == spec) {
				selected = true;
				expertiseAdapter.setSelectedItem(item);
				break;
			}
			if(genIndex < 0 && item.title.equals(genFieldText)) {
				genIndex = ind;
			}
			if(specIndex < 0 && item.title.equals(specFieldText)) {
				specIndex = ind;
			}
			++ind;
		}

		if(!selected) {
			if(keyGen) {
				if(genIndex >= 0) replaceWithGeneralField(genIndex, gen);
			} else if(specIndex >= 0) {
				replaceWithSpecificField(specIndex, spec);
			}
		}
	}

	/**
	 * Adds nothing for a null or empty list. A single discipline becomes one "My <type> (<title>)"
	 * row. Several disciplines become one indented row each, followed by a "Select general
	 * field..." placeholder that opens the full list. For example, three disciplines add four
	 * rows.
	 */
	private void addGeneralFields(List<GeneralDiscipline> generalDisciplines, List<CommonListItem> out,
								  SelectionType selectionType) {
		if(generalDisciplines == null || generalDisciplines.isEmpty()) {
			return;
		}
		CommonListItem item;
		if(generalDisciplines.size() == 1) {
			GeneralDiscipline discipline = generalDisciplines.get(0);
			item = new CommonListItem(discipline, "My " + selectionType.getDisplayName() + " (" + discipline.getTitle() + ")");
			out.add(item);
		} else {
			for(GeneralDiscipline discipline : generalDisciplines) {
				item = new CommonListItem(discipline, "    " + discipline.getTitle());
				out.add(item);
			}
			item = new CommonListItem("Select general field...", true, true, true);
			out.add(item);
		}
	}

	/**
	 * Same layout as addGeneralFields for specific disciplines, ending with the "Select
	 * specialization field..." placeholder that the spinner listener and selectExpertiseField look
	 * for by title.
	 */
	private void addSpecificFields(List<SpecificDiscipline> specificDisciplines, List<CommonListItem> out,
								   SelectionType selectionType) {
		if(specificDisciplines == null || specificDisciplines.isEmpty()) {
			return;
		}
		CommonListItem item;
		if(specificDisciplines.size() == 1) {
			SpecificDiscipline discipline = specificDisciplines.get(0);
			item = new CommonListItem(discipline, "My " + selectionType.getDisplayName() + " (" + discipline.getTitle() + ")");
			out.add(item);
		} else {
			for(SpecificDiscipline discipline : specificDisciplines) {
				item = new CommonListItem(discipline, "    " + discipline.getTitle());
				out.add(item);
			}
			item = new CommonListItem("Select specialization field...", true, true, true);
			out.add(item);
		}
	}

	/**
	 * Positions 0 to 2 of this list are decoded by getCredentialStatus, so the order here must
	 * match that switch.
	 */
	private void setupCredentialSpinner() {
		List<String> availability = new ArrayList<>(3);
		availability.add("All");
		availability.add("Reported");
		availability.add("Verified");
		new ArraySpinner<>(credentialSpinner, availability, R.layout.simple_spinner_item_custom_sp, false);
	}

	/**
	 * The selector is preset with the user's own software entries, and the full softwareNames map
	 * is available for picking others.
	 */
	private void setupSoftwareSpinner() {
		softwareSelector = new IdSelectSpinner<>(activity, userProfile.getSoftwares2(), softwareSpinner, softwareNames,
				SelectionType.software, this, true, false, true, "");
	}

	/**
	 * Positions map to Availability in getAvailabilityToday; position 0 sends no availability
	 * filter.
	 */
	private void setupAvailabilitySpinner() {
		List<String> availability = new ArrayList<>(3);
		availability.add("Not specified");
		availability.add("Yes");
		availability.add("No");
		new ArraySpinner<>(availabilitySpinner, availability, R.layout.simple_spinner_item_custom_sp, false);
	}

	/**
	 * Positions map to Completeness in getProfileCompleteness; position 0 sends no completeness
	 * filter.
	 */
	private void setupCompletenessSpinner() {
		List<String> availability = new ArrayList<>(3);
		availability.add("All profiles");
		availability.add("Required fields");
		availability.add("Required and encouraged fields");
		new ArraySpinner<>(completenessSpinner, availability, R.layout.simple_spinner_item_custom_sp, false);
	}

	/**
	 * Starts with no preset languages, so any choice comes from the selection activity through
	 * onActivityResult.
	 */
	private void setupNativeLanguageSpinner() {
		nativeLangSelector = new StringSelectSpinner<>(activity, Collections.<Language>emptyList(), nativeLangSpinner,
				languageNames, SelectionType.language, this, true, "Native language", true);
	}

	/**
	 * The default is position 2, so an untouched spinner makes getMaxPairPriority return 8.
	 */
	private void setupEmphasisSpinner() {
		List<String> emphases = new ArrayList<>(3);
		emphases.add("Top (or only) pair");
		emphases.add("Among top 3 pairs");
		emphases.add("Among top 8 pairs");
		new ArraySpinner<>(emphasisSpinner, emphases, R.layout.simple_spinner_item_custom_sp, false)
				.setSelectedItem("Among top 8 pairs");
	}

	/**
	 * Skipped while servicesNames is null. It may run twice, once from onCreateView and again from
	 * the API callback, and each run replaces the selector and reapplies the saved service.
	 */
	private void setupServicesSpinner() {
		if(servicesNames != null){
			languageServiceSelector = new IdSelectSpinner<>(activity, Collections.<LanguageService>emptyList(),
					servicesSpinner, servicesNames, SelectionType.langService, this, true, true, true,
					"Specify language services");
			if(servicesId >= 0) {
				languageServiceSelector.selectSingleId(servicesId, servicesNames.get(servicesId));
			}
		}
	}

	/**
	 * The user's own country is the only preset entry, named through countryNames. selectCountry
	 * relies on this to decide whether a saved code is the preset or a custom key.
	 */
	private void setupCountrySpinner() {
		Country userCountry = new Country();
		userCountry.setCountry_code(userProfile.countryCode);
		userCountry.setCountry_name(countryNames.get(userProfile.countryCode));
		countrySelector = new StringSelectSpinner<>(activity, Collections.singletonList(userCountry), countrySpinner,
				countryNames, SelectionType.country, this, true, "", true);
	}

	/**
	 * Reopens the pair dialog with the current pair so the previous choice is shown.
	 */
	private void setupLangPairClick() {
		langSpinner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLangPairDialog(langPair);
			}
		});
	}

	/**
	 * A result with an empty source or target is ignored, which keeps the previous pair. A full
	 * result is stored as "source_target" and shown.
	 */
	private void showLangPairDialog(String languages) {
		new SelectLangPairDialog(
				getActivity(),
				languageNames,
				languages,
				false,
				new SelectLangPairDialog.PairSelectionListener() {
					@Override
					public void onPairChosen(String sourceLang, String targetLang) {
						if(sourceLang.isEmpty() || targetLang.isEmpty()) {
							return;
						}
						langPair = sourceLang + "_" + targetLang;
						updateLangPairText();
					}

					@Override
					public void onCancel() {

					}
				});
	}

	/**
	 * Shows the pair as formatted by AppUtils from languageNames, and clears any "required" error
	 * that search left on the error label.
	 */
	private void updateLangPairText() {
		langSpinner.setText(AppUtils.formatLanguageCode(langPair, languageNames));
		clearFieldError(langPairsError);
	}

	/**
	 * Sets up the expertise spinner. Choosing a placeholder row opens a discipline dialog. A pick
	 * replaces that row with the chosen field, while a dismissal quietly restores the previous
	 * selection. Any other row just becomes the current choice and restore point.
	 */
	private void setupExpertiseSpinner() {
		expertiseAdapter = new ArraySpinner<>(expertiseSpinner, expertiseItems, R.layout.simple_spinner_item_custom_sp,
				new CommonItemAdapter());
		// Restore target used before the user has chosen anything.
		selectedExpertiseIndex = 1;
		expertiseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
				// Skip the event caused by a programmatic setSelection
				if(ignoreExpertiseSelection) {
					ignoreExpertiseSelection = false;
					return;
				}
				CommonListItem item = expertiseAdapter.getItem2(position);
				selectedExpertisePosition = position;
				if("Select general field...".equals(item.title)) {
					SelectFromListDialog.showDisciplineDialog("Select general field", getActivity(), genFieldNames, selectedGeneralId, new SelectFromListDialog.DisciplineSelectListener() {
						@Override
						public void onItemSelected(Integer selectedId, int rowIndex) {
							selectedGeneralId = selectedId;
							replaceWithGeneralField(selectedExpertisePosition, selectedGeneralId);
						}

						@Override
						public void onDismissed() {
							// The flag must be set before setSelection so the resulting callback
							// does not reprocess the restored row.
							ignoreExpertiseSelection = true;
							expertiseSpinner.setSelection(selectedExpertiseIndex);
						}
					});
				} else if("Select specialization field...".equals(item.title)) {
					// The specific dialog is preselected with selectedGeneralId too, because that
					// field holds whichever id was chosen last.
					SelectFromListDialog.showDisciplineDialog("Select specialization field", getActivity(), specFieldNames, selectedGeneralId, new SelectFromListDialog.DisciplineSelectListener() {
						@Override
						public void onItemSelected(Integer selectedId, int rowIndex) {
							selectedGeneralId = selectedId;
							replaceWithSpecificField(selectedExpertisePosition, selectedGeneralId);
						}

						@Override
						public void onDismissed() {
							ignoreExpertiseSelection = true;
							expertiseSpinner.setSelection(selectedExpertiseIndex);
						}
					});
				} else {
					selectedGeneralId = item.id;
					selectedExpertiseIndex = position;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * Replaces the placeholder at position with the chosen specific field, named from
	 * specFieldNames, and passes along the placeholder text. The adapter is notified before
	 * setSelection so the spinner shows the new row. The flag is set so that selection is
	 * swallowed, and the position becomes the new restore index.
	 */
	private void replaceWithSpecificField(int position, int gen) {
		String fieldName = specFieldNames.get(gen);
		CommonListItem replacement = new CommonListItem(new SpecificDiscipline(gen, fieldName), fieldName, "Select specialization field...");
		expertiseItems.set(position, replacement);
		expertiseAdapter.adapter.notifyDataSetChanged();
		ignoreExpertiseSelection = true;
		expertiseSpinner.setSelection(position);
		selectedExpertiseIndex = position;
	}

	/**
	 * General counterpart of replaceWithSpecificField, taking the name from genFieldNames.
	 */
	private void replaceWithGeneralField(int position, int gen) {
		String fieldName = genFieldNames.get(gen);
		CommonListItem replacement = new CommonListItem(new GeneralDiscipline(gen, fieldName), fieldName, "Select general field...");
		expertiseItems.set(position, replacement);
		expertiseAdapter.adapter.notifyDataSetChanged();
		ignoreExpertiseSelection = true;
		expertiseSpinner.setSelection(position);
		selectedExpertiseIndex = position;
	}

	@OnClick(R.id.search)
	void onSearchClick() {
		search();
	}

	@OnClick(R.id.additional)
	void onAdditionalClick() {
		// The AppUtils helper returns the new expanded state, which is stored for the next toggle.
		additionalExpanded = AppUtils.toggleAdditionalOptions(additionalExpanded, additional, otherOptions);
	}

	/**
	 * Requires a language pair, and without one it shows the field error and returns before any
	 * progress dialog. Otherwise it copies widget state into a new request. Unchecked boxes, empty
	 * or "0" years, and position 0 of optional spinners leave their fields unset. Only the first
	 * selected service and software id are sent. The filters are then saved and the first page is
	 * requested (offset 0).
	 */
	private void search() {
		if(TextUtils.isEmpty(langPair)) {
			showFieldError(langPairsError);
			return;
		}

		activity.showProgressDialog("Searching...", false);
		searchRequest = new DirectoriesRequestDTO();
		searchRequest.language_pair = langPair;

		CommonListItem selectedItem = expertiseAdapter.getSelectedItem();
		// A non-negative id fills exactly one of the general or specific ids and nulls the other;
		// otherwise both stay unset.
		if(selectedItem.id >= 0) {
			if(selectedItem.isGeneral) {
				searchRequest.disc_gen_id = selectedItem.id;
				searchRequest.disc_spec_id = null;
			} else {
				searchRequest.disc_gen_id = null;
				searchRequest.disc_spec_id = selectedItem.id;
			}
		}
		searchRequest.country_code = countrySelector.getFirstSelectedKey();
		List<Integer> selectedService = languageServiceSelector.computeSelectedIdsOrDefault();
		if(selectedService != null && selectedService.size() > 0) {
			searchRequest.gen_service_id = selectedService.get(0);
		}
		if(membership.isChecked()) {
			searchRequest.is_member = membership.isChecked();
		}
		if(cpn.isChecked()) {
			searchRequest.is_pair_cpn = cpn.isChecked();
		}
		if(feedback.isChecked()) {
			searchRequest.min_positive_wwa = 1;
		}
		searchRequest.native_language = nativeLangSelector.getFirstSelectedKey();
		String years = minYears.getText().toString();
		// A value such as "5" becomes 5, while an empty field or "0" sends no minimum.
		if(!years.isEmpty() && !years.equals("0")) {
			searchRequest.min_yrs_experience = Integer.parseInt(years);
		}
		searchRequest.max_pair_priority = getMaxPairPriority();
		searchRequest.availability_today = getAvailabilityToday();
		searchRequest.profile_completeness = getProfileCompleteness();
		searchRequest.credential_status = getCredentialStatus();
		List<Integer> selectedSoftware = softwareSelector.computeSelectedIdsOrDefault();
		if(selectedSoftware != null && selectedSoftware.size() > 0) {
			searchRequest.software_id = selectedSoftware.get(0);
		}

		saveSettings();

		final ResponseCallback<DirectoryDTO> resultsCallback = new ResponseCallback<DirectoryDTO>(activity) {

			@Override
			public void onSuccess(DirectoryDTO df) {
				super.onSuccess(df);
				List<DirectoryItem> directoryItems = new ArrayList<>();
				// A null response still opens the results screen, but without a list or count
				// extra.
				if(df != null) {
					directoryItems = DirectoryResultsActivity.toDirectoryItems(df, countryNames);
				}
				Intent intent = new Intent(activity, DirectoryResultsActivity.class);
				intent.putExtra("EXTRA_USER_ID", userProfile.profileUrl);
				intent.putExtra("EXTRA_USER_UID", userProfile.uuid);
				intent.putExtra("EXTRA_RESULT_SOURCE", Parcels.wrap(searchRequest));
				if(df != null) {
					if(!directoryItems.isEmpty()) {
						intent.putExtra("EXTRA_RESULT_LIST", Parcels.wrap(directoryItems));
					}
					// A response with no meta or no count sends -1 as the count.
					if(df.meta != null && df.meta.num_results != null) {
						intent.putExtra("EXTRA_RESULT_COUNT", df.meta.num_results);
					} else {
						intent.putExtra("EXTRA_RESULT_COUNT", -1);
					}
				}

				// The results screen is started from the activity with request code 1300, so its
				// result goes to the activity rather than to this fragment's REQUEST_SELECT
				// handling.
				activity.startActivityForResult(intent, 1300);
			}
		};
		ApiClient.listDirectories(searchRequest, 0, resultsCallback);
	}

	/**
	 * Maps spinner positions 0, 1 and 2 to a top-pair limit of 1, 3 and 8. Any other position,
	 * such as none selected, returns null.
	 */
	private Integer getMaxPairPriority() {
		switch(emphasisSpinner.getSelectedItemPosition()) {
			case 0:
				return 1;
			case 1:
				return 3;
			case 2:
				return 8;
		}
		return null;
	}

	/**
	 * Position 0 ("All") and any unknown position return null, meaning no credential filter.
	 */
	private CredentialStatus getCredentialStatus() {
		switch(credentialSpinner.getSelectedItemPosition()) {
			case 1:
				return CredentialStatus.reported;
			case 2:
				return CredentialStatus.verified;
		}
		return null;
	}

	/**
	 * Position 0 ("Not specified") returns null, so availability is not filtered.
	 */
	private Availability getAvailabilityToday() {
		switch(availabilitySpinner.getSelectedItemPosition()) {
			case 1:
				return Availability.y;
			case 2:
				return Availability.n;
		}
		return null;
	}

	/**
	 * Position 0 ("All profiles") returns null, so completeness is not filtered.
	 */
	private Completeness getProfileCompleteness() {
		switch(completenessSpinner.getSelectedItemPosition()) {
			case 1:
				return Completeness.required;
			case 2:
				return Completeness.encouraged;
		}
		return null;
	}

	/**
	 * Handles only successful REQUEST_SELECT results, and ignores them when no display text came
	 * back. The selection type picks the selector and whether the chosen key is an int id,
	 * defaulting to -1, or a string code. Types not listed leave every selector unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(requestCode == REQUEST_SELECT && resultCode == Activity.RESULT_OK) {
			SelectionType selectionType = (SelectionType) data.getSerializableExtra("EXTRA_TYPE");
			String representation  = data.getStringExtra("EXTRA_REPRESENTATION");
			if(representation == null) {
				return;
			}
			switch(selectionType) {
				case langService:
					int serviceId = data.getIntExtra("EXTRA_DATA_SELECTED", -1);
					languageServiceSelector.selectSingleId(serviceId, representation);
					break;
				case country:
					String countryCode = data.getStringExtra("EXTRA_DATA_SELECTED");
					countrySelector.selectCustomKey(countryCode, representation);
					break;
				case language:
					String langCode = data.getStringExtra("EXTRA_DATA_SELECTED");
					nativeLangSelector.selectCustomKey(langCode, representation);
					break;
				case software:
					int softwareId = data.getIntExtra("EXTRA_DATA_SELECTED", -1);
					softwareSelector.selectSingleId(softwareId, representation);
					break;
			}
		}
	}

	/**
	 * Sets the required-field message each time, but requests focus only for the first error
	 * because errorShown is never reset in this class.
	 */
	private void showFieldError(TextView view) {
		view.setError(getString(R.string.error_field_required));
		if(!errorShown) view.requestFocus();
		errorShown = true;
	}

	/**
	 * Drops focus as well as the error so the label no longer appears flagged.
	 */
	private void clearFieldError(TextView view) {
		view.clearFocus();
		view.setError(null);
	}

	/**
	 * Starts the intent from the fragment so the result is delivered to this fragment's
	 * onActivityResult under REQUEST_SELECT.
	 */
	@Override
	public void launch(Intent intent) {
		startActivityForResult(intent, REQUEST_SELECT);
	}
}
