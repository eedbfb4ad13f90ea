/*
 * Screen that lets the user pick entries from a key-to-label map passed in the launch intent:
 * either one entry found by typing into a filtered list (single mode), or several entries ticked
 * in a list (multi mode). onCreate reads the extras, chooses between Integer and String keys, and
 * hands off to setupSingleMode or setupMultiMode, which fill the map and adapter of that key type.
 * Up, back and, in single mode, a tap on a row all go through returnResult. It packs the chosen
 * keys, a readable label and the selection type into a RESULT_OK intent and finishes. The static
 * start helpers build the launch intent.
 */
package com.bratedex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.ui.base.TrackedActivity;
import com.bratedex.ui.common.adapters.FilterAutoCompleteAdapter;
import com.bratedex.ui.common.adapters.MultiChoiceAdapter;
import com.bratedex.util.AppUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.parceler.Parcels;

public class SelectFromListActivity extends TrackedActivity {

    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.list)
    ListView list;

    @Bind(R.id.singleItemHint)
    TextInputLayout singleItemLabel;
    @Bind(R.id.singleItem)
    EditText singleItem;

    /**
     * Picks the title and hint wording, and is sent back in both kinds of result so the caller can
     * tell which list was edited.
     */
    SelectionType type;

    /**
     * Key-to-label maps in intent order; only the one matching useStringData is filled. Its keys
     * are what results carry, and its values are what the summary label shows.
     */
    LinkedHashMap<Integer, String> itemsById;
    LinkedHashMap<String, String> itemsByCode;

    /**
     * Preselected keys from the intent in multi mode, replaced on return by the adapter's checked
     * keys. selectedCodes can be null when the intent carries no string list.
     */
    ArrayList<Integer> selectedIds;
    ArrayList<String> selectedCodes;

    MultiChoiceAdapter<Integer> integerAdapter;
    MultiChoiceAdapter<String> stringAdapter;

    FilterAutoCompleteAdapter<Integer> integerFilterAdapter;
    FilterAutoCompleteAdapter<String> stringFilterAdapter;


    /**
     * Single-mode choice and its label, set by a row tap; if the screen is left before any tap
     * they are still null and are returned as null.
     */
    Integer selectedId;
    String selectedCode;
    String representation;
    /**
     * Number received in EXTRA_EXTRA (-1 when absent) and returned unchanged, but only in the
     * single-mode result.
     */
    private int extraValue;
    /**
     * Right padding plus clear-icon width, in pixels; a strip this wide at the field's right edge
     * acts as the clear button.
     */
    int clearButtonWidth;

    MenuItem selectAllItem;

    /**
     * Drives the select-all toggle and its icon. It starts false, and setupMultiMode sets it true
     * only for Integer data whose preselection is as large as the whole map.
     */
    boolean allSelected = false;
    /**
     * True for String keys, false for Integer keys; decides which map, adapters and result extra
     * types are used.
     */
    boolean useStringData = false;
    boolean singleMode = false;
    /**
     * EXTRA_MODE value, -1 when absent; MODE_APPEND keeps an empty Integer selection empty instead
     * of widening it to all ids.
     */
    private int listMode;
    /**
     * When false, an empty or complete multi selection is not turned into All; it gets the joined
     * labels, or an empty label if nothing is checked.
     */
    private boolean allowSelectAll;

    /**
     * Wording for each kind of list: a plural and a singular noun, used in the title fallback and
     * the search hint. Several kinds share the same nouns and differ only in the title and hint
     * branches below.
     */
    public enum SelectionType {
        languages ("languages", "language"),
        language ("languages", "language"),
        genFields ("fields", "field"),
        specFields ("fields", "field"),
        genFieldsFullName ("general fields", "general field"),
        specFieldsFullName ("specialty fields", "specialty field"),
        types ("types", "type"),
        country ("countries", "country"),
        langService ("services", "service"),
        software ("software", "software"),
        ;

        private final String pluralName;
        private final String singularName;

        public String getPluralName() {
            return pluralName;
        }

        public String getSingularName() {
            return singularName;
        }

        /**
         * The wording for one own entry, as in "My general field (...)".
         */
        public String getDisplayName() {
            return singularName;
        }

        SelectionType(String plural, String singular) {
            pluralName = plural;
            singularName = singular;
        }
    }

    /**
     * Intent keys shared by the launch and result intents. EXTRA_DATA_SELECTED goes both ways: the
     * preselected list coming in, and the chosen key or keys going back.
     */
    public static final String EXTRA_TYPE = "EXTRA_TYPE";
    public static final String EXTRA_TITLE = "EXTRA_TITLE";
    public static final String EXTRA_DATA_ALL = "EXTRA_DATA_ALL";
    public static final String EXTRA_DATA_SELECTED = "EXTRA_DATA_SELECTED";
    public static final String EXTRA_DATA_SELECTED_STR = "EXTRA_DATA_SELECTED_STR";
    public static final String EXTRA_REPRESENTATION = "EXTRA_REPRESENTATION";
    public static final String EXTRA_SINGLE = "EXTRA_SINGLE";
    public static final String EXTRA_EXTRA = "EXTRA_EXTRA";
    public static final String EXTRA_MODE = "EXTRA_MODE";
    public static final String EXTRA_MODE_STR = "EXTRA_MODE_STR";
    /**
     * The only EXTRA_MODE value the code checks; both multi-select starters send it.
     */
    public static final int MODE_APPEND = 1;
    public static final String EXTRA_ALLOW_SELECT_ALL = "EXTRA_ALLOW_SELECT_ALL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refine_search);

        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.setDisplayHomeAsUpEnabled(true);

        Intent i = getIntent();
        // The type is read before the title because setTitleForType derives the default title from
        // it.
        type = (SelectionType) i.getSerializableExtra(EXTRA_TYPE);
        if (i.hasExtra(EXTRA_TITLE))
            actionBar.setTitle(i.getStringExtra(EXTRA_TITLE));
        else
            setTitleForType(actionBar);

        extraValue = i.getIntExtra(EXTRA_EXTRA, -1);
        listMode = i.getIntExtra(EXTRA_MODE, -1);
        allowSelectAll = i.getBooleanExtra(EXTRA_ALLOW_SELECT_ALL, true);
        singleMode = i.getBooleanExtra(EXTRA_SINGLE, false);
        // A missing Integer list switches to String keys. Single-select starters send no list, so
        // single mode starts in String mode and depends on EXTRA_MODE_STR to choose Integer keys
        // instead.
        selectedIds = i.getIntegerArrayListExtra(EXTRA_DATA_SELECTED);
        if (selectedIds == null) {
            selectedCodes = i.getStringArrayListExtra(EXTRA_DATA_SELECTED_STR);
            useStringData = true;
        }

        // When present, EXTRA_MODE_STR overrides the guess above; both single-select starters
        // always set it.
        if (i.hasExtra(EXTRA_MODE_STR))
            useStringData = i.getBooleanExtra(EXTRA_MODE_STR, useStringData);

        // The text field and its label are shown only in single mode.
        if (singleMode) {
            singleItem.setVisibility(View.VISIBLE);
            singleItemLabel.setVisibility(View.VISIBLE);
            setupSingleMode(i);
        } else
            setupMultiMode(i);

    }

    private void setupSingleMode(Intent i) {
        if (useStringData)
            itemsByCode = Parcels.unwrap(i.getParcelableExtra(EXTRA_DATA_ALL));
        else
            itemsById = Parcels.unwrap(i.getParcelableExtra(EXTRA_DATA_ALL));

        // Example: 16 px right padding and a 48 px icon give 64, so on a 600 px wide field a press
        // to the right of x = 536 clears the text.
        Drawable clearButton = ContextCompat.getDrawable(this, R.drawable.ic_clear);
        clearButtonWidth = singleItem.getPaddingRight() + clearButton.getIntrinsicWidth();

        String name;
        // Full-name kinds get their own hint wording. For the rest, singleMode is always true on
        // this path, so the singular noun is used, as in "Enter country".
        switch (type) {
            case genFieldsFullName:
                name = "general field";
                break;
            case specFieldsFullName:
                name = "specific field";
                break;
            default:
                name = singleMode ? type.getSingularName() : type.getPluralName();
        }
        singleItemLabel.setHint("Enter " + name);

        if (useStringData) {
            stringFilterAdapter = new FilterAutoCompleteAdapter<>(this, itemsByCode);
            list.setAdapter(stringFilterAdapter);
        } else {
            integerFilterAdapter = new FilterAutoCompleteAdapter<>(this, itemsById);
            list.setAdapter(integerFilterAdapter);
        }

        // A touch on the clear icon at the right edge empties the field
        singleItem.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press is checked. Returning true consumes it so the field does not also
                // handle it, and any other touch falls through to normal editing.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(event.getX() > v.getWidth() - clearButtonWidth) {
                        singleItem.setText("");
                        return true;
                    }
                }
                return false;
            }
        });

        singleItem.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                String input = s.toString();
                // Under two characters the adapter is reset with rebuildItems. From two characters
                // on, the lowercased input goes to the adapter's Filter, which works
                // asynchronously.
                if (input.isEmpty() || input.length() < 2) {
                    if (useStringData)
                        stringFilterAdapter.rebuildItems();
                    else
                        integerFilterAdapter.rebuildItems();
                } else {
                    if (useStringData)
                        stringFilterAdapter.getFilter().filter(s.toString().toLowerCase());
                    else
                        integerFilterAdapter.getFilter().filter(s.toString().toLowerCase());
                }
            }
        });

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's current filtered rows, so key and label come
                // from the adapter rather than the map. A single tap returns the result at once.
                if (useStringData) {
                    selectedCode = stringFilterAdapter.getItem(position);
                    representation = stringFilterAdapter.getLabel(position);
                } else {
                    selectedId = integerFilterAdapter.getItem(position);
                    representation = integerFilterAdapter.getLabel(position);
                }
                returnResult();
            }
        });

        // Focus starts in the text field so typing filters right away.
        singleItem.requestFocus();
    }

    private void setupMultiMode(Intent i) {
        // String mode never sets allSelected true, so its select-all toggle always starts by
        // ticking everything.
        if (useStringData) {
            if (selectedCodes == null || selectedCodes.isEmpty())
                allSelected = false;
            itemsByCode = Parcels.unwrap(i.getParcelableExtra(EXTRA_DATA_ALL));
        } else {
            if (selectedIds.isEmpty())
                allSelected = false;
            itemsById = Parcels.unwrap(i.getParcelableExtra(EXTRA_DATA_ALL));
            // Equal sizes count as all selected; for example, 5 preselected ids against a 5-entry
            // map set the flag.
            if (selectedIds != null && selectedIds.size() == itemsById.size())
                allSelected = true;
        }
        // Adapters are built only after the map and preselection are loaded, since the
        // constructors take both.
        setupAdapters();
    }

    private void setTitleForType(ActionBar actionBar) {
        // Both variants of general fields share one title, and likewise for specific fields.
        // language has no case here, so it reaches the default and becomes "Select language".
        switch (type) {
            case genFieldsFullName:
            case genFields:
                actionBar.setTitle("General fields");
                break;
            case specFieldsFullName:
            case specFields:
                actionBar.setTitle("Specific fields");
                break;
            case languages:
                actionBar.setTitle("Languages pair");
                break;
            case software:
                actionBar.setTitle("Software");
                break;
            case types:
                actionBar.setTitle("Job types");
                break;
            case country:
                actionBar.setTitle("Countries");
                break;
            case langService:
                actionBar.setTitle("Language services");
                break;
            default:
                actionBar.setTitle("Select " + type.getSingularName());
        }
    }

    private void setupAdapters() {
        if (useStringData) {
            stringAdapter = new MultiChoiceAdapter<>(this, itemsByCode, selectedCodes);
            list.setAdapter(stringAdapter);
        } else {
            integerAdapter = new MultiChoiceAdapter<>(this, itemsById, selectedIds);
            list.setAdapter(integerAdapter);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Single mode has no select-all action, so no menu is inflated.
        if (singleMode)
            return super.onCreateOptionsMenu(menu);

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.refine_search, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // In single mode findItem finds nothing and selectAllItem stays null, but allSelected is
        // false there, so setIcon is not reached. Only the all-selected icon is set here;
        // otherwise the icon is left as inflated.
        selectAllItem = menu.findItem(R.id.action_selectAll);
        if (allSelected) {
            selectAllItem.setIcon(R.drawable.ic_select_all);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // Up acts like back: both return the current selection with RESULT_OK rather than
            // cancelling.
            case android.R.id.home:
                returnResult();
                return true;
            case R.id.action_selectAll:
                // When the flag says all are selected, every tick is cleared and the select-none
                // icon is shown; otherwise all are ticked and the select-all icon is shown. The
                // flag flips after either branch.
                if (allSelected) {
                    if (useStringData)
                        stringAdapter.clearChecked();
                    else
                        integerAdapter.clearChecked();
                    selectAllItem.setIcon(R.drawable.ic_select_none);
                } else {
                    if (useStringData)
                        stringAdapter.checkAll();
                    else
                        integerAdapter.checkAll();
                    selectAllItem.setIcon(R.drawable.ic_select_all);
                }
                allSelected = !allSelected;
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void returnResult() {
        // Single mode returns one key under EXTRA_DATA_SELECTED, as a String or a boxed Integer
        // depending on the key type, together with its label and the caller's extra value.
        if (singleMode) {
            Intent data = new Intent();
            if (useStringData) {
                data.putExtra(EXTRA_DATA_SELECTED, selectedCode);
            } else {
                data.putExtra(EXTRA_DATA_SELECTED, selectedId);
            }
            data.putExtra(EXTRA_REPRESENTATION, representation);
            data.putExtra(EXTRA_TYPE, type);
            data.putExtra(EXTRA_EXTRA, extraValue);
            setResult(Activity.RESULT_OK, data);
            AppUtils.hideKeyboard(this);
            finish();
        } else {

            // Multi mode builds a summary label from the checked keys. This local hides the field
            // of the same name, which multi mode does not use.
            String representation = "";
            if (useStringData) {
                selectedCodes = stringAdapter.getCheckedItems();
                // With select-all allowed, an empty pick is widened to every key and labelled All.
                if (allowSelectAll && selectedCodes.size() == 0) {
                    selectedCodes.addAll(itemsByCode.keySet());
                    representation = "All";
                } else if (allowSelectAll && selectedCodes.size() == itemsByCode.size()) {
                    representation = "All";
                } else {
                    // Otherwise the labels are joined. Keys 3 and 7 labelled French and German
                    // give ", French, German", and dropping the first two characters leaves
                    // "French, German". An empty pick with select-all disallowed gives an empty
                    // label.
                    for (String itemCode : selectedCodes) {
                        representation += ", " + itemsByCode.get(itemCode);
                    }
                    if (!representation.isEmpty())
                        representation = representation.substring(2);
                }

            } else {
                selectedIds = integerAdapter.getCheckedItems();
                if (allowSelectAll && selectedIds.size() == 0) {
                    // Append mode, which both multi-select starters set, keeps an empty pick empty
                    // and gives it an empty label.
                    if (listMode == MODE_APPEND) {
                        representation = "";
                    } else {
                        selectedIds.addAll(itemsById.keySet());
                        representation = "All";
                    }
                } else if (allowSelectAll && selectedIds.size() == itemsById.size()) {
                    representation = "All";
                } else {
                    for (Integer itemId : selectedIds) {
                        representation += ", " + itemsById.get(itemId);
                    }
                    if (!representation.isEmpty())
                        representation = representation.substring(2);
                }
            }

            // The keys go back as a list of the matching type. Unlike single mode, EXTRA_EXTRA is
            // not included.
            Intent data = new Intent();
            if (useStringData)
                data.putStringArrayListExtra(EXTRA_DATA_SELECTED, selectedCodes);
            else
                data.putIntegerArrayListExtra(EXTRA_DATA_SELECTED, selectedIds);
            data.putExtra(EXTRA_REPRESENTATION, representation);
            data.putExtra(EXTRA_TYPE, type);
            setResult(Activity.RESULT_OK, data);
            AppUtils.hideKeyboard(this);
            finish();
        }


    }

    @Override
    public void onBackPressed() {
        // Back is routed to returnResult, so backing out delivers RESULT_OK with the current
        // selection.
        returnResult();
    }

    /**
     * resultCode is used as the request code. No preselection is sent, EXTRA_MODE_STR fixes the
     * key type, and data is wrapped with Parcels for setupSingleMode to unwrap.
     */
    public static void startSingleSelect(Fragment fragment, SelectionType type, Map data, int resultCode,
                                        int extra, boolean useStringData) {
        Intent i = new Intent(fragment.getActivity(), SelectFromListActivity.class);
        i.putExtra(EXTRA_TYPE, type);
        i.putExtra(EXTRA_SINGLE, true);
        i.putExtra(EXTRA_DATA_ALL, Parcels.wrap(data));
        i.putExtra(EXTRA_EXTRA, extra);
        i.putExtra(EXTRA_MODE_STR, useStringData);
        fragment.startActivityForResult(i, resultCode);
    }

    /**
     * Same extras as the Fragment version above, but started from an Activity.
     */
    public static void startSingleSelect(Activity activity, SelectionType type, Map data, int resultCode,
                                        int extra, boolean useStringData) {
        Intent i = new Intent(activity, SelectFromListActivity.class);
        i.putExtra(EXTRA_TYPE, type);
        i.putExtra(EXTRA_SINGLE, true);
        i.putExtra(EXTRA_DATA_ALL, Parcels.wrap(data));
        i.putExtra(EXTRA_EXTRA, extra);
        i.putExtra(EXTRA_MODE_STR, useStringData);
        activity.startActivityForResult(i, resultCode);
    }

    /**
     * Sends the caller's Integer preselection, append mode and no select-all flag, so select-all
     * defaults to allowed. The extra is sent but is not echoed in the multi-mode result.
     */
    public static void startMultiSelect(Fragment fragment, SelectionType type, Map data,
                                        ArrayList<Integer> selected, int resultCode, int extra) {

        Intent i = new Intent(fragment.getActivity(), SelectFromListActivity.class);
        i.putExtra(EXTRA_TYPE, type);
        i.putExtra(EXTRA_SINGLE, false);
        i.putExtra(EXTRA_DATA_ALL, Parcels.wrap(data));
        i.putIntegerArrayListExtra(EXTRA_DATA_SELECTED, selected);
        i.putExtra(EXTRA_MODE, MODE_APPEND);
        i.putExtra(EXTRA_EXTRA, extra);
        fragment.startActivityForResult(i, resultCode);
    }

    /**
     * Same extras as the Fragment version above, but started from an Activity.
     */
    public static void startMultiSelect(Activity activity, SelectionType type, Map data,
                                        ArrayList<Integer> selected, int resultCode, int extra) {

        Intent i = new Intent(activity, SelectFromListActivity.class);
        i.putExtra(EXTRA_TYPE, type);
        i.putExtra(EXTRA_SINGLE, false);
        i.putExtra(EXTRA_DATA_ALL, Parcels.wrap(data));
        i.putIntegerArrayListExtra(EXTRA_DATA_SELECTED, selected);
        i.putExtra(EXTRA_MODE, MODE_APPEND);
        i.putExtra(EXTRA_EXTRA, extra);
        activity.startActivityForResult(i, resultCode);
    }

    /**
     * Same as startSingleSelect and startMultiSelect, under the names the older screens call.
     */
    public static void start(Fragment fragment, SelectionType type, Map data, int resultCode,
                             int extra, boolean useStringData) {
        startSingleSelect(fragment, type, data, resultCode, extra, useStringData);
    }

    public static void start(Fragment fragment, SelectionType type, Map data,
                             ArrayList<Integer> selected, int resultCode, int extra) {
        startMultiSelect(fragment, type, data, selected, resultCode, extra);
    }

    public static void startForResult(Fragment fragment, SelectionType type, Map data, int resultCode,
                                      int extra, boolean useStringData) {
        startSingleSelect(fragment, type, data, resultCode, extra, useStringData);
    }

    public static void startForResult(Activity activity, SelectionType type, Map data, int resultCode,
                                      int extra, boolean useStringData) {
        startSingleSelect(activity, type, data, resultCode, extra, useStringData);
    }

}
