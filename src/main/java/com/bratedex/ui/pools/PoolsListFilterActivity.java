/*
 * Base screen for choosing pool list filters: free text, a language pair and a country. onCreate
 * loads the user's profile, the country names and, asynchronously, the language names, then builds
 * the country spinner and restores the last saved filter values. Apply puts the filters into a
 * result intent, lets the subclass add its own extras, saves the values to preferences and
 * finishes with RESULT_OK. Country choices go through a separate selection screen whose result
 * returns under request code 1003.
 */
package com.bratedex.ui.pools;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.Country;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.IdSelectSpinner;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.common.StringSelectSpinner;
import com.bratedex.ui.termHelp.dialogs.SelectLangPairDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;

import java.util.Collections;
import java.util.LinkedHashMap;

/**
 * Base class for activities that provide filtering for pools lists
 */
public abstract class PoolsListFilterActivity extends BaseActivity implements IdSelectSpinner.IntentLauncher,
        StringSelectSpinner.StringIntentLauncher {

    @Bind(R.id.langPairs)
    TextView langSpinner;
    @Bind(R.id.country)
    ReselectableSpinner country;
    @Bind(R.id.text)
    EditText text;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    protected FreelancerProfile profile;
    //cached data
    protected LinkedHashMap<String, String> langPairNames;
    protected LinkedHashMap<String, String> countryNames;
    /**
     * Selected pair as source and target codes joined by an underscore, or empty for any
     * languages.
     */
    protected String langPairs;
    protected StringSelectSpinner<Country> countryAdapter;
    /**
     * Width in pixels, measured from the right edge of the text field, that counts as a tap on its
     * clear icon.
     */
    protected int clearIconOffset;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        ButterKnife.bind(this);

        AppUtils.setupKeyboardDismiss(this, findViewById(R.id.parentLayout));
        AppUtils.setupToolbar(this, toolbar);

        // Order matters: initClearIcon builds the country spinner from the profile and country
        // names loaded here, and restoreFilterPrefs selects a key on that spinner.
        loadLookupData();
        initClearIcon();
        restoreFilterPrefs();
    }

    protected abstract int getLayoutId();

    protected abstract void putExtrasInto(Intent intent);

    protected void saveFilterPrefs() {
        // The keys are fixed in this class, so subclasses that do not override these methods share
        // one set of saved filter values.
        Pref.putString("PoolsInterpreters_EXTRA_LANG_PAIRS", langPairs);
        Pref.putString("PoolsInterpreters_EXTRA_TEXT", text.getText().toString());
        Pref.putString("PoolsInterpreters_EXTRA_COUNTRY", countryAdapter.getFirstSelectedKey());
    }

    protected void restoreFilterPrefs() {
        text.setText(Pref.getString("PoolsInterpreters_EXTRA_TEXT"));
        langPairs = Pref.getString("PoolsInterpreters_EXTRA_LANG_PAIRS");
        // The language names may not have loaded yet; the label then reads Any languages until the
        // load callback runs it again.
        updateLangPairsLabel();
        countryAdapter.selectKey(Pref.getString("PoolsInterpreters_EXTRA_COUNTRY"));
    }

    protected void initClearIcon() {
        Drawable clearIcon = ContextCompat.getDrawable(this, R.drawable.ic_clear);
        // Padding plus icon width: with 16 px padding and a 48 px icon, taps in the rightmost 64
        // px clear the text.
        clearIconOffset = text.getPaddingRight() + clearIcon.getIntrinsicWidth();
        setupCountrySpinner();
    }

    private void setupCountrySpinner() {
        Country user = new Country();
        user.setCountry_code(profile.countryCode);
        user.setCountry_name(countryNames.get(profile.countryCode));
        // The spinner starts with a single entry, the user's own profile country and its name.
        countryAdapter = new StringSelectSpinner<>(this, Collections.singletonList(user),
                country, countryNames, SelectFromListActivity.SelectionType.country,
                this, true, "", true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1003 is the code launch uses, so this catches results of selection screens opened by the
        // spinners; only the country type is handled.
        if (requestCode == 1003 && resultCode == RESULT_OK) {
            SelectFromListActivity.SelectionType type =
                    (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");
            String representation = data.getStringExtra("EXTRA_REPRESENTATION");
            switch (type) {
                case country:
                    countryAdapter.selectCustomKey(data.getStringExtra("EXTRA_DATA_SELECTED"), representation);
                    break;
            }
        }
    }

    @OnClick(R.id.langPairs)
    void onLangPairsClick() {
        new SelectLangPairDialog(this, langPairNames,
                langPairs, true, new SelectLangPairDialog.PairSelectionListener() {
            @Override
            public void onPairChosen(String from, String to) {
                // If either side is empty the filter becomes any languages; otherwise "en" and
                // "fr" give "en_fr".
                if (EmptyUtils.isEmptyString(from) || EmptyUtils.isEmptyString(to)) {
                    langPairs = "";
                } else {
                    langPairs = from + "_" + to;
                }
                updateLangPairsLabel();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @OnClick(R.id.apply)
    void onApplyClick() {
        Intent intent = new Intent();
        intent.putExtra("EXTRA_LANG_PAIRS", langPairs);
        intent.putExtra("EXTRA_TEXT", text.getText().toString());
        intent.putExtra("EXTRA_COUNTRY", countryAdapter.getFirstSelectedKey());
        // Subclass extras are added after the common ones, so a subclass can overwrite a shared
        // key.
        putExtrasInto(intent);
        saveFilterPrefs();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void loadLookupData() {
        profile = DatabaseQueries.getUserProfile();
        countryNames = DatabaseQueries.getCountryLinkedMap();

        // The callback may arrive after onCreate has finished, so it refreshes the label itself.
        DatabaseQueries.loadLanguageLinkedMap(new DatabaseQueries.LinkedMapCallback<String, String>() {
            @Override
            public void onMapReady(LinkedHashMap<String, String> data) {
                langPairNames = data;
                updateLangPairsLabel();
            }
        });
    }

    private void updateLangPairsLabel() {
        if (!EmptyUtils.isEmptyString(langPairs) && langPairNames != null) {
            langSpinner.setText(AppUtils.formatLanguageCode(langPairs, langPairNames));
        } else {
            langSpinner.setText("Any languages");
        }
    }

    @OnTouch(R.id.text)
    boolean onTextClick(View view, MotionEvent event) {
        // Only the initial press is examined; moves and releases pass through to normal editing.
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (event.getX() > view.getWidth() - clearIconOffset) {
            text.setText("");
            // Returning true consumes the press, so the EditText does not handle it as well.
            return true;
        }
        return false;
    }

    @Override
    public void launch(Intent intent) {
        startActivityForResult(intent, 1003);
    }

}
