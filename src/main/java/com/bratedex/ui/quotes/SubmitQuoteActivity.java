/*
 * Lets the user draft a quote for a job passed in the intent, preview it and send it. onCreate
 * binds the views, loads currencies, unwraps the job and fills the unit, currency, timezone and
 * language-pair spinners, preselecting unit and currency from the job's offered rate. The preview
 * and submit buttons both go through buildQuote, which reads every widget into a Quote, marks
 * missing or malformed fields and toasts the collected errors. A valid quote is either rendered as
 * bold-tagged HTML in a dialog or posted through ApiClient.quoteJob, after which the activity
 * finishes with RESULT_OK. The date and time labels open pickers, and buildQuote later parses the
 * label text they set.
 */
package com.bratedex.ui.quotes;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.Currency;
import com.bratedex.model.Quote;
import com.bratedex.model.Rate;
import com.bratedex.model.job.JobDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;

import org.parceler.Parcels;

public class SubmitQuoteActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.et_rate_amount)
    EditText etRateAmount;
    @Bind(R.id.s_language_pair)
    AppCompatSpinner spinnerLanguagePair;
    @Bind(R.id.spinner_unit)
    AppCompatSpinner spinnerUnit;
    @Bind(R.id.spinner_currency)
    AppCompatSpinner spinnerCurrency;
    @Bind(R.id.spinner_timezone)
    AppCompatSpinner spinnerTimezone;
    @Bind(R.id.et_pricing_info)
    EditText etPricingInfo;
    @Bind(R.id.et_timing_info)
    EditText etTimingInfo;

    @Bind(R.id.et_title)
    EditText etTitle;
    @Bind(R.id.et_message)
    EditText etMessage;

    @Bind(R.id.cb_show_cv)
    AppCompatCheckBox cbShowCv;
    @Bind(R.id.cb_show_full_name)
    AppCompatCheckBox cbShowFullName;
    @Bind(R.id.cb_show_email)
    AppCompatCheckBox cbShowEmail;
    @Bind(R.id.cb_show_phone)
    AppCompatCheckBox cbShowPhone;

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_date)
    TextView tvDate;

    @Bind(R.id.sample)
    EditText sample;

    /**
     * Loaded from the database in onCreate; setupCurrencySpinner appends a placeholder to this
     * same list, so it must be loaded first.
     */
    private List<Currency> currencies;

    /**
     * The job being quoted; every setup method and buildQuote read it, so it must be set before
     * setupViews runs.
     */
    private JobDTO job;

    /**
     * Year, month and day only seed the date picker with today's date; the chosen date lives in
     * tvDate's text.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Hour and minute only seed the time picker; the chosen time lives in tvTime's text.
     */
    private int hour;
    private int minute;

    @Bind( R.id.sample_title ) TextView sample_title;
    @Bind( R.id.sample_source ) TextView sample_source;
    @Bind(R.id.sample_block) ViewGroup sample_block;

    /**
     * Wrappers over the spinners; buildQuote reads the unit, currency and timezone selections
     * through these.
     */
    private ArraySpinner<Currency> currencyAdapter;
    private ArraySpinner<UnitOption> unitAdapter;
    private ArraySpinner<String> timezoneAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_quote);
        // Binding must follow setContentView, because the binder requires every bound view to
        // exist in the inflated layout.
        ButterKnife.bind(this);
        AppUtils.setupKeyboardDismiss(this, findViewById(R.id.parentLayout));

        // Load currencies from a local database
        loadCurrencies();
        // Toolbar Setup
        setSupportActionBar(toolbar);
        // Enable the Up button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setTitle(getTitle());

        // Get data about job that is being quoted from the intent
        job = (JobDTO) Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_JOB"));

        // setupViews reads job, so it runs only after the intent extra has been unwrapped.
        setupViews();
    }

    /**
     * Shows the sample block if needed, then fills the four spinners and routes taps on the date
     * and time labels to onClick.
     */
    private void setupViews() {
        showSampleIfRequired();
        setupUnitSpinner();
        setupCurrencySpinner();
        setupTimezoneSpinner();
        setupLanguagePairSpinner();

        tvTime.setOnClickListener(this);
        tvDate.setOnClickListener(this);
    }

    private void showSampleIfRequired () {
        // When no translation sample is required nothing is changed, so the sample views keep
        // whatever visibility the layout gives them.
        if ( job.getText_excerpt_require_translation() ) {
            sample_title.setVisibility( View.VISIBLE );
            sample_block.setVisibility( View.VISIBLE );

            sample_source.setText( job.getText_excerpt() );
        }
    }

    @OnClick(R.id.btn_preview_quote)
    void onPreviewClick() {
        // Gather data from the widgets
        Quote quote = buildQuote();

        // For an invalid quote, buildQuote has already marked the fields and shown a toast, so
        // nothing more happens here.
        if ( quote.isValid() ) {
            AnalyticsLogger.logEvent2("Preview quote");
            // The text uses b and br tags for MessageDialog.show2; the currency is upper-cased and
            // the unit code is mapped back to its label, with null becoming an empty string, so an
            // amount of 0.1 in currency eur reads 0.1 EUR.
            String quoteToString = "<b>Rate: </b> " + quote.getRate().getAmount() + " " +Objects.toString(quote.getRate().getCurrency(), "").toUpperCase() +" "+
                    Objects.toString(AppUtils.getRateUnitLabels().get(quote.getRate().getUnit()), "")
                    +" ("+
                    quote.getPricingInfo()+")<br>";


            quoteToString += "<br>";

            quoteToString += "<b>Proposed completion date: </b><br>";
            // The pattern matches the one buildQuote formats with, so the stored time parses back
            // into a Date and is shown in AppUtils.timeFullDateFormat.
            SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" );
            try {
                Date proposedCompletionDate = sdf.parse( Objects.toString(quote.getProposedCompletionTime(), "") );
                quoteToString += AppUtils.timeFullDateFormat.format( proposedCompletionDate );
            } catch ( ParseException ex ) {
                quoteToString += Objects.toString(quote.getProposedCompletionTime(), "");
            }
            quoteToString += " ("+ quote.getTimingInfo()+")<br><br>";
            // The sample section appears only when the job requires one, matching the check in
            // buildQuote.
            if ( job.getText_excerpt_require_translation() )
                quoteToString += "<b>" + "Sample translation" + "</b>" + "<br>" + quote.sample_translation + "<br><br>";

            quoteToString += "<b>Title: </b><br>" + quote.getTitle() + "<br><br>";
            quoteToString += "<b>Message: </b><br>" + quote.getMessage() + "<br><br>";

            // Each ticked checkbox adds its own on-screen label, so the preview uses the same
            // wording the user saw.
            if (quote.getShowCv())
                quoteToString += "<b>" +cbShowCv.getText()+"</b><br>";

            if (quote.getShowEmail())
                quoteToString += "<b>" +cbShowEmail.getText()+"</b><br>";


            if (quote.getShowFullName())
                quoteToString += "<b>" +cbShowFullName.getText()+"</b><br>";
            if (quote.getShowPhone())
                quoteToString += "<b>" +cbShowPhone.getText()+"</b><br>";

            MessageDialog.show2(this,"Preview Quote",quoteToString,null,false);
        }
    }
    @OnClick(R.id.btn_submit_quote)
    void onSubmitClick() {
        // Gather data from the widgets
        Quote quote = buildQuote();

        if (quote.isValid()) {
                // The progress dialog is indeterminate and cancelable.
                progressDialog = ProgressDialog.show(this, "", "Submitting...", true, true);
                // Only onResponse is overridden: after the base handling it toasts, logs the
                // event, sets RESULT_OK and finishes, so the caller sees RESULT_OK only once that
                // callback runs.
                ApiClient.quoteJob(job.getId(), quote, new ResponseCallback<Void>(this) {
                    @Override
                    public void onResponse(Void response) {
                        super.onResponse(response);
                        Toast.makeText(SubmitQuoteActivity.this.getApplicationContext(),"Your quote has been sent",Toast.LENGTH_LONG).show();
                        AnalyticsLogger.logEvent2("Success submit quote");
                        SubmitQuoteActivity.this.setResult(RESULT_OK);
                        SubmitQuoteActivity.this.finish();
                    }
                });
            }
    }

    /**
     * Reads every widget into a new Quote that starts valid and becomes invalid on each failed
     * check, collecting one message per failure. The checks never stop early, so every bad field
     * is marked in one pass; errorShown is reset first so that only the first failing field takes
     * focus.
     */
    public Quote buildQuote() {
        errorShown = false;
        Quote quote = new Quote();
        String errorMessage = "";
        quote.setValid(true);

        StringBuilder timeDate = new StringBuilder();
        timeDate.append(tvDate.getText()).append(" ").append(tvTime.getText());
        String dateInString = timeDate.toString();
        // The date text comes from the picker as year-month-day without zero padding, so a month
        // index of 2 and day 5 end in -3-5; SimpleDateFormat still reads these one-digit fields
        // because dashes separate them.
        SimpleDateFormat parserSDF=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // If either label does not hold a date, parse throws and the catch below swallows it,
            // so the quote gets no completion time and is not marked invalid.
            Date date = parserSDF.parse(dateInString);

            // parserSDF read the text in the device zone, so formatting in the chosen zone keeps
            // the same instant but rewrites the clock time: 10:00 picked on a device at UTC+2 with
            // UTC selected is sent as T08:00:00+0000.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat( "yyyy-MM-dd'T'HH:mm:ssZ" );
            String selectedTimezone = this.timezoneAdapter.getSelectedItem();
            // This must match the placeholder text added in setupTimezoneSpinner exactly; when the
            // placeholder is selected, the device zone is used.
            if(!selectedTimezone.equals("Select timezone"))
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone(selectedTimezone));
            String postTimeFormat = simpleDateFormat.format(date);
            quote.setProposedCompletionTime(postTimeFormat);
            } catch (ParseException e) {
        }// Parsing the date


        Rate rate = new Rate();
        UnitOption unitOption = unitAdapter.getSelectedItem();
        // The placeholder unit has an empty code, so choosing it leaves the rate without a unit
        // rather than failing validation.
        if ( unitOption != null && !unitOption.code.isEmpty() ) {
            rate.setUnit(unitOption.code);
        }
        Currency currency = currencyAdapter.getSelectedItem();

        // Likewise, the placeholder currency with an empty value leaves the currency unset.
        if ( currency != null && !currency.getValue().isEmpty() )
            rate.setCurrency(currency.getValue());

        // Text that is not a number makes parseDouble throw NumberFormatException, which marks
        // the quote invalid.
        if (hasText(etRateAmount)) {
            // Reached only when the field is non-empty; an empty amount stays unset and raises no
            // error.
            try {
                rate.setAmount( Double.parseDouble(etRateAmount.getText().toString()) );
            } catch (NumberFormatException e) {
                showFieldError(etRateAmount);
                quote.setValid(false);
                errorMessage += "Please enter a valid rate" + "\n";
            }
        }

        quote.setRate(rate);

        // The sample text is always copied, but it is checked, and shown in the preview, only when
        // the job asks for one.
        quote.sample_translation = sample.getText().toString();

        if ( job.getText_excerpt_require_translation() ) {
            if ( quote.sample_translation.isEmpty() ) {
                showFieldError(sample);
                quote.setValid(false);
                errorMessage += "Please add a sample translation" + "\n";
            }
        }

        // Pricing info is always set, so an empty field gives an empty string, while timing info
        // below is set only when its field is non-empty.
        quote.setPricingInfo(etPricingInfo.getText().toString());

        if (hasText(etPricingInfo))
            quote.setPricingInfo(etPricingInfo.getText().toString());
        if (hasText(etTimingInfo))
            quote.setTimingInfo(etTimingInfo.getText().toString());
        // Title and message are the only text fields that are always required.
        if (hasText(etTitle)){
            quote.setTitle(etTitle.getText().toString());
        } else {
            showFieldError(etTitle);
            quote.setValid(false);
            errorMessage += "Please specify a title for your quote" + "\n";
        }
        quote.setMessage(etMessage.getText().toString());
        if (hasText(etMessage)) {
            quote.setMessage(etMessage.getText().toString());
        } else {
            showFieldError(etMessage);
            quote.setValid(false);
            // This message has no trailing newline because it is the last one that can be added.
            errorMessage += "Please add a message to your quote";
        }
        quote.setShowCv(cbShowCv.isChecked());
        quote.setShowEmail(cbShowEmail.isChecked());
        quote.setShowFullName(cbShowFullName.isChecked());
        quote.setShowPhone(cbShowPhone.isChecked());

        // The spinner position indexes straight into job.getLanguagePairs() because
        // setupLanguagePairSpinner built its labels in that list's order, so position 1 selects
        // the second pair.
        quote.setLanguagePair(job.getLanguagePairs().get(spinnerLanguagePair.getSelectedItemPosition()));

        // All messages appear in one long toast, one per line; a missing title and message give
        // two lines.
        if (!quote.isValid()) {
            Toast toast = Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG);
            toast.show();
        }

        return quote;
    }

    /**
     * Only an empty string counts as no text; whitespace is not trimmed, so a single space passes.
     */
    boolean hasText(TextView view) {
        return !view.getText().toString().isEmpty();
    }

    /**
     * Builds one option per entry of the rate unit label map, keyed by unit code, then appends the
     * empty-code placeholder last; the map's iteration order sets the order shown.
     */
    public void setupUnitSpinner () {
        final List<UnitOption> units = new ArrayList<>();
        // Populate spinner using the labels
        for (Map.Entry<String, String> entry : AppUtils.getRateUnitLabels().entrySet())
        {
            units.add(new UnitOption(entry.getKey(),entry.getValue()));
        }

        units.add(new UnitOption("","Select unit"));

        unitAdapter = new ArraySpinner<>(spinnerUnit, units, new ArraySpinner.SpinnerItemAdapter<UnitOption>() {
            @Override
            public String getItemText(int position) {
                return units.get(position).label;
            }
            @Override
            public String getDropDownText(int position) {
                return units.get(position).label;
            }
        }, true);

        // Preselects the offered rate's unit by matching codes, taking the first match; if no code
        // matches, no selection is made here.
        if ( job.getOfferedRate() != null && job.getOfferedRate().getUnit() != null ) {
            String defaultUnit = job.getOfferedRate().getUnit();

            for( UnitOption option : units ) {
                if ( option.code.equals( defaultUnit ) ) {
                    unitAdapter.setSelectedItem(option);
                    break;
                }
            }
        }
    }
    //from db
    public void loadCurrencies() {
        // setupCurrencySpinner appends to this list, so the returned list must accept add.
        currencies = DatabaseQueries.getCurrencies();
    }
    /**
     * The placeholder is added to the shared currencies list itself; the spinner shows each
     * currency's title, while buildQuote sends its value.
     */
    public void setupCurrencySpinner() {

        //add a empty default currency
        currencies.add(new Currency("","Select currency"));

        currencyAdapter = new ArraySpinner<>(spinnerCurrency, currencies, new CurrencyLabelProvider(),R.layout.simple_spinner_item_custom_sp, true );

        // Uses the same preselection as for units, matching each currency's value against the
        // offered rate's currency.
        if ( job.getOfferedRate() != null && job.getOfferedRate().getCurrency() != null ) {
            String defaultCurrency = job.getOfferedRate().getCurrency();

            for( Currency currency : currencies ) {
                if ( currency.getValue().equals( defaultCurrency ) ) {
                    currencyAdapter.setSelectedItem(currency);
                    break;
                }
            }
        }
    }

    public void setupLanguagePairSpinner() {
        // Spinner Drop down elements
        List<String> labels = new ArrayList<>();
        // Label i formats language pair i of the job, which keeps spinner positions aligned with
        // the list that buildQuote indexes.
        for (String languagePair : job.getLanguagePairs())
            labels.add(com.bratedex.util.AppUtils.formatLanguageCode(languagePair, null));
        setSpinnerItems(spinnerLanguagePair, labels);
    }
    public void setSpinnerItems (Spinner spinner, List<String> items) {
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,R.layout.simple_spinner_item_custom_sp, items);
        // The closed spinner uses the app's custom item layout, while the open list uses the
        // platform dropdown layout.
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(dataAdapter);
    }
    public void setupTimezoneSpinner() {

        List<String> list = new ArrayList<String>();
        // Lists every zone ID the runtime provides, then appends the placeholder string that
        // buildQuote compares against.
        String[] ids = TimeZone.getAvailableIDs();
        for (String id : ids) {
            list.add(TimeZone.getTimeZone(id).getID());
        }
        list.add("Select timezone");

        timezoneAdapter = new ArraySpinner<>(spinnerTimezone, list, true);
    }

    @Override
    public void onClick(View v) {
        // Both pickers open at the current date or time; the chosen values reach the form only as
        // label text, which buildQuote parses later.
        if (v == tvDate) {
            // Get Current Date
            final Calendar c = Calendar.getInstance();
            year = c.get(Calendar.YEAR);
            month = c.get(Calendar.MONTH);
            day = c.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                    new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear is zero-based, hence the +1; the parts are not padded,
                            // so month index 0 and day 7 end in -1-7.
                            tvDate.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, year, month, day);

            datePickerDialog.show();
        }
        if (v == tvTime){
            final Calendar c = Calendar.getInstance();
            hour = c.get(Calendar.HOUR_OF_DAY);
            minute = c.get(Calendar.MINUTE);

            TimePickerDialog timePickerDialog = new TimePickerDialog(this,new TimePickerDialog.OnTimeSetListener() {
                @Override
                public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                    // The dialog uses a 12-hour view, but hourOfDay runs from 0 to 23, so the
                    // label is in 24-hour form, for example 9 and 5 give 09:05, which matches
                    // buildQuote's HH:mm.
                    tvTime.setText(twoDigits(hourOfDay) + ":" + twoDigits(minute));
                }
            },hour,minute,false);
            timePickerDialog.show();

        }
    }
    /**
     * Zero-pads values below 10: 7 becomes 07, and 12 stays 12.
     */
    public String twoDigits(int n) {
        return (n>=10)?String.valueOf(n):"0"+String.valueOf(n);
    }

    /**
     * Ignores both selection callbacks, for places that need a listener but no reaction.
     */
    public static class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {}

        @Override
        public void onNothingSelected(AdapterView<?> parent) {}
    }

    /**
     * Supplies each currency's title as its text in both the closed spinner and the dropdown,
     * looking items up by position through the base adapter's getItem.
     */
    private class CurrencyLabelProvider extends ArraySpinner.SpinnerItemAdapter<Currency> {



        @Override
        public String getItemText(int position) {
            return super.getItem( position ).getTitle();
        }

        @Override
        public String getDropDownText (int position) {
            return super.getItem( position ).getTitle();
        }
    }

    /**
     * Set by the first showFieldError call after buildQuote resets it, so later errors in the same
     * pass do not take focus.
     */
    boolean errorShown;
    private void showFieldError (TextView view) {
        // Every failing field still gets the required-field error text; only the focus move is
        // limited to the first.
        view.setError( getString( R.string.error_field_required ) );

        if ( !errorShown ) {
            view.requestFocus();
        }
        errorShown = true;
    }
}
