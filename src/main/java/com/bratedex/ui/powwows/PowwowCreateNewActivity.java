/*
 * Shows a form for proposing a new powwow or editing an existing one, with all edits gathered in
 * one PowwowDTO. onCreate picks the mode from the EXTRA_ITEM extra, seeding either from the passed
 * powwow or from the stored user profile plus the current time and time zone, then loads lookup
 * maps and fills the form. Date, time, time zone, language and country come from dialogs, a
 * spinner or list screens that write into the DTO, while text fields are copied only on submit.
 * onCreateClick validates required fields, then updates or creates through ApiClient and closes
 * with RESULT_OK after success.
 */
package com.bratedex.ui.powwows;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Country;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.model.powwow.PowwowDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.common.StringSelectSpinner;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.quotes.SubmitQuoteActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

import org.parceler.Parcels;

public class PowwowCreateNewActivity extends BaseActivity implements StringSelectSpinner.StringIntentLauncher {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.limitations)
    LimitationView limitations;

    @Bind(R.id.city)
    EditText city;

    @Bind(R.id.country)
    ReselectableSpinner countrySpinner;

    @Bind(R.id.title)
    EditText title;

    @Bind(R.id.language)
    EditText language;

    @Bind(R.id.date)
    EditText date;

    @Bind(R.id.details)
    EditText details;

    @Bind(R.id.create)
    Button create;

    @Bind(R.id.spinner_timezone)
    AppCompatSpinner spinnerTimezone;

    @Bind(R.id.time)
    EditText time;

    /**
     * User profile from the local database, loaded in onCreate only for a new powwow and otherwise
     * by loadLookups; showForm reads it for the verification check and setupCountryPicker for the
     * user's country.
     */
    private FreelancerProfile currentUser;

    private StringSelectSpinner<Country> countryPicker;

    /**
     * Code-to-name maps from the local database; the language field shows languageNames.get of the
     * stored code, and SelectFromListActivity receives the same map as its choices.
     */
    private LinkedHashMap<String, String> languageNames;
    private LinkedHashMap<String, String> countryNames;

    /**
     * The single object the form writes into and sends to the server; a non-null, non-zero
     * powwow_id marks it as an existing powwow to update.
     */
    private PowwowDTO powwow;

    /**
     * Reset at the start of each submit and set by showFieldError; it also tells showFieldError
     * whether an earlier field already took focus.
     */
    private boolean formInvalid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_powwow_new);
        ButterKnife.bind(this);

        actionBarHelper = AppUtils.setupToolbar(this, toolbar);

        if (getIntent() != null && getIntent().hasExtra("EXTRA_ITEM")) {
            Powwow thePowwow = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_ITEM"));
            actionBarHelper.setTitle("Edit powwow");
            // In edit mode city, country, language, date and time zone come from the converted DTO
            // and are shown later by showForm; only title and details are set here.
            powwow = thePowwow.toDTO();
            title.setText(powwow.powwow_theme);
            details.setText(powwow.powwow_details);
            create.setText("Update");
        } else {
            powwow = new PowwowDTO();
            // A new powwow starts at the current moment in the device's default time zone, with
            // city, country and language taken from the user's profile.
            Calendar calendar = Calendar.getInstance();
            powwow.powwow_date = calendar.getTime();
            currentUser = DatabaseQueries.getUserProfile();
            powwow.powwow_city = currentUser.city;
            powwow.powwow_country_code = currentUser.countryCode;
            powwow.powwow_language = currentUser.nativeLanguages;
            powwow.powwow_tzid = TimeZone.getDefault().getID();
        }

        // Must run before showForm, which reads languageNames, countryNames and currentUser; in
        // edit mode this is where currentUser is first loaded.
        loadLookups();
        showForm();
    }

    private void showForm() {
        time.setText(AppUtils.timeFormat.format(powwow.powwow_date));
        date.setText(DateFormat.getLongDateFormat(this).format(powwow.powwow_date));
        city.setText(powwow.powwow_city);
        language.setText(languageNames.get(powwow.powwow_language));

        setupCountryPicker();
        setupTimezoneSpinner();

        // Without a verified identity the form is shown read-only: every input and the create
        // button are disabled, and the limitation view explains why.
        if (!currentUser.identityVerified) {
            AppUtils.showLimitationView(this, limitations, "To propose a new powwow, you must have a verified identity.",
                    "Apply for ID verification", "https://www.wordhub.example/?sp=vid_application&float=1", "WordHub Identity Verification");
            create.setEnabled(false);
            countrySpinner.setEnabled(false);
            city.setEnabled(false);
            title.setEnabled(false);
            date.setEnabled(false);
            time.setEnabled(false);
            spinnerTimezone.setEnabled(false);
            language.setEnabled(false);
            details.setEnabled(false);
        }
    }

    private void setupCountryPicker() {
        // The picker's initial list holds only the user's own country, named through countryNames;
        // selectKey then picks the powwow's country code, which may differ in edit mode.
        Country country = new Country();
        country.setCountry_code(currentUser.countryCode);
        country.setCountry_name(countryNames.get(currentUser.countryCode));
        countryPicker = new StringSelectSpinner<>(this, Collections.singletonList(country),
                countrySpinner, countryNames, SelectFromListActivity.SelectionType.country,
                this, true, "", false);
        countryPicker.selectKey(powwow.powwow_country_code);
    }

    public void setupTimezoneSpinner() {
        List<String> timezoneIds = new ArrayList<>();
        for (String id : TimeZone.getAvailableIDs()) {
            TimeZone timeZone = TimeZone.getTimeZone(id);
            timezoneIds.add(timeZone.getID());
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item_custom_sp, timezoneIds);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerTimezone.setAdapter(adapter);

        // Set before setSelection below, so the selected entry's ID is written back into
        // powwow_tzid whenever the spinner reports a selection.
        spinnerTimezone.setOnItemSelectedListener(new SubmitQuoteActivity.NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                powwow.powwow_tzid = spinnerTimezone.getSelectedItem().toString();
            }
        });
        // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so the position
        // looked up is that of the stored ID or of GMT; adapter.getPosition returns -1 if the ID
        // is not in the list.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(powwow.powwow_tzid));
        int index = adapter.getPosition(calendar.getTimeZone().getID());
        spinnerTimezone.setSelection(index);
    }

    private void loadLookups() {
        if (currentUser == null) {
            currentUser = DatabaseQueries.getUserProfile();
        }
        languageNames = DatabaseQueries.getLanguageNameLinkedMap();
        countryNames = DatabaseQueries.getCountryLinkedMap();
    }

    @OnTouch(R.id.time)
    boolean onTimeClick(MotionEvent me) {
        // Only the finger-up event opens the picker and is consumed; other events return false so
        // the text field still handles them.
        if (me.getAction() == MotionEvent.ACTION_UP) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(powwow.powwow_date);
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);

            TimePickerDialog dialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    Calendar theCal = Calendar.getInstance();
                    theCal.setTime(powwow.powwow_date);
                    // Keeps the stored day and replaces only the clock time: a stored 14:30:45
                    // with 9:05 picked becomes 09:05:00.000 on that same day.
                    theCal.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    theCal.set(Calendar.MINUTE, minute);
                    theCal.set(Calendar.SECOND, 0);
                    theCal.set(Calendar.MILLISECOND, 0);
                    powwow.powwow_date = theCal.getTime();
                    time.setText(AppUtils.timeFormat.format(powwow.powwow_date));
                }
            }, hour, minute, false);
            dialog.show();
            return true;
        }
        return false;
    }

    @OnTouch(R.id.date)
    boolean onDateClick(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            Calendar calendar = Calendar.getInstance();
            // A missing or epoch date leaves the picker starting at today.
            if (!EmptyUtils.isNullOrEpoch(powwow.powwow_date)) {
                calendar.setTime(powwow.powwow_date);
            }
            DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    Calendar theCal = Calendar.getInstance();
                    // Rebuilt from the stored value so the time of day survives; only year, month
                    // and day change, with seconds and milliseconds zeroed.
                    theCal.setTime(powwow.powwow_date);
                    theCal.set(Calendar.YEAR, year);
                    theCal.set(Calendar.MONTH, monthOfYear);
                    theCal.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    theCal.set(Calendar.SECOND, 0);
                    theCal.set(Calendar.MILLISECOND, 0);
                    powwow.powwow_date = theCal.getTime();
                    date.setText(DateFormat.getLongDateFormat(PowwowCreateNewActivity.this).format(powwow.powwow_date));
                    clearFieldError(date);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));

            // The earliest selectable date is tomorrow at midnight
            Calendar today = Calendar.getInstance();
            // Example: at 15:20 this gives today 00:00:00, the next line clears milliseconds, and
            // adding one day yields tomorrow 00:00:00.000, so today itself cannot be picked.
            today.set(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DATE), 0, 0, 0);
            today.set(Calendar.MILLISECOND, 0);
            today.add(Calendar.DAY_OF_YEAR, 1);
            dialog.getDatePicker().setMinDate(today.getTimeInMillis());

            dialog.show();
            return true;
        }
        return false;
    }

    @OnTouch(R.id.language)
    boolean onLanguageClick(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // Request code 2006 routes the chosen language back through onActivityResult.
            SelectFromListActivity.startSingleSelect(this, SelectFromListActivity.SelectionType.language, languageNames, 2006, 0, true);
            return true;
        }
        return false;
    }

    @OnClick(R.id.create)
    void onCreateClick() {
        AppUtils.hideKeyboard(this);

        formInvalid = false;

        // Only the text fields and the country are read from the form here; date, time, language
        // and time zone were already stored in powwow by their pickers.
        powwow.powwow_city = city.getText().toString();
        powwow.powwow_country_code = countryPicker.getFirstSelectedKey();
        powwow.powwow_details = details.getText().toString();
        powwow.powwow_theme = title.getText().toString();

        // Every check runs even after a failure, so each empty required field gets its own error;
        // the country code is not checked here.
        if (EmptyUtils.isEmptyString(powwow.powwow_city)) {
            showFieldError(city);
        }
        if (EmptyUtils.isEmptyString(powwow.powwow_theme)) {
            showFieldError(title);
        }
        if (EmptyUtils.isNullOrEpoch(powwow.powwow_date)) {
            showFieldError(date);
        }
        if (EmptyUtils.isEmptyString(powwow.powwow_language)) {
            showFieldError(language);
        }
        if (EmptyUtils.isEmptyString(powwow.powwow_details)) {
            showFieldError(details);
        }

        if (formInvalid) {
            return;
        }

        // These three flags are sent as true whether creating or updating.
        powwow.organize = true;
        powwow.reporter = true;
        powwow.host = true;

        if (!EmptyUtils.isNullOrZero(powwow.powwow_id)) {
            showProgressDialog("Updating...");
            ApiClient.updatePowwow(powwow, new ResponseCallback<PowwowDTO>(this) {
                @Override
                public void onSuccess(PowwowDTO response) {
                    super.onSuccess(response);
                    Toast.makeText(PowwowCreateNewActivity.this, "Updated successfully", Toast.LENGTH_SHORT).show();
                    Intent data = new Intent();
                    // The caller receives the locally edited DTO, not the server response, under
                    // EXTRA_ITEM.
                    data.putExtra("EXTRA_ITEM", Parcels.wrap(powwow));
                    setResult(Activity.RESULT_OK, data);
                    finish();
                }
            });
        } else {
            showProgressDialog("Submitting...");
            ApiClient.createPowwow(powwow, new ResponseCallback<Void>(this) {
                @Override
                public void onSuccess(Void response) {
                    super.onSuccess(response);
                    MessageDialog.show(PowwowCreateNewActivity.this, "", "Thank you for proposing a new powwow! Your proposal will be reviewed by WordHub staff.", new MessageDialog.MessageDialogCallback() {
                        @Override
                        public void onOk() {
                            // RESULT_OK is set only after the user dismisses the thank-you dialog,
                            // and carries no data.
                            setResult(Activity.RESULT_OK);
                            finish();
                        }
                    }, false);
                }
            });
        }
    }

    /**
     * Example: with city and title both empty, city gets the error and focus, and title gets only
     * the error, because formInvalid is already true by then.
     */
    private void showFieldError(TextView field) {
        field.setError(getString(R.string.error_field_required));
        if (!formInvalid) {
            field.requestFocus();
        }
        formInvalid = true;
    }

    /**
     * Called when a picker supplies a value, removing the required-field error shown by an earlier
     * submit.
     */
    private void clearFieldError(EditText field) {
        field.clearFocus();
        field.setError(null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2006 && resultCode == Activity.RESULT_OK) {
            SelectFromListActivity.SelectionType type = (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");

            switch (type) {
                case language:
                    powwow.powwow_language = data.getStringExtra("EXTRA_DATA_SELECTED");
                    // An empty selection clears the visible text but leaves powwow_language empty,
                    // so the next submit flags the field again.
                    if (TextUtils.isEmpty(powwow.powwow_language)) {
                        language.setText("");
                    } else {
                        language.setText(languageNames.get(powwow.powwow_language));
                        clearFieldError(language);
                    }
                    break;
            }
        } else if (requestCode == 1003 && resultCode == Activity.RESULT_OK) {
            SelectFromListActivity.SelectionType type = (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");
            String representation = data.getStringExtra("EXTRA_REPRESENTATION");
            if (representation == null) {
                return;
            }
            switch (type) {
                case country:
                    countryPicker.selectCustomKey(data.getStringExtra("EXTRA_DATA_SELECTED"), representation);
                    break;
            }
        }
    }

    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), PowwowCreateNewActivity.class);
        // New and edit flows share request code 2014, so the caller cannot tell them apart by
        // code.
        fragment.startActivityForResult(intent, 2014);
    }

    public static void startForEdit(Activity context, Powwow powwow) {
        Intent intent = new Intent(context, PowwowCreateNewActivity.class);
        // The wrapped Powwow is what onCreate unwraps to enter edit mode.
        intent.putExtra("EXTRA_ITEM", Parcels.wrap(powwow));
        context.startActivityForResult(intent, 2014);
    }

    @Override
    public void launch(Intent intent) {
        startActivityForResult(intent, 1003);
    }
}
