/*
 * Lets the user choose job-list filters and returns them to the calling screen. The filters are
 * language pair, field, software, translation types, two checkboxes and a search term. onCreate
 * loads the profile and discipline lists from DatabaseQueries, wraps the spinners in picker
 * helpers, then restores the last saved choices from Pref. Software and type pickers hand
 * selection intents to launch, and their answers come back through onActivityResult under
 * SELECTION_CALLBACK. Pressing apply packs every choice into result extras, saves the same choices
 * to Pref, and finishes with RESULT_OK.
 */
package com.bratedex.ui.jobs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bratedex.R;
import com.bratedex.model.Currency;
import com.bratedex.model.Software;
import com.bratedex.model.SpecificDiscipline;
import com.bratedex.model.freelancer.GeneralDiscipline;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.common.CommonListItem;
import com.bratedex.ui.common.IdSelectSpinner;
import com.bratedex.ui.common.LanguagePairSpinner;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.common.SelectFromListActivity;
import com.bratedex.ui.common.StringSelectSpinner;
import com.bratedex.ui.jobs.adapters.CommonItemAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class JobsListFilterActivity extends BaseActivity implements IdSelectSpinner.IntentLauncher, StringSelectSpinner.StringIntentLauncher {
    /**
     * Request code used by launch; onActivityResult ignores results carrying any other code.
     */
    private static final int SELECTION_CALLBACK = 1003;

    @Bind(R.id.toolbar) Toolbar toolbar;

    @Bind(R.id.genFields) ReselectableSpinner fields;
    @Bind(R.id.langPairs) ReselectableSpinner langSpinner;
    @Bind(R.id.software) ReselectableSpinner software;
    @Bind(R.id.type) ReselectableSpinner typeSpinner;
    @Bind(R.id.onlyQuote) AppCompatCheckBox onlyQuote;
    @Bind(R.id.discarded) AppCompatCheckBox discarded;
    @Bind(R.id.term) EditText term;

    FreelancerProfile dataModel;
    /**
     * Horizontal span, measured in from the right edge of term, where a touch clears the text; set
     * in setupPickers.
     */
    int clearIconSpace;

    LanguagePairSpinner langPairPicker;
    ArraySpinner<CommonListItem> fieldSpinnerHelper;
    IdSelectSpinner<Software> softwarePicker;
    StringSelectSpinner<Currency> typePicker;

    /**
     * Hold the selections read back from Pref, passed to restoreSelection so the pickers reopen
     * with them.
     */
    ArrayList<Integer> selectedSoftwareIds = new ArrayList<>();
    ArrayList<String> selectedTypes = new ArrayList<>();

    /**
     * Flat list backing the fields spinner, built in loadDisciplines.
     */
    List<CommonListItem> fieldItems;
    List<GeneralDiscipline> generalDisciplines;
    List<SpecificDiscipline> specificDisciplines;

    /**
     * langPairNames and softwareNames are assigned only inside the load callbacks in
     * loadDisciplines, so setupPickers passes whatever they hold at that moment; typeNames is
     * assigned synchronously before use.
     */
    LinkedHashMap<String, String> langPairNames;
    LinkedHashMap<Integer, String> softwareNames;
    LinkedHashMap<String, String> typeNames;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job_list_filter);
        // Must run before any bound view is touched, including term inside setupPickers.
        ButterKnife.bind(this);
        AppUtils.setupKeyboardDismiss(this, findViewById(R.id.parentLayout));
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Order matters: setupPickers reads dataModel, typeNames and fieldItems from
        // loadDisciplines, and loadFilterPrefs calls into the pickers and searches the discipline
        // lists.
        loadDisciplines();
        setupPickers();

        loadFilterPrefs();
    }

    /**
     * Stores the same choices that onApplyClick returns, under the keys loadFilterPrefs reads
     * back. The field choice is kept as value, isMy and isGeneral so selectField can rebuild it.
     * The search term is not saved, so term always opens empty.
     */
    private void saveFilterPrefs() {
        Pref.putBoolean("JobsFilter_SETTINGS_ONLY_QUOTE", onlyQuote.isChecked());
        Pref.putBoolean("JobsFilter_SETTINGS_DISPLAY_DISCARDED", discarded.isChecked());
        Pref.putString("JobsFilter_SETTINGS_LANG_PAIR", langPairPicker.getSelectedPair());
        Pref.putString("JobsFilter_SETTINGS_SPEC_SOFTWARE", softwarePicker.getSelectedValue());
        Pref.putIntegerList("JobsFilter_SETTINGS_SPEC_SOFTWARE_LIST", softwarePicker.getSelectedIdList());

        CommonListItem selected = fieldSpinnerHelper.getSelected();
        Pref.putInteger("JobsFilter_SETTINGS_FIELD", selected.value);
        Pref.putBoolean("JobsFilter_SETTINGS_FIELD_ISMY", selected.isMy);
        Pref.putBoolean("JobsFilter_SETTINGS_FIELD_ISGEN", selected.isGeneral);

        Pref.putString("JobsFilter_SETTINGS_SPEC_TYPES", typePicker.getSelectedValue());
        Pref.putStringList("JobsFilter_SETTINGS_SPEC_TYPES_LIST", typePicker.getSelectedKeyList());
    }

    private void loadFilterPrefs() {
        onlyQuote.setChecked(Pref.getBoolean("JobsFilter_SETTINGS_ONLY_QUOTE"));
        discarded.setChecked(Pref.getBoolean("JobsFilter_SETTINGS_DISPLAY_DISCARDED"));

        String selPair = Pref.getString("JobsFilter_SETTINGS_LANG_PAIR");
        String selSoftware = Pref.getString("JobsFilter_SETTINGS_SPEC_SOFTWARE");
        // This cast requires Pref to return an ArrayList instance; any other List type throws
        // ClassCastException here.
        selectedSoftwareIds = (ArrayList<Integer>) Pref.getIntegerList("JobsFilter_SETTINGS_SPEC_SOFTWARE_LIST");

        Integer selField = Pref.getInteger("JobsFilter_SETTINGS_FIELD");
        // A missing ISGEN key defaults to true, so the field is then looked up among general
        // disciplines.
        selectField(selField, Pref.getBoolean("JobsFilter_SETTINGS_FIELD_ISMY"), Pref.getBooleanOrDefault("JobsFilter_SETTINGS_FIELD_ISGEN", true));
        String selType = Pref.getString("JobsFilter_SETTINGS_SPEC_TYPES");
        selectedTypes = (ArrayList<String>) Pref.getStringList("JobsFilter_SETTINGS_SPEC_TYPES_LIST");

        langPairPicker.selectPair(selPair);
        softwarePicker.restoreSelection(selSoftware, selectedSoftwareIds);
        typePicker.restoreSelection(selType, selectedTypes);
    }

    /**
     * Rebuilds the field choice from its three saved parts. A negative value with isMyField false
     * restores "All general fields" or "All specialization fields" by isGen. An id that matches no discipline leaves
     * the default selection from setupPickers in place.
     */
    private void selectField(Integer selField, boolean isMyField, boolean isGen) {
        // Example: saved value 12 with isMy false and isGen true skips this branch, walks
        // generalDisciplines, and selects the discipline whose value equals 12.
        if (selField < 0 && !isMyField) {
            if (isGen) {
                fieldSpinnerHelper.select(new CommonListItem("All general fields", true, false, true));
            } else {
                fieldSpinnerHelper.select(new CommonListItem("All specialization fields", false, false, true));
            }
        } else if (!isMyField) {
            if (isGen) {
                for (GeneralDiscipline genDisc : generalDisciplines) {
                    if (genDisc.getValue().equals(selField)) {
                        fieldSpinnerHelper.select(new CommonListItem(genDisc));
                        return;
                    }
                }
            } else {
                for (SpecificDiscipline specDisc : specificDisciplines) {
                    if (specDisc.getValue().equals(selField)) {
                        fieldSpinnerHelper.select(new CommonListItem(specDisc));
                        return;
                    }
                }
            }
        } else {
            if (isGen) {
                fieldSpinnerHelper.select(new CommonListItem("My general fields", true, true, true));
            } else {
                fieldSpinnerHelper.select(new CommonListItem("My specialization fields", false, true, true));
            }
        }
    }


    /**
     * The suppression silences possible-null warnings for icon and dataModel, which are
     * dereferenced here without checks.
     */
    @SuppressWarnings("ConstantConditions")
    private void setupPickers() {
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_clear);
        // Covers the icon plus the padding beside it, so a touch anywhere from the icon's left
        // edge to the view's right edge counts; onTermClick compares against this.
        clearIconSpace = term.getPaddingRight() + icon.getIntrinsicWidth();

        langPairPicker = new LanguagePairSpinner(this, dataModel, langSpinner, langPairNames);

        // This activity is passed as the launcher, so any selection intent the picker builds is
        // started through launch.
        softwarePicker = new IdSelectSpinner<>(this,
                dataModel.getSoftwares2(),
                software,
                softwareNames,
                SelectFromListActivity.SelectionType.software,
                this,
                false,
                true,
                true,
                "");

        // Starts from an empty item list, with typeNames as its labels.
        typePicker = new StringSelectSpinner<>(this,
                new ArrayList<Currency>(),
                typeSpinner,
                typeNames,
                SelectFromListActivity.SelectionType.types,
                this,
                false,
                "",
                true);

        fieldSpinnerHelper = new ArraySpinner<CommonListItem>(fields, fieldItems,
                R.layout.simple_spinner_item_custom_sp, new CommonItemAdapter());

        // The default is the last entry: with 3 general and 4 specific disciplines there are 11
        // items, and index 10 is the fourth specific discipline. selectField keeps this default
        // when no saved id matches.
        fields.setSelection(fieldItems.size() - 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results fall through, leaving both pickers unchanged.
        if (requestCode == SELECTION_CALLBACK && resultCode == Activity.RESULT_OK) {

            SelectFromListActivity.SelectionType type =
                    (SelectFromListActivity.SelectionType) data.getSerializableExtra("EXTRA_TYPE");
            String representation = data.getStringExtra("EXTRA_REPRESENTATION");

            // Only software and types are handled; any other selection type is ignored.
            switch (type) {
                case software:
                    ArrayList<Integer> selectedSoftwareIds = data.getIntegerArrayListExtra("EXTRA_DATA_SELECTED");
                    softwarePicker.applyCustomSelection(selectedSoftwareIds, representation);
                    break;
                case types:
                    ArrayList<String> selectedTypes = data.getStringArrayListExtra("EXTRA_DATA_SELECTED");
                    typePicker.applyCustomSelection(selectedTypes, representation);
                    break;
            }
        }
    }

    /**
     * Reached through the debounced click listener set up in the binder.
     */
    @OnClick(R.id.apply)
    void onApplyClick() {
        Intent dataIntent = new Intent();
        dataIntent.putExtra("EXTRA_PAIRS", langPairPicker.getSelectedPair());

        CommonListItem selected = fieldSpinnerHelper.getSelected();
        dataIntent.putExtra("EXTRA_FIELDS_ITEM_TYPE_ISGEN", selected.isGeneral);
        dataIntent.putExtra("EXTRA_FIELDS_ITEM_TYPE_ISMY", selected.isMy);
        dataIntent.putExtra("EXTRA_FIELDS_ITEM", selected.value);

        // Software and types are sent both as id/key lists and as their display value, matching
        // what saveFilterPrefs stores.
        dataIntent.putIntegerArrayListExtra("EXTRA_SOFTWARE_LIST", softwarePicker.getSelectedIdArrayList());
        dataIntent.putExtra("EXTRA_SOFTWARE_ITEM", softwarePicker.getSelectedValue());

        dataIntent.putStringArrayListExtra("EXTRA_TYPES_LIST", typePicker.getSelectedKeyArrayList());
        dataIntent.putExtra("EXTRA_TYPES_ITEM", typePicker.getSelectedValue());

        dataIntent.putExtra("EXTRA_QUERY", term.getText().toString());
        dataIntent.putExtra("EXTRA_DISCARDED", discarded.isChecked());
        dataIntent.putExtra("EXTRA_ONLY_QUOTE", onlyQuote.isChecked());

        // setResult must come before finish for the caller to receive these extras.
        saveFilterPrefs();
        setResult(Activity.RESULT_OK, dataIntent);
        finish();
    }

    private void loadDisciplines() {
        // typeNames is loaded synchronously here, unlike the language and software maps below.
        dataModel = DatabaseQueries.getUserProfile();
        typeNames = DatabaseQueries.getTranslationTypes();

        generalDisciplines = DatabaseQueries.getGeneralDisciplines();
        specificDisciplines = DatabaseQueries.getSpecificDisciplines();

        fieldItems = new ArrayList<>(generalDisciplines.size() + specificDisciplines.size() + 5);

        // The aggregate items use the same constructor arguments as in selectField, so the two
        // places must change together to keep restored choices matching these entries.
        fieldItems.add(new CommonListItem("All general fields", true, false, true));
        fieldItems.add(new CommonListItem("My general fields", true, true, true));
        for (GeneralDiscipline genDisc : generalDisciplines) {
            fieldItems.add(new CommonListItem(genDisc));
        }

        fieldItems.add(new CommonListItem("All specialization fields", false, false, true));
        fieldItems.add(new CommonListItem("My specialization fields", false, true, true));
        for (SpecificDiscipline specDisc : specificDisciplines) {
            fieldItems.add(new CommonListItem(specDisc));
        }

        // These callbacks dereference langPairPicker and softwarePicker, which setupPickers
        // creates after this method returns, so the maps must be delivered after that point.
        DatabaseQueries.loadLanguageLinkedMap(new DatabaseQueries.LinkedMapCallback<String, String>() {
            @Override
            public void onMapReady(LinkedHashMap<String, String> langPairNames) {
                JobsListFilterActivity.this.langPairNames = langPairNames;
                langPairPicker.setPairNames(langPairNames);
                langPairPicker.refresh();
            }
        });
        DatabaseQueries.loadSoftwareLinkedMap(new DatabaseQueries.LinkedMapCallback<Integer, String>() {
            @Override
            public void onMapReady(LinkedHashMap<Integer, String> softwareNames) {
                JobsListFilterActivity.this.softwareNames = softwareNames;
                softwarePicker.setNames(softwareNames);
                softwarePicker.refresh();
            }
        });
    }


    // Clears the search term when the clear icon area at the right edge is touched.
    @OnTouch(R.id.term)
    boolean onTermClick(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Example: width 400 and clearIconSpace 40 give offset 360, so a press at x=370 clears
            // the term while x=200 does not.
            float offset = v.getWidth() - clearIconSpace;
            if (event.getX() > offset) {
                term.setText("");
                return true;
            }
            // Returning false leaves the touch to the EditText, so ordinary cursor placement and
            // focus still work.
            return false;
        }
        return false;
    }

    @Override
    public void launch(Intent intent) {
        // Using SELECTION_CALLBACK lets onActivityResult recognize the answer from the selection
        // screen.
        startActivityForResult(intent, SELECTION_CALLBACK);
    }
}
