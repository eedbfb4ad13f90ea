/*
 * Drives a ReselectableSpinner that filters by string keys, with an optional "all" entry, "my" and
 * per-item entries, and a trailing custom entry. Choosing custom starts SelectFromListActivity
 * with the current keys and all labels. It goes through the launcher when one is given, and
 * otherwise starts directly for a result with request code 2006. Results come back through
 * applyCustomSelection or selectCustomKey. The listener records the key and key list, skipping
 * once after each programmatic setSelection, and the getters turn them into key lists, with an
 * empty list meaning all.
 */
package com.bratedex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.bratedex.R;
import com.bratedex.ui.common.adapters.TitledListAdapter;
import com.bratedex.util.components.ArraySpinner;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class StringSelectSpinner<T extends TitledValue<String>> {
	Activity activity;
	List<T> allItems;
	ReselectableSpinner spinner;
	ArraySpinner<SpinnerItem<String>> adapter;
	ArrayList<SpinnerItem<String>> items;
	LinkedHashMap<String, String> valueLabels;
	String selectedKey;
	ArrayList<String> selectedKeys;
	SelectFromListActivity.SelectionType labelProvider;
	StringIntentLauncher launcher;
	boolean singleSelect;
	boolean allowSelectAll;
	String defaultLabel;
	// Set before a programmatic selection so the listener ignores the resulting callback.
	boolean suppressCallback;
	String title;

	public interface StringIntentLauncher {
		void launch(Intent intent);
	}

	public StringSelectSpinner(Activity activity, List<T> allItems, ReselectableSpinner spinner,
							   LinkedHashMap<String, String> valueLabels, SelectFromListActivity.SelectionType labelProvider,
							   StringIntentLauncher launcher, boolean singleSelect, String title, boolean allowSelectAll) {
		// A null list is replaced with an empty one so rebuildItems can test its size.
		if (allItems == null) {
			this.allItems = new ArrayList<>(0);
		} else {
			this.allItems = allItems;
		}
		this.allowSelectAll = allowSelectAll;

		this.spinner = spinner;
		this.activity = activity;
		this.singleSelect = singleSelect;
		this.setValueLabels(valueLabels);
		this.labelProvider = labelProvider;
		this.title = title;
		this.launcher = launcher;

		if (this.singleSelect) {
			defaultLabel = "Select " + this.labelProvider.getSingularName() + "...";
		} else {
			defaultLabel = "Select " + this.labelProvider.getPluralName() + "...";
		}
		this.rebuildItems();

		adapter = new ArraySpinner<>(spinner, items, R.layout.simple_spinner_item_custom_sp, new TitledListAdapter());
		this.bindListener();
	}

	private void setValueLabels(LinkedHashMap<String, String> valueLabels) {
		this.valueLabels = valueLabels;
	}

	/**
	 * Refills the list the adapter holds, and the custom entry is always last, which the index
	 * arithmetic below relies on. The "my" entry appears whenever there are two or more items, and
	 * item titles are always indented. Items "a" and "b" with allowSelectAll give the keys all,
	 * my, a, b, custom.
	 */
	public void rebuildItems() {
		if (items == null) {
			items = new ArrayList<>();
		} else {
			items.clear();
		}

		if (allowSelectAll) {
			items.add(new SpinnerItem<String>("all", "All " + labelProvider.getPluralName()));
		}

		if (!allItems.isEmpty()) {
			if (allItems.size() == 1) {
				T single = allItems.get(0);
				items.add(new SpinnerItem<String>(String.valueOf(single.getValue()), "My " + labelProvider.getSingularName() + " (" + single.getTitle() + ")"));
			} else {
				items.add(new SpinnerItem<String>("my", "My " + labelProvider.getPluralName()));
				for (T item : allItems) {
					items.add(new SpinnerItem<String>(String.valueOf(item.getValue()), "    " + item.getTitle()));
				}
			}
		}

		items.add(new SpinnerItem<String>("custom", defaultLabel));
		if (adapter != null) {
			adapter.adapter.notifyDataSetChanged();
		}
	}

	public void bindListener() {
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				if (suppressCallback) {
					suppressCallback = false;
					return;
				}

				SpinnerItem<String> item = adapter.getItem2(position);

				String prevKey = selectedKey;
				selectedKey = item.value;

				if ("custom".equals(selectedKey)) {
					// Re-entering custom from the same key keeps the previous keys checked; from
					// another key the list starts empty.
					if (prevKey == null || !prevKey.equals(selectedKey)) {
						selectedKeys = new ArrayList<>(valueLabels.size());
					}

					Intent selectIntent = new Intent(activity, SelectFromListActivity.class);
					selectIntent.putExtra("EXTRA_TYPE", labelProvider);
					selectIntent.putExtra("EXTRA_SINGLE", singleSelect);

					if (!title.isEmpty()) {
						selectIntent.putExtra("EXTRA_TITLE", title);
					}

					selectIntent.putStringArrayListExtra("EXTRA_DATA_SELECTED_STR", selectedKeys);
					selectIntent.putExtra("EXTRA_DATA_ALL", Parcels.wrap(valueLabels));
					// Without a launcher, the result arrives in the activity's onActivityResult
					// under request code 2006.
					if (launcher == null) {
						activity.startActivityForResult(selectIntent, 2006);
					} else {
						launcher.launch(selectIntent);
					}
				} else if ("my".equals(selectedKey)) {
					selectedKeys = new ArrayList<>(allItems.size());
					for (T value : allItems) {
						selectedKeys.add(value.getValue());
					}
				} else if (!"all".equals(selectedKey)) {
					selectedKeys = new ArrayList<>();
					selectedKeys.add(selectedKey);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	/**
	 * A missing key means "all", and an unmatched key selects index 0. "custom" rewrites the last
	 * entry's label from selectedKeys; every selection made here skips the listener.
	 */
	public void restoreSelection() {
		if (!"custom".equals(selectedKey)) {
			if (selectedKey == null || selectedKey.isEmpty()) {
				selectedKey = "all";
			}

			int restoreIndex = 0;
			for (int i = 0; i < items.size(); i++) {
				if (items.get(i).value.equals(selectedKey)) {
					restoreIndex = i;
					break;
				}
			}

			suppressCallback = true;
			spinner.setSelection(restoreIndex);

		} else {
			if (valueLabels == null || spinner == null) {
				return;
			}

			String customValue = defaultLabel;

			// Keys x and y labelled X and Y give "X, Y". An empty list, or one as long as the
			// label map, keeps the prompt.
			if (!selectedKeys.isEmpty() && selectedKeys.size() != valueLabels.size()) {
				customValue = "";
				for (String val : selectedKeys) {
					customValue += ", " + valueLabels.get(val);
				}

				customValue = customValue.substring(2);
			}

			int customItemIndex = items.size() - 1;
			items.set(customItemIndex, new SpinnerItem<String>(selectedKey, customValue, defaultLabel));
			adapter.adapter.notifyDataSetChanged();

			suppressCallback = true;
			spinner.setSelection(customItemIndex);
		}
	}

	public String getSelectedKey() {
		if ("all".equals(selectedKey)) {
			return null;
		}

		return selectedKey;
	}

	/**
	 * Returns a fixed-size view of the recomputed keys, which are also stored.
	 */
	public List<String> getSelectedKeyList() {
		selectedKeys = computeSelectedKeys();

		String[] keyArray = new String[selectedKeys.size()];
		return Arrays.asList(selectedKeys.toArray(keyArray));
	}

	public void applySelection(String selectedKey, ArrayList<String> selectedIds) {
		this.selectedKey = selectedKey;
		this.selectedKeys = selectedIds;

		restoreSelection();
	}

	/**
	 * Selects a plain key. The key list is cleared here and rebuilt by computeSelectedKeys when it
	 * is read.
	 */
	public void selectKey(String key) {
		selectedKey = key;
		selectedKeys = null;
		restoreSelection();
	}

	public void selectSingleKey(String key, String label) {
		ArrayList<String> keys = new ArrayList<>(1);
		keys.add(label);
		this.applySelection(key, keys);
	}

	/**
	 * A selection as large as the label map collapses into index 0, which is the "all" entry when
	 * allowSelectAll built one. Anything else becomes the custom entry labelled with customValue.
	 */
	public void applyCustomSelection(ArrayList<String> selectedIds, String customValue) {
		this.selectedKeys = selectedIds;
		if (selectedIds.size() == valueLabels.size()) {
			this.selectedKey = "all";

			suppressCallback = true;
			spinner.setSelection(0);
		} else {
			this.selectedKey = "custom";

			int customItemIndex = items.size() - 1;
			items.set(customItemIndex, new SpinnerItem<>("custom", customValue, defaultLabel));
			adapter.adapter.notifyDataSetChanged();

			suppressCallback = true;
			spinner.setSelection(customItemIndex);
		}
	}

	/**
	 * Selects one key as a custom pick shown with the label; with a one-entry label map it counts
	 * as "all".
	 */
	public void selectCustomKey(String key, String label) {
		ArrayList<String> keys = new ArrayList<>(1);
		keys.add(key);
		selectedKey = "custom";
		this.applyCustomSelection(keys, label);
	}

	/**
	 * Returns null with no key and an empty list for "all". "my" gives every item key through the
	 * fall-through, "custom" gives the stored list, and any other key gives a list of just that
	 * key. Results other than "all" are stored.
	 */
	public ArrayList<String> computeSelectedKeys() {
		if (selectedKey == null) {
			return null;
		}

		switch (selectedKey) {
			case "all":
				return new ArrayList<>(0);
			case "my":
				selectedKeys = new ArrayList<>(allItems.size());
				for (T value : allItems) {
					selectedKeys.add(value.getValue());
				}
			case "custom":
				break;
			default:
				selectedKeys = new ArrayList<>(1);
				selectedKeys.add(selectedKey);
				break;
		}

		return selectedKeys;
	}

	/**
	 * Null when nothing is chosen, and also for "all", whose list is empty.
	 */
	public String getFirstSelectedKey() {
		List<String> allKeys = computeSelectedKeys();
		return allKeys != null && allKeys.size() > 0 ? allKeys.get(0) : null;
	}

	/**
	 * The selected key as stored in prefs: null for "all", otherwise "my", "custom" or a key.
	 */
	public String getSelectedValue() {
		return getSelectedKey();
	}

	/**
	 * Same as computeSelectedKeys, so it also rewrites the stored keys.
	 */
	public ArrayList<String> getSelectedKeyArrayList() {
		return computeSelectedKeys();
	}

	/**
	 * Puts back a key and key list saved from getSelectedValue and getSelectedKeyList.
	 */
	public void restoreSelection(String selectedKey, ArrayList<String> selectedKeys) {
		applySelection(selectedKey, selectedKeys);
	}
}
