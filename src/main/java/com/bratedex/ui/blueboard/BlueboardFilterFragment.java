/*
 * Filter form for the Blue Board list: a country picker backed by the stored country table, and a
 * free-text term. Countries load in onCreate, before onCreateView restores the last saved country
 * and term from preferences into the fields. Apply saves the current values again and starts the
 * list activity with them. A touch near the right edge of either field clears it.
 */
package com.bratedex.ui.blueboard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.Country;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.common.adapters.TitledItemAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.pref.Pref;

import java.util.List;

public class BlueboardFilterFragment extends BaseFragment {
    @Bind(R.id.country)
    AutoCompleteTextView country;
    @Bind(R.id.term)
    EditText term;

    List<Country> countries;
    String savedCountry;
    String savedTerm;
    TitledItemAdapter countryAdapter;
    /**
     * The right padding of the term field plus the clear icon's width; both fields use it as the
     * width of their clear zone.
     */
    int clearButtonWidth;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadCountries();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_blueboard_list_filter, container, false);

        ButterKnife.bind(this, view);

        loadSettings();
        setupViews();

        return view;
    }

    private void loadSettings() {
        savedCountry = Pref.getString("BlueboardFilter_SETTINGS_COUNTRY");
        savedTerm = Pref.getString("BlueboardFilter_SETTINGS_TERM");
    }

    private void saveSettings() {
        // The country's value is stored, not its displayed title, so setupViews has to map it back
        // to a title.
        Pref.setString("BlueboardFilter_SETTINGS_COUNTRY", countryAdapter.findValue(country));
        Pref.setString("BlueboardFilter_SETTINGS_TERM", term.getText().toString());
    }

    private void setupViews() {
        Drawable clearButton = android.support.v4.content.ContextCompat.getDrawable(activity, R.drawable.ic_clear);
        // With 16 px of right padding and a 24 px icon this is 40, so on a field 300 px wide any
        // touch past x = 260 clears it.
        clearButtonWidth = term.getPaddingRight() + clearButton.getIntrinsicWidth();

        countryAdapter = new TitledItemAdapter<>(activity, countries);
        country.setAdapter(countryAdapter);

        // The saved value is compared with each country's value and the first match's title is
        // shown; with no match the field is left as it is.
        if (savedCountry != null && !savedCountry.isEmpty()) {
            for (Country c : countries) {
                if (c.getValue().equals(savedCountry)) {
                    country.setText(c.getTitle());

                    break;
                }
            }
        }

        term.setText(savedTerm);
    }

    @OnClick(R.id.apply)
    void onApplyClick() {
        AppUtils.hideKeyboard(activity);

        saveSettings();

        Intent intent = new Intent(activity, BlueboardListActivity.class);
        intent.putExtra("EXTRA_COUNTRY", countryAdapter.findValue(country));
        intent.putExtra("EXTRA_COUNTRY_DESCR", country.getText().toString());
        intent.putExtra("EXTRA_TERM", term.getText().toString());

        startActivityForResult(intent, 1000);
    }

    private void loadCountries() {
        countries = DatabaseQueries.getCountries();
    }

    // a touch on the right edge hits the clear icon
    @OnTouch(R.id.term)
    boolean onTermClick(View v, MotionEvent e) {
        // Only the press is handled; every other action returns false, so the field keeps its
        // normal touch behaviour.
        if (e.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        if (e.getX() > v.getWidth() - clearButtonWidth) {
            term.setText("");

            // Returning true consumes the press, so the field does not also react to it.
            return true;
        }

        return false;
    }

    @OnTouch(R.id.country)
    boolean onCountryClick(View v, MotionEvent e) {
        if (e.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        if (e.getX() > v.getWidth() - clearButtonWidth) {
            country.setText("");

            return true;
        }

        return false;
    }
}
