/*
 * Lets a business member fill in a new job posting, validates it, builds a JobDTO from the form
 * and, after the user accepts a preview, submits it through ApiClient. onCreateView binds the
 * views and loads the profile and lookup maps from the local database. For non-business members it
 * then disables the form; for members it pre-fills the contact fields from the profile and sets up
 * the spinners. Pickers for languages, services, countries, disciplines, subject field and
 * software run as separate activities, and onActivityResult stores their chosen codes or ids in
 * fields and writes a display text into the matching EditText. onPreviewClick validates the form,
 * keeps the assembled job in the job field and opens JobDetailActivity; only a RESULT_OK from that
 * activity makes onActivityResult post the stored job.
 */
package com.bratedex.ui.jobs.newJob;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatSpinner;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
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
import com.bratedex.ui.base.BaseFragment;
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
import java.util.Set;

import org.parceler.Parcels;

/**
 * IdSelectSpinner.IntentLauncher lets both IdSelectSpinner selectors start their pickers through
 * this fragment. launch uses request code 2006, so their results arrive in the same branch as the
 * other list pickers.
 */
public class NewJobFragment extends BaseFragment implements IdSelectSpinner.IntentLauncher {

    /**
     * These wrappers only get hint animation in fillProfileFields, plus visibility and hint
     * changes for the company pair. Required-field errors are set on the wrapped EditTexts
     * instead.
     */
    @Bind(R.id.nameFirstHint)            TextInputLayout nameFirstHint;
    @Bind(R.id.nameLastHint)             TextInputLayout nameLastHint;
    @Bind(R.id.emailHint)                TextInputLayout emailHint;
    @Bind(R.id.addressHint)              TextInputLayout addressHint;
    @Bind(R.id.postalCodeHint)           TextInputLayout postalCodeHint;
    @Bind(R.id.phoneHint)                TextInputLayout phoneHint;
    @Bind(R.id.cityHint)                 TextInputLayout cityHint;
    @Bind(R.id.companyHint)              TextInputLayout companyHint;
    @Bind(R.id.companyContactHint)       TextInputLayout companyContactHint;
    /**
     * This TextView carries the readable error for the subject spinner, because the spinner's
     * selected view only receives an empty error.
     */
    @Bind(R.id.subject_field_error)      TextView subject_field_error;
    @Bind(R.id.deadline_delivery_hint)   TextView deadline_delivery_hint;
    /**
     * These four section containers are the roots that disableViews walks for non-members.
     */
    @Bind(R.id.job_type)                 LinearLayout job_type;
    @Bind(R.id.contact_info)             LinearLayout contact_info;
    @Bind(R.id.service_provider_req)     LinearLayout service_provider_req;
    @Bind(R.id.main)                     LinearLayout main_layout;
    @Bind(R.id.nameFirst)                EditText nameFirst;
    @Bind(R.id.nameLast)                 EditText nameLast;
    @Bind(R.id.company)                  EditText company;
    @Bind(R.id.companyContact)           EditText companyContact;
    @Bind(R.id.email)                    EditText email;
    @Bind(R.id.address)                  EditText address;
    @Bind(R.id.postalCode)               EditText postalCode;
    /**
     * The country text comes from countryMap, looked up by code. Validation checks this text, but
     * the job receives countryCode.
     */
    @Bind(R.id.country)                  EditText country;
    @Bind(R.id.phone)                    EditText phone;
    @Bind(R.id.title)                    EditText title;
    @Bind(R.id.details)                  EditText details;
    @Bind(R.id.city)                     EditText city;
    /**
     * Each show check box is copied into the matching visibility flag of ContactInfo when the job
     * is built.
     */
    @Bind(R.id.showName)                 AppCompatCheckBox showName;
    @Bind(R.id.showEmail)                AppCompatCheckBox showEmail;
    @Bind(R.id.showAddress)              AppCompatCheckBox showAddress;
    @Bind(R.id.showPostal)               AppCompatCheckBox showPostal;
    @Bind(R.id.showCountry)              AppCompatCheckBox showCountry;
    @Bind(R.id.showPhone)                AppCompatCheckBox showPhone;
    @Bind(R.id.showCity)                 AppCompatCheckBox showCity;
    /**
     * Position 0 is freelancer and position 1 is company. onShowNameChecked,
     * validateRequiredFields and onPreviewClick all compare against these positions.
     */
    @Bind(R.id.representation)           AppCompatSpinner representation;
    @Bind(R.id.services)                 EditText services;
    @Bind(R.id.languages)                EditText languages;
    @Bind(R.id.subject_field)            ReselectableSpinner subject_field;
    @Bind(R.id.deadline_delivery)        EditText deadlineDelivery;
    @Bind(R.id.deadline_quoting)         EditText deadlineQuoting;
    @Bind(R.id.limitations)              LimitationView limitations;
    @Bind(R.id.preview)                  Button preview;
    @Bind(R.id.type_translation)         AppCompatRadioButton type_translation;
    @Bind(R.id.type_potential)           AppCompatRadioButton type_potential;
    @Bind(R.id.type_interpreting)        AppCompatRadioButton type_interpreting;
    @Bind(R.id.companyDiv1)              View companyDiv1;
    @Bind(R.id.companyDiv2)              View companyDiv2;
    @Bind(R.id.deadline_delivery_div)    View deadline_delivery_div;
    @Bind(R.id.regionHint)               TextInputLayout regionHint;
    @Bind(R.id.urlHint)                  TextInputLayout urlHint;
    @Bind(R.id.faxHint)                  TextInputLayout faxHint;
    @Bind(R.id.volumeHint)               TextInputLayout volumeHint;
    @Bind(R.id.showRegion)               AppCompatCheckBox showRegion;
    @Bind(R.id.showUrl)                  AppCompatCheckBox showUrl;
    @Bind(R.id.showFax)                  AppCompatCheckBox showFax;
    @Bind(R.id.url)                      EditText url;
    @Bind(R.id.region)                   EditText region;
    @Bind(R.id.fax)                      EditText fax;
    @Bind(R.id.contactMethod)            AppCompatSpinner contactMethod;
    @Bind(R.id.confidentiality)          AppCompatSpinner confidentiality;
    @Bind(R.id.volume)                   EditText volume;
    @Bind(R.id.volumeUnit)               AppCompatSpinner volumeUnit;
    @Bind(R.id.disc_gen)                 EditText disc_gen;
    @Bind(R.id.disc_spec)                EditText disc_spec;
    @Bind(R.id.software)                 ReselectableSpinner software;
    @Bind(R.id.disc_gen_importance)      AppCompatCheckBox disc_gen_importance;
    @Bind(R.id.disc_spec_importance)     AppCompatCheckBox disc_spec_importance;
    @Bind(R.id.software_importance)      AppCompatCheckBox software_importance;
    @Bind(R.id.pro_credentials)          AppCompatSpinner pro_credentials;
    @Bind(R.id.countryService)           EditText countryService;
    @Bind(R.id.countryService_importance)AppCompatCheckBox countryService_importance;
    @Bind(R.id.native_language)          EditText native_language;
    @Bind(R.id.native_language_importance) AppCompatCheckBox native_language_importance;
    @Bind(R.id.additional_req)           EditText additional_req;
    @Bind(R.id.limit)                    AppCompatCheckBox limit;
    @Bind(R.id.limitHours)               AppCompatSpinner limitHours;
    @Bind(R.id.limitHint)                TextView limitHint;
    @Bind(R.id.additional)               TextView additional;
    @Bind(R.id.additionalOptions)        LinearLayout additionalOptions;

    /**
     * Both selectors are created in setupSpinners, which runs for members and non-members alike,
     * so onActivityResult and onPreviewClick can dereference them.
     */
    private IdSelectSpinner<SpecificDiscipline> subjectFieldSelector;
    private IdSelectSpinner<Software> softwareSelector;
    /**
     * Each deadline holds local midnight of the picked day and stays null until the user picks
     * one. Validation and the job use these values, not the EditText text.
     */
    private Date deliveryDeadline, quotingDeadline;
    /**
     * This stays null until the pair picker first returns. Each result replaces the whole list.
     */
    private ArrayList<LanguagePair> languagePairs;
    /**
     * Each of these id lists starts null, is created empty the first time its picker opens, and is
     * replaced wholesale by every picker result.
     */
    private ArrayList<Integer> languageServiceIds;
    /**
     * These codes are keys into languageMap or countryMap. An empty or null value means nothing
     * was chosen, and onPreviewClick then leaves that value out.
     */
    private String nativeLanguageCode;
    private String countryCode, countryServiceCode;
    private ArrayList<Integer> discSpecIds, discGenIds;
    private FreelancerProfile profile;
    /**
     * These maps go from code or id to display name, in the order the database query filled them.
     * They are reloaded on every onCreateView.
     */
    private LinkedHashMap<String, String> languageMap, countryMap;
    private LinkedHashMap<Integer, String> discSpecMap, discGenMap, softwareMap, serviceMap;
    /**
     * onPreviewClick builds this job and keeps it here, so the preview result under request code
     * 2005 submits exactly the object that was previewed.
     */
    private JobDTO job;
    /**
     * This flag is shared by the validation helpers. validateRequiredFields resets it, any failed
     * check sets it, and requireText reads it so that only the first empty field takes focus.
     */
    private boolean hasErrors;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the host to include this fragment when it dispatches options-menu callbacks.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_new_job, container, false);
        // Binding must come before everything below, because each setup step touches the bound
        // views.
        ButterKnife.bind(this, root);

        // This must run first: profile is dereferenced on the next line, and the maps feed the
        // selectors, the pickers and fillProfileFields.
        loadReferenceData();

        // Non-business members still see the form with its spinners populated, but every input
        // inside the four sections is disabled and the preview button is off.
        if (!AppUtils.isBusinessMembership(profile.membershipType)) {
            disableForNonMembers();
        } else {
            fillProfileFields();
            setupForm();
        }

        return root;
    }

    /**
     * setupSpinners still runs here so the disabled spinners show their options.
     * setupVolumeUnitSpinner is skipped, so the volume unit spinner gets no items on this path.
     */
    private void disableForNonMembers() {
        disableViews(job_type);
        disableViews(contact_info);
        disableViews(main_layout);
        disableViews(service_provider_req);
        setupSpinners();
        preview.setEnabled(false);
        AppUtils.showBusinessMembershipLimit(activity, limitations, "Only Jobboard.example business members can post jobs via Jobboard.example Mobile.");
    }

    /**
     * Spinner is tested before ViewGroup because a Spinner is itself a ViewGroup; this order
     * disables the spinner as a whole instead of walking its item views. Buttons, check boxes and
     * radio buttons are TextView subclasses and take the first branch. Any other leaf view is left
     * as it is.
     */
    public static void disableViews(View v) {
        // Text views (buttons, check boxes and radio buttons included) and spinners are disabled,
        // view groups are walked recursively
        if (v instanceof TextView ||
                v instanceof Spinner) {


            // Disable the touch events for the View
            v.setEnabled(false);

        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            for (
                    int i = 0;
                    i < vg.getChildCount();
                    i++) {
                disableViews(vg.getChildAt(i));
            }
        }
    }

    /**
     * This is the member path: spinners first, then the volume unit list that only members get.
     */
    private void setupForm() {
        setupSpinners();
        setupVolumeUnitSpinner();
    }

    private void setupSpinners() {
        setupRepresentationSpinner();
        setupSubjectFieldSelector();
        setupConfidentialitySpinner();
        setupCredentialsSpinner();
        setupSoftwareSelector();
        setupLimitHoursSpinner();
        setupContactMethodSpinner();
    }

    /**
     * The item order is the contract with getContactMethodValue, which maps positions 1 to 5 and
     * gives the default value for everything else. Inserting or reordering items here needs the
     * same change there. Position 0 is preselected.
     */
    private void setupContactMethodSpinner() {
        ArrayList<String> contactMethods = new ArrayList<>(6);
        contactMethods.add("Submit quote via Jobboard.example");
        contactMethods.add("By email");
        contactMethods.add("By phone");
        contactMethods.add("By fax");
        contactMethods.add("By postal mail");
        contactMethods.add("Go to the URL");
        new ArraySpinner<>(contactMethod, contactMethods, R.layout.simple_spinner_item_custom_sp, false);
        contactMethod.setSelection(0);
    }

    /**
     * Position 1 is preselected. onPreviewClick turns positions 1 and 2 into members_only_until of
     * now plus 12 or 24 hours, while position 0 sets only the members-only flag.
     */
    private void setupLimitHoursSpinner() {
        ArrayList<String> times = new ArrayList<>(3);
        times.add("Non-members not allowed");
        times.add("After 12 hours");
        times.add("After 24 hours");
        new ArraySpinner<>(limitHours, times, R.layout.simple_spinner_item_custom_sp, R.layout.spinner_dropdown_2_lines);
        limitHours.setSelection(1);
    }

    /**
     * Only the position is read later: 0 sets no credentials, 1 maps to
     * Credentials.reported_or_pro, and any other positive position maps to Credentials.reported.
     */
    private void setupCredentialsSpinner() {
        ArrayList<String> credentials = new ArrayList<>(3);
        credentials.add("Not required");
        credentials.add("Must have reported credentials or a Certified PRO certificate");
        credentials.add("Must have reported credentials");
        new ArraySpinner<>(pro_credentials, credentials, R.layout.simple_spinner_item_custom_sp, R.layout.spinner_dropdown_2_lines);
    }

    /**
     * Picker results for this selector return through launch and the software case of
     * onActivityResult. getSoftwareIds reads its selection when the job is built.
     */
    private void setupSoftwareSelector() {
        softwareSelector = new IdSelectSpinner<>(activity, profile.getSoftwares2(), software, softwareMap, SelectFromListActivity.SelectionType.software, this, false, false, false, "Specify software field");
        softwareSelector.setMode(1);
    }

    /**
     * fillVolume sends the selected label minus its last character, so these labels become "char",
     * "word", "line", "page" and "hour". New entries must follow the same trailing-letter form.
     */
    private void setupVolumeUnitSpinner() {
        ArrayList<String> units = new ArrayList<>(5);
        units.add("chars");
        units.add("words");
        units.add("lines");
        units.add("pages");
        units.add("hours");
        new ArraySpinner<>(volumeUnit, units, R.layout.simple_spinner_item_custom_sp, false);
    }

    /**
     * Position 0, "Not specified", maps to null in getConfidentiality, and positions 1 to 3 map to
     * high, medium and low in that order.
     */
    private void setupConfidentialitySpinner() {
        ArrayList<String> levels = new ArrayList<>(4);
        levels.add("Not specified");
        levels.add("High");
        levels.add("Medium");
        levels.add("Low");
        new ArraySpinner<>(confidentiality, levels, R.layout.simple_spinner_item_custom_sp, false);
    }

    /**
     * The boolean argument is not consulted. The handler reads type_translation directly, so it
     * gives the same answer whichever button fired. Hiding the delivery fields does not clear
     * deliveryDeadline, which onPreviewClick still copies into the job and validateDeadlines still
     * checks.
     */
    @OnCheckedChanged({R.id.type_translation, R.id.type_potential, R.id.type_interpreting})
    void onTypeJobChanged(boolean isChecked) {
        if (type_translation.isChecked()) {
            // The asterisk marks the field as required, matching the type_translation condition in
            // validateRequiredFields.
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

    /**
     * This holds the current state of the extra options panel. AppUtils.toggleAdditionalOptions
     * receives it and returns the new state, which must be stored back here to keep the two in
     * step.
     */
    private boolean additionalVisible = false;

    @OnClick(R.id.additional)
    void onAdditionalClick() {
        additionalVisible = AppUtils.toggleAdditionalOptions(additionalVisible, additional, additionalOptions);
    }

    @OnCheckedChanged(R.id.showName)
    void onShowNameChecked(boolean show) {
        // Position 1 of representation means company. The name check box only changes whether the
        // job title is marked as required.
        boolean showCompany = representation.getSelectedItemPosition() == 1;
        updateCompanyFields(show, showCompany);
    }

    @OnCheckedChanged(R.id.limit)
    void onLimitChecked(boolean show) {
        // This only changes visibility. The hours choice is read in onPreviewClick only while
        // limit is checked.
        if (show) {
            limitHint.setVisibility(View.VISIBLE);
            limitHours.setVisibility(View.VISIBLE);
        }else{
            limitHint.setVisibility(View.GONE);
            limitHours.setVisibility(View.GONE);
        }
    }

    /**
     * The second argument, show, decides whether the company block is visible, and
     * companyNameVisible only picks the job-title hint. For example, company representation with
     * showName unchecked shows the fields with "Contact person's job title *". This mirrors
     * validateRequiredFields, which requires companyContact only when showName is unchecked.
     */
    private void updateCompanyFields(boolean companyNameVisible, boolean show) {
        if (show) {
            companyHint.setVisibility(View.VISIBLE);
            companyContactHint.setVisibility(View.VISIBLE);
            companyDiv1.setVisibility(View.VISIBLE);
            companyDiv2.setVisibility(View.VISIBLE);
            if (!companyNameVisible) {
                companyContactHint.setHint("Contact person's job title *");
            } else {
                companyContactHint.setHint("Contact person's job title");
            }
        } else {
            companyHint.setVisibility(View.GONE);
            companyContactHint.setVisibility(View.GONE);
            companyDiv1.setVisibility(View.GONE);
            companyDiv2.setVisibility(View.GONE);
        }
    }

    @OnTouch(R.id.deadline_delivery)
    boolean onDeadlineDClick(MotionEvent event) {
        // Only ACTION_UP opens the picker. Every other action returns false, so the EditText keeps
        // its own handling of those events.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        // The dialog opens on the stored deadline, or on today when none has been picked.
        if (deliveryDeadline != null) {
            c.setTime(deliveryDeadline);
        }

        DatePickerDialog dpd = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                // The pick is stored as local midnight with zeroed milliseconds, so the value
                // carries no time of day and two picks of the same day compare equal.
                c.set(year, month, day, 0, 0, 0);
                c.set(Calendar.MILLISECOND, 0);
                deliveryDeadline = c.getTime();
                deadlineDelivery.setText(DateFormat.getLongDateFormat(activity).format(deliveryDeadline));
                // Clears a "required" error left over from an earlier preview attempt.
                clearTextError(deadlineDelivery);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        // The minimum date is midnight tomorrow. At 15:30 on any day, today is truncated to 00:00
        // and one day is added, so the earliest selectable day is the next one.
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.add(Calendar.DAY_OF_YEAR, 1);
        dpd.getDatePicker().setMinDate(today.getTimeInMillis());
        dpd.show();
        return true;
    }

    /**
     * Follows the same flow as onDeadlineDClick but writes quotingDeadline and deadlineQuoting.
     * validateDeadlines later rejects a quoting deadline later than the delivery deadline.
     */
    @OnTouch(R.id.deadline_quoting)
    boolean onDeadlineQClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        Calendar c = Calendar.getInstance();
        if (quotingDeadline != null) {
            c.setTime(quotingDeadline);
        }

        DatePickerDialog dpd = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar c = Calendar.getInstance();
                c.set(year, month, day, 0, 0, 0);
                c.set(Calendar.MILLISECOND, 0);
                quotingDeadline = c.getTime();
                deadlineQuoting.setText(DateFormat.getLongDateFormat(activity).format(quotingDeadline));
                clearTextError(deadlineQuoting);
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        Calendar today = Calendar.getInstance();
        today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 0, 0, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.add(Calendar.DAY_OF_YEAR, 1);
        dpd.getDatePicker().setMinDate(today.getTimeInMillis());
        dpd.show();
        return true;
    }

    @OnTouch(R.id.languages)
    boolean onLanguagesClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // Request code 1000 is the only one handled by the language-pair branch of
        // onActivityResult. The current pairs, which are null before the first pick, and the full
        // language map are passed along wrapped by Parceler.
        Intent intent = new Intent(activity, SelectLangPairsActivity.class);
        intent.putExtra("EXTRA_USER_LIST", Parcels.wrap(languagePairs));
        intent.putExtra("EXTRA_ALL_LISTS", Parcels.wrap(languageMap));
        startActivityForResult(intent, 1000);
        return true;
    }

    @OnTouch(R.id.services)
    boolean onServicesClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // The list is created empty on first use so the picker always receives a current
        // selection. The langService case of onActivityResult replaces it.
        if (languageServiceIds == null) {
            languageServiceIds = new ArrayList<>(serviceMap.size());
        }
        SelectFromListActivity.start(this, SelectFromListActivity.SelectionType.langService, serviceMap, languageServiceIds, 2006, 1);
        return true;
    }

    @OnTouch(R.id.native_language)
    boolean onNativeLanguageClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // This is a single-choice pick over languageMap. The language case of onActivityResult
        // stores the chosen code in nativeLanguageCode.
        SelectFromListActivity.start(this, SelectFromListActivity.SelectionType.language, languageMap, 2006, 0, true);
        return true;
    }

    @OnTouch(R.id.countryService)
    boolean onCountryServiceClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // This is the country pick for the provider requirement. onActivityResult writes a country
        // result to countryServiceCode when EXTRA_EXTRA is 0, and to countryCode when it is 1.
        SelectFromListActivity.start(this, SelectFromListActivity.SelectionType.country, countryMap, 2006, 0, true);
        return true;
    }

    @OnTouch(R.id.disc_gen)
    boolean onDiscGenClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // disc_gen and disc_spec follow the services pattern: create the id list on first use,
        // pass it as the current selection, and let the genFieldsFullName or specFieldsFullName
        // case replace it.
        if (discGenIds == null) {
            discGenIds = new ArrayList<>(discGenMap.size());
        }
        SelectFromListActivity.start(this, SelectFromListActivity.SelectionType.genFieldsFullName, discGenMap, discGenIds, 2006, 0);
        return true;
    }

    @OnTouch(R.id.disc_spec)
    boolean onDiscSpecClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        if (discSpecIds == null) {
            discSpecIds = new ArrayList<>(discSpecMap.size());
        }
        SelectFromListActivity.start(this, SelectFromListActivity.SelectionType.specFieldsFullName, discSpecMap, discSpecIds, 2006, 0);
        return true;
    }

    @OnTouch(R.id.country)
    boolean onCountryClick(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        // The intent is built by hand here. EXTRA_EXTRA 1 is what makes onActivityResult send the
        // result to countryCode instead of countryServiceCode.
        Intent intent = new Intent(activity, SelectFromListActivity.class);
        intent.putExtra("EXTRA_TYPE", SelectFromListActivity.SelectionType.country);
        intent.putExtra("EXTRA_SINGLE", true);
        intent.putExtra("EXTRA_EXTRA", 1);    // means it is the user's location
        intent.putExtra("EXTRA_DATA_ALL", Parcels.wrap(countryMap));
        startActivityForResult(intent, 2006);
        return true;
    }

    private void setupSubjectFieldSelector() {
        // The selector is built from the profile's specific disciplines and discSpecMap. Its
        // listener clears the required error for any item except "custom", whose real choice
        // arrives later in the specFields case of onActivityResult, which clears the error there.
        subjectFieldSelector = new IdSelectSpinner<>(activity, profile.getSpecificDisciplines2(), subject_field, discSpecMap, SelectFromListActivity.SelectionType.specFields, this, true, false, false, "Specify subject field");
        subjectFieldSelector.setSelectionListener(new IdSelectSpinner.ItemSelectionListener() {
            @Override
            public void onSelected(SpinnerItem<String> item) {
                if (!item.value.equals("custom")) {
                    clearSubjectError(subject_field);
                }
            }
        });
    }

    private void setupRepresentationSpinner() {
        ArrayList<String> options = new ArrayList<>(2);
        options.add("I am a freelancer");
        options.add("I represent a company");
        new ArraySpinner<>(representation, options, R.layout.simple_spinner_item_custom_sp, false);
        // The listener keeps the company block in step with the spinner. A Spinner also reports
        // its initial selection once laid out, which applies the freelancer layout at start.
        representation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                updateCompanyFields(showName.isChecked(), i == 1);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // no-op
            }
        });
    }

    private void fillProfileFields() {
        nameFirst.setText(profile.firstName);
        nameLast.setText(profile.lastName);
        address.setText(profile.streetAddress);
        email.setText(profile.email);
        phone.setText(profile.phone);
        postalCode.setText(profile.postal);
        city.setText(profile.city);
        // countryCode is seeded from the profile, so an untouched country field still yields a
        // code in onPreviewClick. A code that is not in countryMap gives a null lookup, which
        // shows as empty text and is then reported as required.
        countryCode = profile.countryCode;
        country.setText(countryMap.get(profile.countryCode));
        region.setText(profile.region);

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

    /**
     * Each query returns its result directly and replaces the earlier value. Every later step
     * reads these fields, so this must run before any setup.
     */
    private void loadReferenceData() {
        profile = DatabaseQueries.getUserProfile();
        discGenMap = DatabaseQueries.getGeneralDisciplineLinkedMap();
        discSpecMap = DatabaseQueries.getSpecificDisciplineLinkedMap();
        serviceMap = DatabaseQueries.getLanguageServiceMap();
        languageMap = DatabaseQueries.getLanguageNameLinkedMap();
        countryMap = DatabaseQueries.getCountryLinkedMap();
        softwareMap = DatabaseQueries.getSoftwareLinkedMap();
    }

    @OnClick(R.id.preview)
    void onPreviewClick() {
        AppUtils.hideKeyboard(activity);
        // Validation runs first, and any error stops here, so the job is only assembled from a
        // form that passed validation.
        validateRequiredFields();
        if (hasErrors) {
            return;
        }

        job = new JobDTO();
        // The radio buttons are checked in this order; if none is checked, the job type stays
        // unset.
        if (type_translation.isChecked()) {
            job.setType("translation");
        } else if (type_interpreting.isChecked()) {
            job.setType("interpret");
        } else if (type_potential.isChecked()) {
            job.setType("potential");
        }
        job.setSummary(title.getText().toString());
        job.setDescription(details.getText().toString());
        // A null id list is left out of the job rather than sent as empty.
        if (languageServiceIds != null) {
            job.setLanguageServiceIds(languageServiceIds);
        }
        if (languagePairs != null) {
            ArrayList<String> pairList = new ArrayList<>(languagePairs.size());
            for (LanguagePair pair : languagePairs) {
                // Only the pair codes go into the job, one per pair, in the order the picker
                // returned them.
                pairList.add(pair.getPairCode());
            }
            job.setLanguagePairs(pairList);
        }
        // This is the same call validateSubjectField just checked for null, so with unchanged
        // selector state it returns an id here.
        Integer subjIds = subjectFieldSelector.getFirstSelectedId();
        job.setDiscSpecId(subjIds);
        job.setTimeExpires(quotingDeadline);
        job.setDeliveryDeadline(deliveryDeadline);
        job.setContactMethod(getContactMethodValue());
        job.setConfidentiality(getConfidentiality());
        // fillVolume writes into job, so it must run after job has been created.
        fillVolume();


        // contact info
        ContactInfo info = new ContactInfo();
        info.setFirstName(nameFirst.getText().toString());
        info.setLastName(nameLast.getText().toString());
        // For example, "Ana" and "" give "Ana", while "Ana" and "Lee" give "Ana Lee".
        info.setFullName(info.getFirstName() + (info.getLastName().isEmpty() ? "" : (" " + info.getLastName())));
        info.setShowFullName(showName.isChecked());
        info.setShowRegion(showRegion.isChecked());
        info.setShowUrl(showUrl.isChecked());
        info.setShowFax(showFax.isChecked());
        // getTextOrNull turns empty optional fields into null instead of empty strings.
        info.setRegion(getTextOrNull(region));
        info.setFax(getTextOrNull(fax));
        info.setUrl(getTextOrNull(url));
        // Position 0 is freelancer. Any other position counts as company and sends the company
        // name and the contact's job title.
        if (representation.getSelectedItemPosition() == 0) {
            info.setType("freelancer");
        } else {
            info.setType("company");
            info.setCompany(company.getText().toString());
            info.setJobTitle(companyContact.getText().toString());
        }
        info.setAddress(address.getText().toString());
        info.setCity(city.getText().toString());
        info.setShowCity(showCity.isChecked());
        info.setPostalCode(postalCode.getText().toString());
        info.setShowPostalCode(showPostal.isChecked());
        // countryCode starts from the profile and is replaced by the country picker. An empty code
        // leaves the country unset.
        if (!TextUtils.isEmpty(countryCode)) {
            info.setCountry(countryCode);
        }
        info.setShowCountry(showCountry.isChecked());
        info.setShowAddress(showAddress.isChecked());
        info.setEmail(email.getText().toString());
        info.setShowEmail(showEmail.isChecked());
        info.setPhone(phone.getText().toString());
        info.setShowPhone(showPhone.isChecked());


        // provider requirements
        ProviderRequirements requirements = new ProviderRequirements();
        // An importance is attached only when its list or code is present, so a checked importance
        // box on its own adds nothing.
        if (discGenIds != null && !discGenIds.isEmpty()) {
            requirements.disc_gen_ids = discGenIds;
            requirements.disc_gen_importance = toImportance(disc_gen_importance);
        }
        if (discSpecIds != null && !discSpecIds.isEmpty()) {
            requirements.disc_spec_ids = discSpecIds;
            requirements.disc_spec_importance = toImportance(disc_spec_importance);
        }
        // This may be null when nothing is chosen, or the full id list when everything is chosen.
        requirements.software = getSoftwareIds();
        if (requirements.software != null && !requirements.software.isEmpty()) {
            requirements.software_importance = toImportance(software_importance);
        }
        // Position 0, "Not required", leaves credentials unset.
        int requiredCredentials = pro_credentials.getSelectedItemPosition();
        if (requiredCredentials > 0) {
            if (requiredCredentials == 1) {
                requirements.credentials = Credentials.reported_or_pro;
            } else {
                requirements.credentials = Credentials.reported;
            }
        }
        if (!TextUtils.isEmpty(countryServiceCode)) {
            requirements.country = countryServiceCode;
            requirements.country_importance = toImportance(countryService_importance);
        }
        if (!TextUtils.isEmpty(nativeLanguageCode)) {
            requirements.native_language = nativeLanguageCode;
            requirements.native_language_importance = toImportance(native_language_importance);
        }
        requirements.additional_requirements = getTextOrNull(additional_req);
        // The members-only window is counted from the moment preview is tapped, not from
        // submission. 1000L * 3600 * 12 is 43,200,000 ms, or twelve hours, and the L suffix keeps
        // the product in long arithmetic. Position 0 sets only the flag.
        if (limit.isChecked()) {
            requirements.proz_members_only = true;
            int limitSel = limitHours.getSelectedItemPosition();
            if (limitSel == 1) {            // after 12 hours
                Date d = new Date();
                d.setTime(d.getTime() + 1000L * 3600 * 12);
                requirements.members_only_until = d;
            } else if (limitSel == 2) {     // after 24 hours
                Date d = new Date();
                d.setTime(d.getTime() + 1000L * 3600 * 24);
                requirements.members_only_until = d;
            }
        }


        // object composition
        job.setContactInfo(info);
        job.setProviderRequirements(requirements);


        // call preview
        Intent intent = new Intent(activity, JobDetailActivity.class);
        // The job travels to JobDetailActivity wrapped by Parceler with EXTRA_PREVIEW set. A
        // RESULT_OK under request code 2005 then submits this same job field.
        intent.putExtra("EXTRA_PREVIEW", true);
        intent.putExtra("EXTRA_JOB_DETAIL", Parcels.wrap(job));
        startActivityForResult(intent, 2005);
    }

    private List<Integer> getSoftwareIds() {
        // The "all selected" case is expanded to every key of softwareMap, in the map's order, so
        // the requirements always carry explicit ids.
        ArrayList<Integer> list = softwareSelector.computeSelectedIds();
        if (list == null) {     // nothing selected
            return null;
        } else if (list.isEmpty()) {    // all selected
            Set<Integer> set = softwareMap.keySet();
            return new ArrayList<>(set);
        } else {                // some selected
            return list;
        }
    }

    private Importance toImportance(AppCompatCheckBox checkbox) {
        // Checked means required and unchecked means preferred, so every requirement that is set
        // gets an importance.
        return checkbox.isChecked() ? Importance.required : Importance.preferred;
    }

    /**
     * An empty volume is skipped. A positive integer is stored with the unit label minus its last
     * letter: 250 with "words" gives amount 250 and unit "word". Zero or negative amounts are
     * dropped without a message. Text that does not parse as an int, including values above
     * Integer.MAX_VALUE, only shows a toast, and the preview still goes ahead without a volume.
     */
    private void fillVolume() {
        String volumeText = getTextOrNull(volume);
        if (!TextUtils.isEmpty(volumeText)) {
            try {
                Integer volumeAmount = Integer.parseInt(volumeText);
                if (volumeAmount > 0) {
                    job.setVolumeAmount(volumeAmount);
                    String volumeUnitText = (String) volumeUnit.getSelectedItem();
                    volumeUnitText = volumeUnitText.substring(0, volumeUnitText.length() - 1);
                    job.setVolumeUnit(volumeUnitText);
                }
            } catch (NumberFormatException ex) {
                Toast.makeText(activity, "Error getting 'volume' number", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The text is returned as entered, spaces included; only a zero-length value becomes null.
     */
    private String getTextOrNull(EditText input) {
        String inputText = input.getText().toString();
        if (inputText.isEmpty()) {
            return null;
        }
        return inputText;
    }

    private void validateRequiredFields() {
        // The reset lets a form that failed earlier pass once fixed. The call order below decides
        // which empty field takes focus, since requireText focuses only the first. Company name is
        // required only for company representation, and the job title only when the name is
        // hidden. Picker-filled fields such as country, services, languages and the deadlines are
        // checked through their display text.
        hasErrors = false;

        requireText(nameFirst);
        requireText(nameLast);

        boolean representsCompany = representation.getSelectedItemPosition() == 1;
        if (representsCompany) {
            requireText(company);
            // job title is optional if name is shown
            if (!showName.isChecked()) {
                requireText(companyContact);
            }
        }

        requireText(email);
        requireText(phone);
        requireText(address);
        requireText(city);
        requireText(postalCode);
        requireText(country);

        requireText(title);
        requireText(details);
        requireText(services);
        requireText(languages);
        // showSubjectError requests focus regardless of hasErrors, so a missing subject takes
        // focus away from an earlier empty text field.
        validateSubjectField();

        if (type_translation.isChecked()) {
            requireText(deadlineDelivery);
        }
        requireText(deadlineQuoting);

        validateDeadlines();
    }

    private void validateDeadlines() {
        // Equal deadlines pass, since only compareTo greater than 0 fails. Both values are local
        // midnight, so a deadline on the current day is already at or before now and fails the
        // past check. Each failed check shows its own toast and requests focus, so the last
        // failing check keeps the focus.
        if (quotingDeadline != null && deliveryDeadline != null) {
            if (quotingDeadline.compareTo(deliveryDeadline) > 0) {
                Toast.makeText(activity, "Quoting deadline must be earlier than delivery deadline", Toast.LENGTH_LONG).show();
                deadlineQuoting.requestFocus();
                hasErrors = true;
            }
        }

        Calendar calendar = Calendar.getInstance();
        Date now = calendar.getTime();
        if (quotingDeadline != null) {
            if (now.compareTo(quotingDeadline) >= 0) {
                Toast.makeText(activity, "Quoting deadline cannot be in the past", Toast.LENGTH_LONG).show();
                deadlineQuoting.requestFocus();
                hasErrors = true;
            }
        }
        if (deliveryDeadline != null) {
            if (now.compareTo(deliveryDeadline) >= 0) {
                Toast.makeText(activity, "Delivery deadline cannot be in the past", Toast.LENGTH_LONG).show();
                deadlineDelivery.requestFocus();
                hasErrors = true;
            }
        }
    }

    private void validateSubjectField() {
        Integer subjectId = subjectFieldSelector.getFirstSelectedId();
        // A null id means the selector holds no usable subject.
        if (subjectId == null) {
            showSubjectError(subject_field);
        }
    }

    private void showSubjectError(ReselectableSpinner input) {
        // The empty error on the spinner's selected TextView marks the spinner itself. The
        // readable message goes on subject_field_error, which also takes focus.
        TextView currentSelection = (TextView) input.getSelectedView();
        currentSelection.setError("");
        subject_field_error.setError("This field is required");
        subject_field_error.requestFocus();
        hasErrors = true;
    }

    private void requireText(EditText input) {
        String inputText = input.getText().toString();
        if (inputText.isEmpty()) {
            input.setError("This field is required");
            // hasErrors is still false only for the first empty field checked, so that field alone
            // takes focus; later empty fields only get their error.
            if (!hasErrors) {
                input.requestFocus();
            }
            hasErrors = true;
        }
    }

    private void clearTextError(EditText input) {
        // This runs after a picker or date dialog fills the field, so a stale "required" error
        // disappears without validating again.
        input.clearFocus();
        input.setError(null);
    }

    private void clearSubjectError(ReselectableSpinner input) {
        // This is the reverse of showSubjectError and must reset both the spinner's selected view
        // and subject_field_error.
        TextView currentSelection = (TextView) input.getSelectedView();
        currentSelection.setError(null);
        subject_field_error.clearFocus();
        subject_field_error.setError(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2006 is shared by every SelectFromListActivity pick and by launch, and
        // EXTRA_TYPE tells which picker answered. A result other than RESULT_OK leaves all current
        // values untouched.
        if (requestCode == 2006 && resultCode == Activity.RESULT_OK) {
            SelectFromListActivity.SelectionType type = (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");
            String presentation = data.getStringExtra("EXTRA_REPRESENTATION");
            int extra = data.getIntExtra("EXTRA_EXTRA", -1);
            switch (type) {
                case country:
                    // An empty selection clears both the code and the display text, which
                    // validation then reports again for the contact country.
                    if (extra == 0) {
                        countryServiceCode = data.getStringExtra("EXTRA_DATA_SELECTED");
                        if (TextUtils.isEmpty(countryServiceCode)) {
                            countryService.setText("");
                        } else {
                            countryService.setText(countryMap.get(countryServiceCode));
                        }
                    } else if (extra == 1) {
                        countryCode = data.getStringExtra("EXTRA_DATA_SELECTED");
                        if (TextUtils.isEmpty(countryCode)) {
                            country.setText("");
                        } else {
                            country.setText(countryMap.get(countryCode));
                        }
                    }
                    return;
                case language:
                    nativeLanguageCode = data.getStringExtra("EXTRA_DATA_SELECTED");
                    if (TextUtils.isEmpty(nativeLanguageCode)) {
                        native_language.setText("");
                    } else {
                        native_language.setText(languageMap.get(nativeLanguageCode));
                    }
                    return;
                case langService:
                    // Without a presentation text, the previous service ids stay as they were.
                    // When every service is chosen, the label reads "All services" instead of the
                    // joined names; an empty list clears the text and leaves any required error in
                    // place.
                    if (presentation == null) {
                        return;
                    }
                    languageServiceIds = data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED");
                    if (!languageServiceIds.isEmpty()) {
                        if (languageServiceIds.size() == serviceMap.size()) {
                            services.setText("All services");
                        } else {
                            services.setText(presentation);
                        }
                        clearTextError(services);
                    } else {
                        services.setText("");
                    }
                    return;
                case genFieldsFullName:
                    // A null or empty result clears the text. A result whose count equals the size
                    // of discGenMap gets the fixed label instead of the presentation text.
                    discGenIds = data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED");
                    if (discGenIds != null && !discGenIds.isEmpty()) {
                        if (discGenIds.size() == discGenMap.size()) {
                            disc_gen.setText("All services");
                        } else {
                            disc_gen.setText(presentation);
                        }
                    } else {
                        disc_gen.setText("");
                    }
                    return;
                case specFieldsFullName:
                    // This is handled the same way as the general disciplines, comparing the
                    // result's count with the size of discSpecMap.
                    discSpecIds = data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED");
                    if (discSpecIds != null && !discSpecIds.isEmpty()) {
                        if (discSpecIds.size() == discSpecMap.size()) {
                            disc_spec.setText("All services");
                        } else {
                            disc_spec.setText(presentation);
                        }
                    } else {
                        disc_spec.setText("");
                    }
                    return;
            }

            // the remaining types are only applied when a presentation text came back
            if (presentation == null) {
                return;
            }
            switch (type) {
                case software:
                    // The chosen ids and their text go back into the selector that launched the
                    // picker.
                    softwareSelector.applyCustomSelection(data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED"), presentation);
                    break;
                case specFields:
                    // -1 is the fallback when the extra is absent, and selectSingleId receives it
                    // as is.
                    int id = data.getIntExtra("EXTRA_DATA_SELECTED", -1);
                    subjectFieldSelector.selectSingleId(id, presentation);
                    clearSubjectError(subject_field);
                    break;
            }
        } else if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            // Pair names are joined: pairs A and B build ", A, B", and substring(2) turns that
            // into "A, B". With no pairs the text stays empty and the required error is kept.
            Parcelable pairs = data.getParcelableExtra("EXTRA_USER_LIST");
            languagePairs = Parcels.unwrap(pairs);
            String presentation = "";
            for (LanguagePair pair : languagePairs) {
                presentation += ", " + pair.getPairName();
            }
            if (!presentation.isEmpty()) {
                presentation = presentation.substring(2);
            }

            languages.setText(presentation);
            if (!presentation.isEmpty()) {
                clearTextError(languages);
            }
        } else if (requestCode == 2005 && resultCode == Activity.RESULT_OK) {
            // The preview was accepted. createJob posts the job field exactly as it was previewed.
            activity.showProgress("Creating job...");
            ApiClient.createJob(job, new ResponseCallback<JobDTO>(activity) {
                @Override
                public void onSuccess(final JobDTO job) {
                    super.onSuccess(job);
                    // Both dialog choices close this screen through onBackPressed. "View your job"
                    // first opens JobDetailActivity for the id returned with the created job.
                    MessageDialog.show4(NewJobFragment.this.activity,
                            "Job submitted for review!",
                            "Once your job is approved, you will be notified via email and notice will be sent to professionals matching your job criteria.",
                            "View your job",
                            "Ok",
                            true,
                            new MessageDialog.MessageDialogCallback() {
                                @Override
                                public void onOk() {
                                    Intent intent = new Intent(NewJobFragment.this.activity, JobDetailActivity.class);
                                    intent.putExtra("EXTRA_JOB_ID", job.getId());
                                    intent.putExtra("EXTRA_PARENT", 2);
                                    NewJobFragment.this.activity.startActivityForResult(intent, 1234);
                                    NewJobFragment.this.activity.onBackPressed();
                                }

                                @Override
                                public void onCancel() {
                                    NewJobFragment.this.activity.onBackPressed();
                                }
                            });
                }
            });
        }
    }

    @Override
    public void launch(Intent intent) {
        // The selectors' pickers use request code 2006, so the software and specFields cases of
        // onActivityResult receive their results.
        startActivityForResult(intent, 2006);
    }

    public String getContactMethodValue() {
        String method;
        // Position 0 and any position outside 1 to 5, such as AdapterView.INVALID_POSITION, fall
        // to the default value.
        switch (contactMethod.getSelectedItemPosition()) {
            case 1:
                method = "email";
                break;
            case 2:
                method = "phone";
                break;
            case 3:
                method = "fax";
                break;
            case 4:
                method = "postal_mail";
                break;
            case 5:
                method = "url";
                break;
            default:
                method = "proz";
        }
        return method;
    }

    private Confidentiality getConfidentiality() {
        Confidentiality confidentLevel;
        // Position 0 and any unknown position give null, so "Not specified" sends no
        // confidentiality level.
        switch (confidentiality.getSelectedItemPosition()) {
            case 1:
                confidentLevel = Confidentiality.high;
                break;
            case 2:
                confidentLevel = Confidentiality.medium;
                break;
            case 3:
                confidentLevel = Confidentiality.low;
                break;
            default:
                confidentLevel = null;
        }
        return confidentLevel;
    }

}
