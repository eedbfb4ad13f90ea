/*
 * Lets the user pick one language and returns it to the caller as a filter. Touching the language
 * field opens SelectFromListActivity with request code 2006. onActivityResult stores the chosen
 * key in selectedLanguage and shows its name from languageMap. The apply button returns
 * selectedLanguage as EXTRA_LANGUAGE with RESULT_OK. loadLanguages runs in onCreate, before any
 * touch, because onLanguageClick hands languageMap to the picker.
 */
package com.bratedex.ui.contests;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.contests.Contest;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;

import java.util.LinkedHashMap;

import org.parceler.Parcels;

public class ContestFilterActivity extends BaseActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.language)
    EditText language;

    private LinkedHashMap<String, String> languageMap;

    private Contest contest;

    /**
     * Null until a language comes back from the picker; an empty or missing result is stored as
     * is.
     */
    private String selectedLanguage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.contest_activity_filter);

        ButterKnife.bind(this);

        AppUtils.setupToolbar(this, toolbar);

        contest = Parcels.unwrap(getIntent().getParcelableExtra("EXTRA_CONTEST_ITEM"));

        loadLanguages();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {

        switch (item.getItemId()) {
            // The Up arrow finishes without setting a result, so the caller receives
            // RESULT_CANCELED.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void loadLanguages() {
        languageMap = DatabaseQueries.getLanguageNameLinkedMap();
    }

    @OnTouch(R.id.language)
    boolean onLanguageClick(MotionEvent event) {
        // Only ACTION_UP opens the picker, so one tap opens it once; other actions return false
        // and stay with the EditText.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        SelectFromListActivity.startForResult(this, SelectFromListActivity.SelectionType.language,
                languageMap, 2006, 0, true);
        return true;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2006 && resultCode == RESULT_OK) {

            final SelectFromListActivity.SelectionType objectType = (SelectFromListActivity.SelectionType)
                    data.getSerializableExtra("EXTRA_TYPE");
            switch (objectType) {

                case language:
                    selectedLanguage = data.getStringExtra("EXTRA_DATA_SELECTED");
                    // An empty or missing selection clears the field; otherwise the key's display
                    // name is shown.
                    if (TextUtils.isEmpty(selectedLanguage)) {
                        language.setText("");
                    } else {
                        language.setText(languageMap.get(selectedLanguage));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @OnClick(R.id.apply)
    void onViewAllClick() {
        Intent data = new Intent();
        // Returns null when nothing was chosen.
        data.putExtra("EXTRA_LANGUAGE", selectedLanguage);
        setResult(RESULT_OK, data);
        finish();
    }
}
