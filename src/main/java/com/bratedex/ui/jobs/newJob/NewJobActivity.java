/*
 * Lets a user fill in a job posting form, preview it and submit it to the server. onCreate loads
 * the user profile and lookup maps from the local database first, because every later setup step
 * reads them. Business members get prefilled contact fields and working controls; other users get
 * the spinners filled but every control disabled. Pickers opened from touch handlers report back
 * through onActivityResult, which stores the selected ids or codes in private fields and writes
 * display text into the matching fields. onPreviewClick validates the form, copies its state into
 * a JobDTO kept in job and shows it in JobDetailActivity, and an OK result from that screen sends
 * the same job to ApiClient.createJob.
 */
package com.bratedex.ui.jobs.newJob;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.bratedex.model.ContactInfo;
import com.bratedex.model.Software;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.freelancer.LanguagePair;
import com.bratedex.model.job.Confidentiality;
import com.bratedex.model.job.Credentials;
import com.bratedex.model.job.Importance;
import com.bratedex.model.job.JobDTO;
import com.bratedex.model.job.ProviderRequirements;
import com.bratedex.ui.base.FormActivity;
import com.bratedex.ui.common.IdSelectSpinner;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.common.SelectLangPairsActivity;
import com.bratedex.ui.common.SpinnerItem;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import org.parceler.Parcels;

/**
 * Implements IdSelectSpinner.IntentLauncher so the subject field and software pickers start their
 * selection screens through launch, which puts their results under REQUEST_SPEC_FIELD_DETAILS.
 */
public class NewJobActivity extends FormActivity implements IdSelectSpinner.IntentLauncher {
	private static final int REQUEST_LANG_PICKER = 1000;
	/**
	 * This code is shared by every SelectFromListActivity launch, so onActivityResult tells the
	 * results apart by the returned EXTRA_TYPE and, for countries, by EXTRA_EXTRA.
	 */
	private static final int REQUEST_SPEC_FIELD_DETAILS = 2006;
	private static final int REQUEST_PUBLISH = 2005;
	/**
	 * These fields are filled by ButterKnife.bind in onCreate; none of them can be used before
	 * that call.
	 */
	@Bind(R.id.toolbar) Toolbar toolbar;

	@Bind(R.id.job_type) LinearLayout job_type;
	@Bind(R.id.contact_info) LinearLayout contact_info;
	@Bind(R.id.main) LinearLayout main_layout;
	@Bind(R.id.service_provider_req) LinearLayout service_provider_req;

	@Bind(R.id.type_translation) AppCompatRadioButton type_translation;
	@Bind(R.id.type_potential) AppCompatRadioButton type_potential;
	@Bind(R.id.type_interpreting) AppCompatRadioButton type_interpreting;
	@Bind(R.id.deadline_delivery_hint) TextView deadline_delivery_hint;

	@Bind(R.id.nameFirstHint) TextInputLayout nameFirstHint;
	@Bind(R.id.nameLastHint) TextInputLayout nameLastHint;
	@Bind(R.id.emailHint) TextInputLayout emailHint;
	@Bind(R.id.addressHint) TextInputLayout addressHint;
	@Bind(R.id.postalCodeHint) TextInputLayout postalCodeHint;
	@Bind(R.id.phoneHint) TextInputLayout phoneHint;
	@Bind(R.id.cityHint) TextInputLayout cityHint;
	@Bind(R.id.companyHint) TextInputLayout companyHint;
	@Bind(R.id.companyContactHint) TextInputLayout companyContactHint;
	@Bind(R.id.subject_field_error) TextView subject_field_error;

	@Bind(R.id.nameFirst) EditText nameFirst;
	@Bind(R.id.nameLast) EditText nameLast;
	@Bind(R.id.company) EditText company;
	@Bind(R.id.companyContact) EditText companyContact;
	@Bind(R.id.email) EditText email;
	@Bind(R.id.address) EditText address;
	@Bind(R.id.postalCode) EditText postalCode;
	@Bind(R.id.country) EditText country;
	@Bind(R.id.phone) EditText phone;
	@Bind(R.id.title) EditText title;
	@Bind(R.id.details) EditText details;
	@Bind(R.id.city) EditText city;
	@Bind(R.id.showName) AppCompatCheckBox		showName;
	@Bind(R.id.showEmail) AppCompatCheckBox		showEmail;
	@Bind(R.id.showAddress) AppCompatCheckBox		showAddress;
	@Bind(R.id.showPostal) AppCompatCheckBox		showPostal;
	@Bind(R.id.showCountry) AppCompatCheckBox		showCountry;
	@Bind(R.id.showPhone) AppCompatCheckBox		showPhone;
	@Bind(R.id.showCity) AppCompatCheckBox		showCity;
	@Bind(R.id.representation) AppCompatSpinner		representation;
	@Bind(R.id.services) EditText services;
	@Bind(R.id.languages)	EditText languages;
	@Bind(R.id.subject_field) ReselectableSpinner subject_field;
	@Bind(R.id.deadline_delivery) EditText deadlineDelivery;
	@Bind(R.id.deadline_quoting) EditText deadlineQuoting;
	@Bind(R.id.limitations) LimitationView 	limitations;
	@Bind(R.id.preview) Button			preview;
	@Bind(R.id.companyDiv1) View				companyDiv1;
	@Bind(R.id.companyDiv2) View				companyDiv2;

	@Bind(R.id.region) EditText region;
	@Bind(R.id.regionHint) TextInputLayout regionHint;
	@Bind(R.id.url) EditText url;
	@Bind(R.id.urlHint) TextInputLayout urlHint;
	@Bind(R.id.fax) EditText fax;
	@Bind(R.id.faxHint) TextInputLayout faxHint;
	@Bind(R.id.contactMethod) AppCompatSpinner contactMethod;
	@Bind(R.id.confidentiality) AppCompatSpinner confidentiality;
	@Bind(R.id.volume) EditText volume;
	@Bind(R.id.volumeHint) TextInputLayout		volumeHint;
	@Bind(R.id.volumeUnit) AppCompatSpinner volumeUnit;
	@Bind(R.id.deadline_delivery_div) View deadline_delivery_div;

	@Bind(R.id.showRegion) AppCompatCheckBox showRegion;
	@Bind(R.id.showUrl) AppCompatCheckBox		showUrl;
	@Bind(R.id.showFax) AppCompatCheckBox		showFax;

	@Bind(R.id.disc_gen) EditText disc_gen;
	@Bind(R.id.disc_spec) EditText disc_spec;
	@Bind(R.id.software) ReselectableSpinner software;
	@Bind(R.id.disc_gen_importance) AppCompatCheckBox disc_gen_importance;
	@Bind(R.id.disc_spec_importance) AppCompatCheckBox disc_spec_importance;
	@Bind(R.id.software_importance) AppCompatCheckBox software_importance;
	@Bind(R.id.pro_credentials) AppCompatSpinner pro_credentials;
	@Bind(R.id.countryService) EditText countryService;
	@Bind(R.id.countryService_importance) AppCompatCheckBox countryService_importance;
	@Bind(R.id.native_language) EditText native_language;
	@Bind(R.id.native_language_importance) AppCompatCheckBox native_language_importance;
	@Bind(R.id.additional_req) EditText additional_req;
	@Bind(R.id.limit) AppCompatCheckBox limit;
	@Bind(R.id.limitHours) AppCompatSpinner limitHours;
	@Bind(R.id.limitHint) TextView limitHint;
	@Bind(R.id.additional) TextView additional;
	@Bind(R.id.additionalOptions)
	LinearLayout additionalOptions;

	/**
	 * Picker selections. The id lists stay null until their picker is opened or a result arrives;
	 * onPreviewClick skips null or empty discipline lists but sends a non-null, empty service
	 * list.
	 */
	private ArrayList<Integer> languageServiceIds;
	private ArrayList<LanguagePair>	languagePairs;
	/**
	 * Each deadline holds local midnight of the picked day, or null if no day has been picked yet.
	 */
	private Date deliveryDeadline;
	private Date quotingDeadline;
	private ArrayList<Integer> specFieldIds;
	private ArrayList<Integer> genFieldIds;
	/**
	 * Codes for the contact country, the provider country and the native language. The matching
	 * text fields only show names looked up in countryMap or languageMap.
	 */
	private String countryCode;
	private String countryServiceCode;
	private String nativeLanguageCode;

	/**
	 * Lookup maps read once in loadLookupData. Being LinkedHashMaps they keep their load order,
	 * which getSoftwareIds passes on when it returns every software id.
	 */
	private LinkedHashMap<Integer, String> specFieldsMap;
	private LinkedHashMap<Integer, String> genFieldsMap;
	private LinkedHashMap<Integer, String> softwareMap;
	private LinkedHashMap<Integer, String> langServiceMap;
	private LinkedHashMap<String, String> languageMap;
	private LinkedHashMap<String, String> countryMap;

	private FreelancerProfile user;
	private IdSelectSpinner<SpecificDiscipline> subjectFieldPicker;
	private IdSelectSpinner<Software> softwarePicker;
	/**
	 * Built by onPreviewClick and kept, so the REQUEST_PUBLISH result submits exactly the object
	 * that was previewed.
	 */
	private JobDTO job;
	/**
	 * Open or closed state of additionalOptions. It starts closed and is replaced by the value
	 * each toggle returns.
	 */
	private boolean additionalExpanded = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_job);
		ButterKnife.bind(this);
		AppUtils.setupKeyboardDismiss(this, toolbar);

		// Must run before the membership check and every setup call, since they read user and the
		// lookup maps.
		loadLookupData();

		// Members get their profile copied into the contact fields and the volume unit spinner
		// filled; non-members get neither.
		if (AppUtils.isBusinessMembership(user.membershipType)) {
			prefillUserData();
			setupForMember();
		} else
			disableForNonMembers();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}




	/**
	 * Disables every control in the four form sections but still fills the spinners so they show
	 * their choices. It then turns off preview and puts the membership message into limitations.
	 */
	private void disableForNonMembers() {
		disableControls(job_type);
		disableControls(contact_info);
		disableControls(main_layout);
		disableControls(service_provider_req);
		setupFormControls();
		preview.setEnabled(false);
		AppUtils.showBusinessMembershipLimit(this, limitations, "Only Jobsite.example business members can post jobs via Jobsite.example Mobile.");
	}

	/**
	 * Walks the view tree depth first. The TextView test also catches EditText, Button, CheckBox
	 * and RadioButton. Spinner is tested before ViewGroup because a Spinner is also a ViewGroup
	 * and would otherwise be recursed into instead of disabled. Other leaf views and the
	 * containers themselves keep their enabled state.
	 */
	public static void disableControls(View view) {
		if (view instanceof TextView || view instanceof Spinner)
			view.setEnabled(false);
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				disableControls(((ViewGroup) view).getChildAt(i));
	}

	private void setupForMember() {
		setupFormControls();
		setupVolumeUnit();
	}

	/**
	 * Shared by the member and non-member paths. setupSubjectFieldPicker and setupSoftwarePicker
	 * read user, so loadLookupData must have run first.
	 */
	private void setupFormControls() {
		setupRepresentation();
		setupSubjectFieldPicker();
		setupConfidentiality();
		setupProCredentials();
		setupSoftwarePicker();
		setupLimitHours();
		setupContactMethod();
	}

	private void setupContactMethod() {
		// The list order must match getContactMethodValue. Position 0 gives its default value, and
		// positions 1 to 5 give email, phone, fax, postal_mail and url.
		List<String> contactMethods = new ArrayList<>(6);
		contactMethods.add("Submit quote via Jobsite.example");
		contactMethods.add("By email");
		contactMethods.add("By phone");
		contactMethods.add("By fax");
		contactMethods.add("By postal mail");
		contactMethods.add("Go to the URL");
		new ArraySpinner<String>(contactMethod, contactMethods, R.layout.simple_spinner_item_custom_sp, false);
		contactMethod.setSelection(0);
	}

	/**
	 * onPreviewClick reads this position. 1 ends the members-only period 12 hours from now, 2 ends
	 * it 24 hours from now, and 0 sets members only with no end time. Position 1 is preselected.
	 */
	private void setupLimitHours() {
		List<String> ranges = new ArrayList<>(3);
		ranges.add("Non-members not allowed");
		ranges.add("After 12 hours");
		ranges.add("After 24 hours");
		new ArraySpinner<String>(limitHours, ranges, R.layout.simple_spinner_item_custom_sp, R.layout.spinner_dropdown_2_lines);
		limitHours.setSelection(1);
	}

	private void setupProCredentials() {
		// In onPreviewClick, position 0 leaves credentials unset, 1 maps to
		// Credentials.reported_or_pro and 2 to Credentials.reported.
		List<String> credentials = new ArrayList<String>(3);
		credentials.add("Not required");
		credentials.add("Must have reported credentials or a Certified PRO certificate");
		credentials.add("Must have reported credentials");
		new ArraySpinner<String>(pro_credentials, credentials, R.layout.simple_spinner_item_custom_sp, R.layout.spinner_dropdown_2_lines);
	}

	private void setupSoftwarePicker() {
		// Offers the user's own software list plus softwareMap. Picks return through launch and
		// the software case of onActivityResult, which passes them to applyCustomSelections.
		softwarePicker = new IdSelectSpinner<Software>(this, user.getSoftwares2(), software, softwareMap, SelectFromListActivity.SelectionType.software, this, false, false, false, "Specify software field");
		softwarePicker.setMode(1);
	}

	private void setupVolumeUnit() {
		// The labels are plural, and applyVolume drops the last character to send the singular,
		// for example words becomes word. Each entry must therefore end in one letter that can be
		// stripped.
		List<String> volumes = new ArrayList<>(5);
		volumes.add("chars");
		volumes.add("words");
		volumes.add("lines");
		volumes.add("pages");
		volumes.add("hours");
		new ArraySpinner<String>(volumeUnit, volumes, R.layout.simple_spinner_item_custom_sp, false);
	}

	private void setupConfidentiality() {
		// Position 0 makes getConfidentiality return null; positions 1 to 3 map to high, medium
		// and low.
		List<String> confidentiality = new ArrayList<>(4);
		confidentiality.add("Not specified");
		confidentiality.add("High");
		confidentiality.add("Medium");
		confidentiality.add("Low");
		new ArraySpinner<String>(this.confidentiality, confidentiality, R.layout.simple_spinner_item_custom_sp, false);
	}

	/**
	 * The flag is ignored and only type_translation decides. The delivery deadline label, field
	 * and divider are shown only for translation jobs, and validateForm requires that deadline
	 * only in the same case.
	 */
	@OnCheckedChanged({R.id.type_translation, R.id.type_potential, R.id.type_interpreting})
	void onTypeJobChanged(boolean isChecked) {
		if (type_translation.isChecked()) {
			deadline_delivery_hint.setText("Delivery deadline *");
			deadline_delivery_hint.setVisibility(View.VISIBLE);
			deadlineDelivery.setVisibility(View.VISIBLE);
			deadline_delivery_div.setVisibility(View.VISIBLE);
		} else {
			deadline_delivery_hint.setVisibility(View.GONE);
			deadlineDelivery.setVisibility(View.GONE);
			deadline_delivery_div.setVisibility(View.GONE);
		}
	}



	@OnClick(R.id.additional)void onAdditionalClick() {
		// AppUtils.toggleAdditionalOptions returns the new state, which must be stored here so the
		// next tap reverses it.
		this.additionalExpanded = AppUtils.toggleAdditionalOptions(this.additionalExpanded, additional, additionalOptions);
	}



	@OnCheckedChanged(R.id.showName)
	void onShowNameChecked(boolean isChecked) {
		// Position 1 of representation is the company choice set up in setupRepresentation.
		boolean isCompanyPost = representation.getSelectedItemPosition() == 1;
		toggleCompanyFields(isChecked, isCompanyPost);
	}

	@OnCheckedChanged(R.id.limit)
	void onLimitChecked(boolean isChecked) {
		if (isChecked) {
			limitHint.setVisibility(View.VISIBLE);
			limitHours.setVisibility(View.VISIBLE);
		} else {
			limitHint.setVisibility(View.GONE);
			limitHours.setVisibility(View.GONE);
		}
	}

	/**
	 * Company name and job title fields are shown only for company posts. When the name is shown,
	 * the job title hint loses its asterisk, matching validateForm, which requires companyContact
	 * only while showName is unchecked.
	 */
	private void toggleCompanyFields(boolean isChecked, boolean isCompanyPost) {
		if (isCompanyPost) {
			companyHint.setVisibility(View.VISIBLE);
			companyContactHint.setVisibility(View.VISIBLE);
			companyDiv1.setVisibility(View.VISIBLE);
			companyDiv2.setVisibility(View.VISIBLE);
			if (isChecked)
				companyContactHint.setHint("Contact person's job title");
			else
				companyContactHint.setHint("Contact person's job title *");
		} else {
			companyHint.setVisibility(View.GONE);
			companyContactHint.setVisibility(View.GONE);
			companyDiv1.setVisibility(View.GONE);
			companyDiv2.setVisibility(View.GONE);
		}
	}

	@OnTouch(R.id.deadline_delivery)
	boolean onDeadlineDClick(MotionEvent event) {
		// Returning false for DOWN and MOVE leaves those events to the text field. The dialog
		// opens only on release, and returning true then consumes it.
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		// Seeds the picker with the previous choice, or with today when nothing has been picked.
		Calendar cal = Calendar.getInstance();
		if (deliveryDeadline != null)
			cal.setTime(deliveryDeadline);
		DatePickerDialog datePickerDlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar selectedCal = Calendar.getInstance();
				// Stores local midnight of the chosen day, so later comparisons with the current
				// time depend only on the day.
				selectedCal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
				selectedCal.set(Calendar.MILLISECOND, 0);
				deliveryDeadline = selectedCal.getTime();
				deadlineDelivery.setText(DateFormat.getLongDateFormat(NewJobActivity.this).format(deliveryDeadline));
				clearError(deadlineDelivery);
			}},cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		// The earliest selectable day is tomorrow: today at 00:00:00.000 plus one day. At 15:00 on
		// some day D this gives D+1 at 00:00, so today and earlier days cannot be picked.
		java.util.Calendar minDate = Calendar.getInstance();
		minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		minDate.set(Calendar.MILLISECOND, 0);
		minDate.add(Calendar.DAY_OF_YEAR, 1);
		datePickerDlg.getDatePicker().setMinDate(minDate.getTimeInMillis());
		datePickerDlg.show();
		return true;
	}

	@OnTouch(R.id.deadline_quoting)
	boolean onDeadlineQClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		Calendar cal = Calendar.getInstance();
		if (quotingDeadline != null)
			cal.setTime(quotingDeadline);
		DatePickerDialog datePickerDlg = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				Calendar selectedCal = Calendar.getInstance();
				selectedCal.set(year, monthOfYear, dayOfMonth, 0, 0, 0);
				selectedCal.set(Calendar.MILLISECOND, 0);
				quotingDeadline = selectedCal.getTime();
				deadlineQuoting.setText(DateFormat.getLongDateFormat(NewJobActivity.this).format(quotingDeadline));
				clearError(deadlineQuoting);
			}},cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
		java.util.Calendar minDate = Calendar.getInstance();
		minDate.set(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
		minDate.set(Calendar.MILLISECOND, 0);
		minDate.add(Calendar.DAY_OF_YEAR, 1);
		datePickerDlg.getDatePicker().setMinDate(minDate.getTimeInMillis());
		datePickerDlg.show();
		return true;
	}
	@OnTouch(R.id.languages)
	boolean onLanguagesClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		Intent intent = new Intent(this, SelectLangPairsActivity.class);
		// Sends the current pairs, which may be null, together with the full language map; the
		// result returns under REQUEST_LANG_PICKER.
		Parcelable ids = Parcels.wrap(languagePairs);
		intent.putExtra("EXTRA_USER_LIST", ids);
		ids = Parcels.wrap(languageMap);
		intent.putExtra("EXTRA_ALL_LISTS", ids);
		startActivityForResult(intent, REQUEST_LANG_PICKER);
		return true;
	}

	@OnTouch(R.id.services)
	boolean onServicesClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		// Creates an empty list the first time so the selection screen always receives one. The
		// list is replaced by the returned ids in the langService case of onActivityResult.
		if (languageServiceIds == null)
			languageServiceIds = new ArrayList<>(langServiceMap.size());
		SelectFromListActivity.startMultiSelect(this, SelectFromListActivity.SelectionType.langService,
				langServiceMap, languageServiceIds, REQUEST_SPEC_FIELD_DETAILS, 1);
		return true;
	}

	@OnTouch(R.id.native_language)
	boolean onNativeLanguageClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		// Single choice of a language code; the result is handled in the language case of
		// onActivityResult, which fills nativeLanguageCode.
		SelectFromListActivity.startSingleSelect(this, SelectFromListActivity.SelectionType.language,
				languageMap, REQUEST_SPEC_FIELD_DETAILS, 0, true);
		return true;
	}

	@OnTouch(R.id.countryService)
	boolean onCountryServiceClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		// Uses the same selection type as onCountryClick. onActivityResult stores a country result
		// carrying extra 0 in countryServiceCode, which is how this provider country is kept apart
		// from the contact country.
		SelectFromListActivity.startSingleSelect(this, SelectFromListActivity.SelectionType.country,
				countryMap, REQUEST_SPEC_FIELD_DETAILS, 0, true);
		return true;
	}

	@OnTouch(R.id.disc_gen)
	boolean onDiscGenClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		// Created lazily as in onServicesClick. The full-name selection type routes the result to
		// the genFieldsFullName case rather than to any spinner.
		if (genFieldIds == null)
			genFieldIds = new ArrayList<>(genFieldsMap.size());
		SelectFromListActivity.startMultiSelect(this, SelectFromListActivity.SelectionType.genFieldsFullName,
				genFieldsMap, genFieldIds, REQUEST_SPEC_FIELD_DETAILS, 0);
		return true;
	}
	@OnTouch(R.id.disc_spec)
	boolean onDiscSpecClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		// specFieldIds is a provider requirement, separate from subjectFieldPicker, which holds
		// the job's own subject field; both draw on specFieldsMap.
		if (specFieldIds == null)
			specFieldIds = new ArrayList<>(specFieldsMap.size());
		SelectFromListActivity.startMultiSelect(this, SelectFromListActivity.SelectionType.specFieldsFullName,
				specFieldsMap, specFieldIds, REQUEST_SPEC_FIELD_DETAILS, 0);
		return true;
	}

	@OnTouch(R.id.country)
	boolean onCountryClick(MotionEvent event) {
		if (event.getAction() != MotionEvent.ACTION_UP)
			return false;
		Intent intent = new Intent(this, SelectFromListActivity.class);
		intent.putExtra("EXTRA_TYPE", SelectFromListActivity.SelectionType.country);
		intent.putExtra("EXTRA_SINGLE", true);
		// EXTRA_EXTRA is set to 1 here, so onActivityResult writes the result to countryCode and
		// the contact country field.
		intent.putExtra("EXTRA_EXTRA", 1);
		Parcelable parcelable = Parcels.wrap(countryMap);
		intent.putExtra("EXTRA_DATA_ALL", parcelable);
		startActivityForResult(intent, REQUEST_SPEC_FIELD_DETAILS);
		return true;
	}

    private void setupSubjectFieldPicker() {
        // Subject field spinner backed by the user's specific disciplines and specFieldsMap. A
        // pick from the full list returns through launch and the specFields case of
        // onActivityResult.
        subjectFieldPicker = new IdSelectSpinner<>(this, user.getSpecificDisciplines2(), subject_field, specFieldsMap, SelectFromListActivity.SelectionType.specFields, this, true, false, false, "Specify subject field");
        subjectFieldPicker.setSelectionListener(new IdSelectSpinner.ItemSelectionListener() {
            @Override
            public void onSelected(SpinnerItem<String> selectedItem) {
                // An item whose value is custom leaves the required-field error in place; the
                // specFields result clears it once an id arrives.
                if (!selectedItem.value.equals("custom"))
                    clearSubjectFieldError(subject_field);
            }
        });
    }


    private void setupRepresentation() {
		List<String> types = new ArrayList<>(2);
		types.add("I am a freelancer");
		types.add("I represent a company");
		new ArraySpinner<String>(representation, types, R.layout.simple_spinner_item_custom_sp, false);
		representation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Passes the current showName state so the job title hint stays consistent when
				// switching to or from a company post.
				NewJobActivity.this.toggleCompanyFields(showName.isChecked(), (position == 1));
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	private void prefillUserData() {
		nameFirst.setText(user.firstName);
		nameLast.setText(user.lastName);
		address.setText(user.streetAddress);
		email.setText(user.email);
		phone.setText(user.phone);
		postalCode.setText(user.postal);
		city.setText(user.city);
		// The code is stored separately because the country field only shows the name from
		// countryMap, while onPreviewClick sends the code.
		countryCode = user.countryCode;
		country.setText(countryMap.get(user.countryCode));
		region.setText(user.region);

		nameFirstHint.setHintAnimationEnabled(true);
		nameLastHint.setHintAnimationEnabled(true);
		emailHint.setHintAnimationEnabled(true);
		addressHint.setHintAnimationEnabled(true);
		phoneHint.setHintAnimationEnabled(true);
		volumeHint.setHintAnimationEnabled(true);
		faxHint.setHintAnimationEnabled(true);
		urlHint.setHintAnimationEnabled(true);
		regionHint.setHintAnimationEnabled(true);
		cityHint.setHintAnimationEnabled(true);
		companyHint.setHintAnimationEnabled(true);
		postalCodeHint.setHintAnimationEnabled(true);
	}

	private void loadLookupData() {
		// Reads the profile and every lookup map once; all setup and prefill methods depend on
		// these fields.
		user = DatabaseQueries.getUserProfile();
		genFieldsMap = DatabaseQueries.getGeneralDisciplineLinkedMap();
		specFieldsMap = DatabaseQueries.getSpecificDisciplineLinkedMap();
		langServiceMap = DatabaseQueries.getLanguageServiceMap();
		languageMap = DatabaseQueries.getLanguageNameLinkedMap();
		countryMap = DatabaseQueries.getCountryLinkedMap();
		softwareMap = DatabaseQueries.getSoftwareLinkedMap();
	}

	@OnClick(R.id.preview)
	void onPreviewClick() {
		// Nothing is built unless the form passes validation; validateForm below marks the failing
		// fields.
		if (!isFormValid())
			return;
		job = new JobDTO();

		// If no type button is checked, the job is left without a type.
		if (type_translation.isChecked()) job.setType("translation");
		else if (type_interpreting.isChecked()) job.setType("interpret");
		else if (type_potential.isChecked()) job.setType("potential");

		job.setSummary(title.getText().toString());
		job.setDescription(details.getText().toString());
		// A non-null empty list is still sent; null means the services picker was never opened.
		if (languageServiceIds != null)
			job.setLanguageServiceIds(languageServiceIds);
		if (languagePairs != null) {
			// Only the pair codes are sent; the display names stay on screen.
			ArrayList<String> pairCodes = new ArrayList<>(languagePairs.size());
			for (LanguagePair pair: languagePairs)
				pairCodes.add(pair.getPairCode());
			job.setLanguagePairs(pairCodes);
		}

		// Null when nothing is picked, a case validateSubjectField already rejects.
		Integer ddId = subjectFieldPicker.getFirstSelectedId();
		job.setDiscSpecId(ddId);

		job.setTimeExpires(quotingDeadline);
		job.setDeliveryDeadline(deliveryDeadline);
		job.setContactMethod(getContactMethodValue());
		job.setConfidentiality(getConfidentiality());
		// Must run after job is created, because applyVolume writes into job.
		applyVolume();

		ContactInfo contact = new ContactInfo();
		contact.setFirstName(nameFirst.getText().toString());
		contact.setLastName(nameLast.getText().toString());
		// The full name is the first name alone, or the first and last names joined by one space
		// when the last name is not empty.
		contact.setFullName(contact.getFirstName() + (contact.getLastName().isEmpty() ? "": " " + contact.getLastName()));
		contact.setShowFullName(showName.isChecked());
		contact.setShowRegion(showRegion.isChecked());
		contact.setShowUrl(showUrl.isChecked());
		contact.setShowFax(showFax.isChecked());
		contact.setRegion(textOrNull(region));
		contact.setFax(textOrNull(fax));
		contact.setUrl(textOrNull(url));

		// Company name and job title are sent only for company posts. Freelancer posts leave them
		// unset even if text remains in the hidden fields.
		if (representation.getSelectedItemPosition() == 0) {
			contact.setType("freelancer");
		} else {
			contact.setType("company");
			contact.setCompany(company.getText().toString());
			contact.setJobTitle(companyContact.getText().toString());
		}
		contact.setAddress(address.getText().toString());
		contact.setCity(city.getText().toString());
		contact.setShowCity(showCity.isChecked());
		contact.setPostalCode(postalCode.getText().toString());
		contact.setShowPostalCode(showPostal.isChecked());
		// countryCode stays null until a country is prefilled or picked, and is then left out.
		if (!TextUtils.isEmpty(countryCode))
			contact.setCountry(countryCode);
		contact.setShowCountry(showCountry.isChecked());
		contact.setShowAddress(showAddress.isChecked());
		contact.setEmail(email.getText().toString());
		contact.setShowEmail(showEmail.isChecked());
		contact.setPhone(phone.getText().toString());
		contact.setShowPhone(showPhone.isChecked());

		ProviderRequirements providerRequirements = new ProviderRequirements();
		// Each requirement is sent only with a non-empty selection, and its importance only then:
		// a checked box means required, an unchecked one preferred.
		if (genFieldIds != null && genFieldIds.size() != 0) {
			providerRequirements.disc_gen_ids = genFieldIds;
			providerRequirements.disc_gen_importance = getImportance(disc_gen_importance);
		}
		if (specFieldIds != null && specFieldIds.size() != 0) {
			providerRequirements.disc_spec_ids = specFieldIds;
			providerRequirements.disc_spec_importance = getImportance(disc_spec_importance);
		}
		// getSoftwareIds turns an empty selection into every software id, so an importance is set
		// in that case too.
		providerRequirements.software = getSoftwareIds();
		if (providerRequirements.software != null && providerRequirements.software.size() != 0)
			providerRequirements.software_importance = getImportance(software_importance);
		// Position 0 leaves credentials null.
		int selectedItemPosition = pro_credentials.getSelectedItemPosition();
		if (selectedItemPosition > 0) {
			if (selectedItemPosition == 1)
				providerRequirements.credentials = Credentials.reported_or_pro;
			else
				providerRequirements.credentials = Credentials.reported;
		}
		if (!TextUtils.isEmpty(countryServiceCode)) {
			providerRequirements.country = countryServiceCode;
			providerRequirements.country_importance = getImportance(countryService_importance);
		}
		if (!TextUtils.isEmpty(nativeLanguageCode)) {
			providerRequirements.native_language = nativeLanguageCode;
			providerRequirements.native_language_importance = getImportance(native_language_importance);
		}
		providerRequirements.additional_requirements = textOrNull(additional_req);
		// With limit checked, hours position 1 adds 43200000 ms (12 × 3600 × 1000) to now and
		// position 2 adds 86400000 ms (24 hours). Position 0 sets members only with no end time.
		if (limit.isChecked()) {
			providerRequirements.proz_members_only = true;
			int selectedHours = limitHours.getSelectedItemPosition();
			if (selectedHours == 1) {
				Date limit = new Date();
				limit.setTime(limit.getTime() + 43200000L);
				providerRequirements.members_only_until = limit;
			} else if (selectedHours == 2) {
				Date limit = new Date();
				limit.setTime(limit.getTime() + 86400000L);
				providerRequirements.members_only_until = limit;
			}
		}

		job.setContactInfo(contact);
		job.setProviderRequirements(providerRequirements);

		// The preview screen receives the wrapped job and EXTRA_PREVIEW. Its RESULT_OK under
		// REQUEST_PUBLISH triggers the submission.
		Intent intent = new Intent(this, JobDetailActivity.class);
		intent.putExtra("EXTRA_PREVIEW", true);
		Parcelable parcelable = Parcels.wrap(job);
		intent.putExtra("EXTRA_JOB_DETAIL", parcelable);
		startActivityForResult(intent, REQUEST_PUBLISH);
	}

	/**
	 * A null picker result stays null. An empty selection becomes every key of softwareMap in map
	 * order, so choosing nothing means all software; a non-empty list is returned unchanged.
	 */
	private List<Integer> getSoftwareIds() {
		List<Integer> selectedIds = softwarePicker.getSelectedIds();
		if (selectedIds == null)
			return null;
		return selectedIds.isEmpty() ? new ArrayList<>(softwareMap.keySet()) : selectedIds;
	}

	private Importance getImportance(AppCompatCheckBox checkbox) {
		return checkbox.isChecked() ? Importance.required : Importance.preferred;
	}

	/**
	 * Sets amount and unit only for a positive whole number; text such as 0 or -5 is skipped
	 * without notice. Text that fails to parse, including values beyond int range such as
	 * 3000000000, shows a toast, but the preview still goes ahead without a volume.
	 */
	private void applyVolume() {
		String text = textOrNull(volume);
		if (!TextUtils.isEmpty(text)) {
			try {
				Integer volumeVal = Integer.parseInt(text);
				if (volumeVal > 0) {
					job.setVolumeAmount(volumeVal);
					String volume = (String) volumeUnit.getSelectedItem();
					// strip last 's'
					job.setVolumeUnit(volume.substring(0, volume.length() - 1));
				}
			} catch (NumberFormatException e) {
				Toast.makeText(NewJobActivity.this, "Error getting 'volume' number", Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Empty text becomes null, so optional values are left out rather than sent as empty strings.
	 */
	private String textOrNull(EditText editText) {
		String s = editText.getText().toString();
		return s.isEmpty() ? null : s;
	}

	/**
	 * Applies markRequired to every required field in turn rather than stopping at the first, so
	 * all problems are marked together. Subject field and deadline checks then add to the same
	 * invalid state.
	 */
	@Override
	protected void validateForm() {

		markRequired(nameFirst);
		markRequired(nameLast);
		// Company name is required only for company posts, and job title only when the name is not
		// shown.
		if (representation.getSelectedItemPosition() == 1) {
			markRequired(company);
			if (!showName.isChecked())
				markRequired(companyContact);
		}
		markRequired(email);
		markRequired(phone);
		markRequired(address);
		markRequired(city);
		markRequired(postalCode);
		markRequired(country);

		markRequired(title);
		markRequired(details);
		markRequired(services);

		markRequired(languages);
		validateSubjectField();
		if (type_translation.isChecked())
			markRequired(deadlineDelivery);

		markRequired(deadlineQuoting);
		validateDeadlines();
	}

	/**
	 * Three independent checks, each showing a toast and setting invalid, with the last failing
	 * one keeping focus. Equal deadlines pass. Because deadlines are midnight of the chosen day, a
	 * deadline set for tomorrow passes until that midnight, and fails if the form stays open past
	 * it.
	 */
	private void validateDeadlines() {
		if (quotingDeadline != null && deliveryDeadline != null && quotingDeadline.compareTo(deliveryDeadline) > 0) {
			Toast.makeText(this, "Quoting deadline must be earlier than delivery deadline", Toast.LENGTH_LONG).show();
			deadlineQuoting.requestFocus();
			invalid = true;
		}
		Date now = Calendar.getInstance().getTime();
		if (quotingDeadline != null && now.compareTo(quotingDeadline) >= 0) {
			Toast.makeText(this, "Quoting deadline cannot be in the past", Toast.LENGTH_LONG).show();
			deadlineQuoting.requestFocus();
			invalid = true;
		}
		if (deliveryDeadline != null && now.compareTo(deliveryDeadline) >= 0) {
			Toast.makeText(this, "Delivery deadline cannot be in the past", Toast.LENGTH_LONG).show();
			deadlineDelivery.requestFocus();
			invalid = true;
		}
	}

	private void validateSubjectField() {
		// Checks the picker's id rather than the spinner text, so an item with no id still counts
		// as empty.
		if (subjectFieldPicker.getFirstSelectedId() == null) {
			showSubjectFieldError(subject_field);
		}
	}

	/**
	 * Marks the spinner's selected view with an empty error and puts the message on
	 * subject_field_error, which also takes focus and sets invalid.
	 */
	private void showSubjectFieldError(ReselectableSpinner spinner) {
		((TextView)spinner.getSelectedView()).setError("");
		subject_field_error.setError("This field is required");
		subject_field_error.requestFocus();
		invalid = true;
	}
	/**
	 * Reverses showSubjectFieldError on both views.
	 */
	private void clearSubjectFieldError(ReselectableSpinner spinner) {
		((TextView)spinner.getSelectedView()).setError(null);
		subject_field_error.clearFocus();
		subject_field_error.setError(null);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results from both SelectFromListActivity and the IdSelectSpinner pickers arrive here and
		// are routed by EXTRA_TYPE. Non-OK results are ignored, leaving earlier selections intact.
		if (requestCode == REQUEST_SPEC_FIELD_DETAILS && resultCode == RESULT_OK) {
			SelectFromListActivity.SelectionType type = (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");
			String representation = data.getStringExtra("EXTRA_REPRESENTATION");
			// Defaults to -1 when absent, which matches neither country branch, so such a result
			// changes nothing.
			int extra = data.getIntExtra("EXTRA_EXTRA", -1);

			// Cases in this switch always return, whether or not a representation was sent.
			switch (type) {
				case specFieldsFullName:
					specFieldIds = data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED");
					// No selection clears the text. Selecting every entry shows All services, for
					// example 12 ids returned from a 12-entry map; otherwise the returned
					// representation text is shown.
					if (specFieldIds == null || specFieldIds.isEmpty()) {
						disc_spec.setText("");
					} else if (specFieldIds.size() == specFieldsMap.size())
						disc_spec.setText("All services");
					else
						disc_spec.setText(representation);
					return;
				case genFieldsFullName:
					genFieldIds = data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED");
					if (genFieldIds == null || genFieldIds.isEmpty()) {
						disc_gen.setText("");
					} else if (genFieldIds.size() == genFieldsMap.size())
						disc_gen.setText("All services");
					else
						disc_gen.setText(representation);
					return;
				case language:
					nativeLanguageCode = data.getStringExtra("EXTRA_DATA_SELECTED");
					if (TextUtils.isEmpty(nativeLanguageCode))
						native_language.setText("");
					else
						native_language.setText(languageMap.get(nativeLanguageCode));
					return;
				case country:
					// Extra 0 fills the provider country and extra 1 the contact country.
					if (extra == 0) {
						countryServiceCode = data.getStringExtra("EXTRA_DATA_SELECTED");
						if (TextUtils.isEmpty(countryServiceCode))
							countryService.setText("");
						else
							countryService.setText(countryMap.get(countryServiceCode));
					} else if (extra == 1) {
						countryCode = data.getStringExtra("EXTRA_DATA_SELECTED");
						if (TextUtils.isEmpty(countryCode))
							country.setText("");
						else
							country.setText(countryMap.get(countryCode));
					}
					return;
			}

			// The remaining types need the representation text; without it the result is dropped.
			if (representation == null)
				return;
			switch (type) {
				case specFields:
					// id is value extra is representation
					subjectFieldPicker.selectSingleId(data.getIntExtra("EXTRA_DATA_SELECTED", -1), representation);
					clearSubjectFieldError(subject_field);
					break;
				case software:
					softwarePicker.applyCustomSelections(data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED"), representation);
					break;
				case langService:
					languageServiceIds = data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED");
					if (!languageServiceIds.isEmpty()) {
						// The returned count is compared with the map size: 5 ids from a 5-entry
						// langServiceMap show All services, while 3 show the representation text.
						if (languageServiceIds.size() == langServiceMap.size())
							services.setText("All services");
						else
							services.setText(representation);
						clearError(services);
					} else
						services.setText("");
					break;
			}
		} else if (requestCode == REQUEST_LANG_PICKER) {
			if (resultCode == RESULT_OK) {
				languagePairs = Parcels.unwrap(data.getParcelableExtra("EXTRA_USER_LIST"));
				String names = "";
				// Each name is prefixed with a comma and a space, and the first two characters are
				// then dropped, so pairs A and B give ", A, B" and then "A, B". An empty list
				// leaves the field blank and any error in place.
				for (LanguagePair pair: languagePairs) {
					names += ", " + pair.getPairName();
				}
				if (!names.isEmpty())
					names = names.substring(2);
				languages.setText(names);
				if (!names.isEmpty())
					clearError(languages);
			}
		} else if (requestCode == REQUEST_PUBLISH) {
			if (resultCode == RESULT_OK) {
				// Submits job, the object built in onPreviewClick, under a progress dialog.
				showProgressDialog("Creating job...");
				ApiClient.createJob(job, new ResponseCallback<JobDTO>(NewJobActivity.this) {
					@Override
					public void onSuccess(final JobDTO job) {
						super.onSuccess(job);
						// Ok opens the new job by its server id and then closes this form; Cancel
						// only closes it.
						MessageDialog.show4(NewJobActivity.this, "Job submitted for review!",
								"Once your job is approved, you will be notified via email and notice will be sent to professionals matching your job criteria.",
								"View your job", "Ok", true, new MessageDialog.MessageDialogCallback() {
							@Override public void onOk() {
								Intent intent = new Intent(NewJobActivity.this, JobDetailActivity.class);
								intent.putExtra("EXTRA_JOB_ID", job.getId());
								intent.putExtra("EXTRA_PARENT", 2);
								startActivityForResult(intent, 1234);
								onBackPressed();
							}
							@Override public void onCancel() {
								onBackPressed();
							}
						});
					}
				});
			}
		}
	}

	@Override
	public void launch(Intent intent) {
		// Using the shared request code sends the pickers' results into the specFields and
		// software cases of onActivityResult.
		startActivityForResult(intent, REQUEST_SPEC_FIELD_DETAILS);
	}

	public String getContactMethodValue() {
		// Position 0, and any position not listed below, keeps this default value.
		String contactmet = "proz";
		switch (contactMethod.getSelectedItemPosition()) {
			case 1:
				contactmet = "email";
				break;
			case 2:
				contactmet = "phone";
				break;
			case 3:
				contactmet = "fax";
				break;
			case 4:
				contactmet = "postal_mail";
				break;
			case 5:
				contactmet = "url";
				break;
		}
		return contactmet;
	}

	private Confidentiality getConfidentiality() {
		// Position 0, Not specified, and any other unlisted position return null.
		Confidentiality confidentiality = null;
		switch (this.confidentiality.getSelectedItemPosition()) {
			case 1:
				confidentiality = Confidentiality.high;
				break;
			case 2:
				confidentiality = Confidentiality.medium;
				break;
			case 3:
				confidentiality = Confidentiality.low;
				break;
		}
		return confidentiality;
	}
}
