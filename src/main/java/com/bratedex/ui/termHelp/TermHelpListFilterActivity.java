/*
 * Shows a filter form for a term-help list (category, status, author, language pair, specific
 * fields and a free-text term), restores the last-used choices and returns the chosen filter to
 * the caller. onCreate binds the views, loads the profile, starts loading the name maps, builds
 * the spinners and then reapplies the saved preferences; the map callbacks later push labels into
 * the two controllers. Picking specific fields opens another screen through launch, and its answer
 * comes back in onActivityResult. Applying, by button or by the keyboard search key, packs the
 * values into result extras, saves them as preferences and finishes.
 */
package com.bratedex.ui.termHelp;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.IdSelectSpinner;
import com.bratedex.ui.common.LanguagePairSpinner;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class TermHelpListFilterActivity extends BaseActivity implements IdSelectSpinner.IntentLauncher {

    /**
     * Preference keys are shared by saveFilterPrefs and loadFilterPrefs, so a key renamed in one
     * place loses the saved value on the next load.
     */
    private static final String PREFERENCE_KEY_CATEGORY = "TermFilter_SETTINGS_CATEGORY";
    private static final String PREFERENCE_KEY_STATUS = "TermFilter_SETTINGS_STATUS";
    private static final String PREFERENCE_KEY_AUTHOR = "TermFilter_SETTINGS_SHOW_ONLY_QUESTIONS";
    private static final String PREFERENCE_KEY_LANGUAGE_PAIR = "TermFilter_SETTINGS_LANG_PAIR";
    private static final String PREFERENCE_KEY_SPEC_FIELD = "TermFilter_SETTINGS_SPEC_FIELD";
    private static final String PREFERENCE_KEY_SPEC_FIELD_LIST = "TermFilter_SETTINGS_SPEC_FIELD_LIST";
    private static final String PREFERENCE_KEY_TERM = "TermFilter_SETTINGS_TERM";

    /**
     * Request code used by launch and checked in onActivityResult; the two must match for a
     * selection to be applied.
     */
    private static final int REQUEST_CODE_EDIT_CONTENT = 1003;

    private static final String EXTRA_TYPE = "EXTRA_TYPE";
    private static final String EXTRA_REPRESENTATION = "EXTRA_REPRESENTATION";
    private static final String EXTRA_DATA_SELECTED = "EXTRA_DATA_SELECTED";
    private static final String EXTRA_PAIRS = "EXTRA_PAIRS";
    private static final String EXTRA_FIELDS_LIST = "EXTRA_FIELDS_LIST";
    private static final String EXTRA_FIELDS_ITEM = "EXTRA_FIELDS_ITEM";
    private static final String EXTRA_LEVEL = "EXTRA_LEVEL";
    private static final String EXTRA_STATUS = "EXTRA_STATUS";
    private static final String EXTRA_PERSONAL = "EXTRA_PERSONAL";
    private static final String EXTRA_TERM = "EXTRA_TERM";

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.term)
    EditText term;
    @Bind(R.id.category)
    AppCompatSpinner category;
    @Bind(R.id.status)
    AppCompatSpinner status;
    @Bind(R.id.author)
    AppCompatSpinner author;
    @Bind(R.id.specFields)
    ReselectableSpinner specFields;
    @Bind(R.id.langPairs)
    ReselectableSpinner langSpinner;

    /**
     * The adapters hold the display labels, and each get...Value method maps the label at the
     * selected position to a stored code.
     */
    ArraySpinner<String> categoryAdapter;
    ArraySpinner<String> statusAdapter;
    ArraySpinner<String> authorAdapter;
    /**
     * Width in pixels, measured from the right edge of the term field, that counts as a tap on the
     * clear icon; set in initSpinners.
     */
    int clearButtonWidth;

    FreelancerProfile termDatabase;
    LinkedHashMap<String, String> languagePairNames;
    LinkedHashMap<Integer, String> specFieldNames;

    LanguagePairSpinner languagePairController;
    IdSelectSpinner<SpecificDiscipline> specFieldController;

    /**
     * Codes restored from preferences; null stands for "All", which is position 0 in each spinner.
     */
    ArrayList<Integer> selectedSpecFieldIds = new ArrayList<>();
    String categoryValue = null;
    String statusValue = null;
    String authorValue = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_help_filter);
        ButterKnife.bind(this);

        AppUtils.setupToolbar(this, toolbar);
        // loadData must run before initSpinners because both controllers are built from
        // termDatabase. loadFilterPrefs runs last because it sets selections on spinners and
        // controllers that must already exist.
        loadData();
        initSpinners();
        loadFilterPrefs();
    }

    private void saveFilterPrefs() {
        // Codes are stored rather than labels, so a changed label text does not break restored
        // filters; "All" is stored as null.
        Pref.setString(PREFERENCE_KEY_CATEGORY, getCategoryValue());
        Pref.setString(PREFERENCE_KEY_STATUS, getStatusValue());
        Pref.setString(PREFERENCE_KEY_AUTHOR, getAuthorValue());
        Pref.setString(PREFERENCE_KEY_LANGUAGE_PAIR, languagePairController.getSelectedValue());
        Pref.setString(PREFERENCE_KEY_SPEC_FIELD, specFieldController.getSelectedKey());
        Pref.setIntList(PREFERENCE_KEY_SPEC_FIELD_LIST, specFieldController.getSelectedIds());
        Pref.setString(PREFERENCE_KEY_TERM, term.getText().toString());
    }

    private void loadFilterPrefs() {
        this.categoryValue = Pref.getString(PREFERENCE_KEY_CATEGORY);
        this.statusValue = Pref.getString(PREFERENCE_KEY_STATUS);
        this.authorValue = Pref.getString(PREFERENCE_KEY_AUTHOR);
        this.term.setText(Pref.getString(PREFERENCE_KEY_TERM));
        String langPair = Pref.getString(PREFERENCE_KEY_LANGUAGE_PAIR);
        String specField = Pref.getString(PREFERENCE_KEY_SPEC_FIELD);
        // The field is declared as ArrayList, so the list returned by Pref is cast to that type.
        selectedSpecFieldIds = (ArrayList<Integer>) Pref.getIntList(PREFERENCE_KEY_SPEC_FIELD_LIST);

        // These read the code fields assigned just above, so they must come after them.
        selectCategory();
        selectStatus();
        selectAuthor();

        languagePairController.setSelectedValue(langPair);
        specFieldController.applySelection(specField, selectedSpecFieldIds);

    }

    /**
     * Maps the stored code to a spinner position matching the order of categoryOptions in
     * initSpinners: "pro" gives 1 ("PRO"), "non-pro" gives 2, and null or any other value gives 0
     * ("All").
     */
    void selectCategory() {
        if (categoryValue == null) {
            category.setSelection(0);
        } else {
            switch (categoryValue) {
                case "pro":
                    category.setSelection(1);
                    break;
                case "non-pro":
                    category.setSelection(2);
                    break;
                default:
                    category.setSelection(0);
                    break;
            }
        }
    }

    /**
     * Same mapping for status: "open" gives 1, "closed" gives 2, and null or an unknown code gives
     * 0, following statusOptions.
     */
    void selectStatus() {
        if (statusValue == null) {
            status.setSelection(0);
        } else {
            switch (statusValue) {
                case "open":
                    status.setSelection(1);
                    break;
                case "closed":
                    status.setSelection(2);
                    break;
                default:
                    status.setSelection(0);
                    break;
            }
        }
    }

    /**
     * null selects "All". The handled codes match authorOptions in order, so "my_teams" gives 2
     * ("My team asked"). A code matching no case leaves the current selection unchanged.
     */
    void selectAuthor() {
        if (this.authorValue == null) {
            author.setSelection(0);
        } else {
            switch (authorValue) {
                case "my_questions":
                    author.setSelection(1);
                    break;
                case "my_teams":
                    author.setSelection(2);
                    break;
                case "my_answers":
                    author.setSelection(3);
                    break;
                case "my_points":
                    author.setSelection(4);
                    break;

            }
        }
    }


    private void initSpinners() {
        Drawable d = ContextCompat.getDrawable(this, R.drawable.ic_clear);
        // For example, right padding 16 px plus an icon 24 px wide gives 40, so touches within the
        // field's rightmost 40 px clear the term.
        clearButtonWidth = term.getPaddingRight() + d.getIntrinsicWidth();

        ArrayList<String> categoryOptions = new ArrayList<>(3);
        categoryOptions.add("All");
        categoryOptions.add("PRO");
        categoryOptions.add("Non-PRO");
        categoryAdapter = new ArraySpinner<>(category, categoryOptions, R.layout.simple_spinner_item_custom_sp, false);

        ArrayList<String> statusOptions = new ArrayList<>(3);
        statusOptions.add("All");
        statusOptions.add("Open");
        statusOptions.add("Closed");
        statusAdapter = new ArraySpinner<>(status, statusOptions, R.layout.simple_spinner_item_custom_sp, false);

        ArrayList<String> authorOptions = new ArrayList<>(4);
        authorOptions.add("All");
        authorOptions.add("I asked");
        authorOptions.add("My team asked");
        authorOptions.add("I answered");
        authorAdapter = new ArraySpinner<>(author, authorOptions, R.layout.simple_spinner_item_custom_sp, false);

        languagePairController = new LanguagePairSpinner(this, termDatabase, langSpinner, languagePairNames);
        // The activity is passed both as the context and as the IntentLauncher, so the selection
        // screen the controller opens is started through launch and answered in onActivityResult.
        specFieldController = new IdSelectSpinner<>(this, termDatabase.getSpecificDisciplines2(), specFields, specFieldNames, SelectFromListActivity.SelectionType.specFields, this, false, true, true, "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only an OK result for this screen's own request code is used; a cancelled selection
        // leaves the current spec fields as they were.
        if (requestCode == REQUEST_CODE_EDIT_CONTENT && resultCode == RESULT_OK) {
            SelectFromListActivity.SelectionType type = (SelectFromListActivity.SelectionType) intent.getSerializableExtra(EXTRA_TYPE);
            String representationString = intent.getStringExtra(EXTRA_REPRESENTATION);
            ArrayList<Integer> data = intent.getIntegerArrayListExtra(EXTRA_DATA_SELECTED);
            // Only the specFields type is handled; a result of any other type is ignored.
            switch (type) {
                case specFields:
                    specFieldController.applyCustomSelection(data, representationString);
                    break;
            }

        }
    }

    // A touch on the trailing clear icon empties the search term
    @OnTouch(R.id.term)
    boolean onTermClick(View v, MotionEvent event) {
        // Only the press is checked. With a view width of 300 and clearButtonWidth 40, a press at
        // x 270 is past 260 and clears the text.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (event.getX() > v.getWidth() - clearButtonWidth) {
                term.setText("");
                return true;
            }
        }
        // Returning false lets the EditText handle all other touches itself, for focus and cursor
        // placement.
        return false;
    }

    @OnClick(R.id.apply)
    void onApplyClick() {
        Intent i = new Intent();
        i.putExtra(EXTRA_PAIRS, languagePairController.getSelectedValue());
        // The result uses computeSelectedIds, whereas saveFilterPrefs stores getSelectedIds.
        i.putIntegerArrayListExtra(EXTRA_FIELDS_LIST, specFieldController.computeSelectedIds());
        i.putExtra(EXTRA_FIELDS_ITEM, specFieldController.getSelectedKey());
        i.putExtra(EXTRA_LEVEL, getCategoryValue());
        i.putExtra(EXTRA_STATUS, getStatusValue());
        i.putExtra(EXTRA_PERSONAL, getAuthorValue());
        i.putExtra(EXTRA_TERM, term.getText().toString());

        // Saving here means the next time the screen opens, it shows the filter that was just
        // applied.
        saveFilterPrefs();

        // The result must be set before finish so that the caller receives RESULT_OK together with
        // these extras.
        setResult(RESULT_OK, i);
        finish();
    }


    private String getStatusValue() {
        // Reads the label at the selected position and converts it back to its code; "All" and any
        // other label give null, meaning no status filter.
        switch (statusAdapter.getItem(status.getSelectedItemPosition())) {
            case "Open":
                return "open";
            case "Closed":
                return "closed";
            default:
                return null;
        }
    }

    private String getCategoryValue() {
        switch (categoryAdapter.getItem(category.getSelectedItemPosition())) {
            case "PRO":
                return "pro";
            case "Non-PRO":
                return "non-pro";
            default:
                return null;
        }
    }

    private String getAuthorValue() {
        switch (authorAdapter.getItem(author.getSelectedItemPosition())) {
            case "I asked":
                return "my_questions";
            case "My team asked":
                return "my_teams";
            case "I answered":
                return "my_answers";
            default:
                return null;
        }
    }

    private void loadData() {
        // The profile is fetched directly, while the two name maps arrive later through callbacks.
        termDatabase = DatabaseQueries.getUserProfile();
        DatabaseQueries.loadLanguageLinkedMap(new DatabaseQueries.LinkedMapCallback<String, String>() {
            @Override
            public void onMapReady(LinkedHashMap<String, String> names) {
                languagePairNames = names;
                // The callback uses the controller created in initSpinners, then rebuilds its
                // items so the spinner shows the loaded names.
                languagePairController.setLanguageNames(languagePairNames);
                languagePairController.rebuildItems();
            }
        });
        DatabaseQueries.loadSpecificDisciplineLinkedMap(new DatabaseQueries.LinkedMapCallback<Integer, String>() {
                                                            @Override
                                                            public void onMapReady(LinkedHashMap<Integer, String> names) {
                                                                specFieldNames = names;
                                                                // Once labels exist, the selection restored earlier
                                                                // from preferences is applied again so that it can
                                                                // be shown by name.
                                                                specFieldController.setValueLabels(specFieldNames);
                                                                specFieldController.restoreSelection();
                                                            }
                                                        }
        );
    }

    @OnEditorAction(R.id.term)
    boolean onActionSearch(int actionID) {
        // The keyboard's search key behaves like the apply button. Other actions return false so
        // that the field's default handling still runs.
        if (actionID == EditorInfo.IME_ACTION_SEARCH) {
            onApplyClick();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void launch(Intent i) {
        // Starting for a result with REQUEST_CODE_EDIT_CONTENT is what routes the selection
        // screen's answer into onActivityResult.
        startActivityForResult(i, REQUEST_CODE_EDIT_CONTENT);
    }
}
