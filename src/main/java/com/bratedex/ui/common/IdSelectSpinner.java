/*
 * Drives a ReselectableSpinner that filters by integer ids, offering entries keyed "all", "my",
 * one per id, "custom" and an optional trailing "hint". The listener records the chosen key in
 * selectedKey and the matching ids in selectedIds. Picking "custom" launches
 * SelectFromListActivity through the IntentLauncher, and the caller hands the result back through
 * applyCustomSelection or selectSingleId. Every programmatic setSelection is preceded by setting
 * suppressCallback, so the listener skips that one echo. The getters turn the key into an id list,
 * with null meaning nothing chosen and an empty list meaning all.
 */
package com.bratedex.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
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

public class IdSelectSpinner<T extends TitledValue<Integer>> {
	Activity activity;
	/**
	 * Items owned by the user. Each becomes its own spinner entry, and together they make up the
	 * "my" selection.
	 */
	List<T> allItems;
	public ReselectableSpinner spinner;
	ArraySpinner<SpinnerItem<String>> adapter;
	ArrayList<SpinnerItem<String>> items;
	/**
	 * Id-to-label map of every choosable value. It feeds the custom entry's text and is sent,
	 * wrapped by Parceler, to the selection screen; its size marks a full selection.
	 */
	LinkedHashMap<Integer, String> valueLabels;
	String selectedKey;
	ArrayList<Integer> selectedIds;
	/**
	 * Supplies the singular and plural names used in labels and is passed on as EXTRA_TYPE.
	 */
	SelectFromListActivity.SelectionType labelProvider;
	IntentLauncher launcher;
	boolean singleSelect;
	private boolean allowSelectAll;
	String customLabel;
	// Set before a programmatic selection so the listener ignores the resulting callback.
	boolean suppressCallback;
	boolean hasHint;
	ItemSelectionListener listener;
	/**
	 * Forwarded as EXTRA_MODE; it stays -1 until setMode is called.
	 */
	private int mode;

	public interface IntentLauncher {
		void launch(Intent intent);
	}

	public IdSelectSpinner(Activity activity, List<T> allItems, ReselectableSpinner spinner,
						   LinkedHashMap<Integer, String> valueLabels, SelectFromListActivity.SelectionType labelProvider,
						   IntentLauncher launcher, boolean singleSelect, boolean showMy, boolean allowSelectAll, String hint) {

		this.allItems = allItems;
		this.spinner = spinner;
		this.activity = activity;
		this.valueLabels = valueLabels;
		this.labelProvider = labelProvider;
		this.launcher = launcher;
		this.singleSelect = singleSelect;

		if (this.singleSelect) {
			customLabel = "Select " + this.labelProvider.getSingularName() + "...";
		} else {
			customLabel = "Select " + this.labelProvider.getPluralName() + "...";
		}

		this.allowSelectAll = allowSelectAll;
		this.rebuildItems(showMy, allowSelectAll);

		if (!TextUtils.isEmpty(hint)) {
			this.hasHint = true;
			// The hint goes after the custom entry, so the custom entry is second to last; the
			// index arithmetic elsewhere subtracts one more when hasHint is set.
			items.add(new SpinnerItem<String>("hint", hint));

			adapter = new ArraySpinner<>(spinner, items, new TitledListAdapter(), R.layout.simple_spinner_item_custom_sp, true);
		} else {
			this.hasHint = false;
			adapter = new ArraySpinner<>(spinner, items, R.layout.simple_spinner_item_custom_sp, new TitledListAdapter());
		}

		this.bindListener();
		this.mode = -1;
	}

	public void setMode(int mode){
		this.mode = mode;
	}

	/**
	 * Builds a fresh list: an optional "all" entry, then either one "My" entry keyed by the only
	 * item's id, or an optional "my" entry followed by one entry per item (indented when "all" is
	 * shown), and the custom entry last. With showAll and showMy, items 7 "Alpha" and 9 "Beta"
	 * give the keys all, my, 7, 9, custom.
	 */
	public void rebuildItems(boolean showMy, boolean showAll) {
		items = new ArrayList<>();
		String prefix = "";

		if (showAll) {
			items.add(new SpinnerItem<String>("all", "All " + labelProvider.getPluralName()));
			prefix = "    ";
		}

		if (!allItems.isEmpty()) {
			if (allItems.size() == 1) {
				T single = allItems.get(0);
				items.add(new SpinnerItem<String>(String.valueOf(single.getValue()), "My " + labelProvider.getSingularName() + " (" + single.getTitle() + ")"));
			} else {
				if (showMy) {
					items.add(new SpinnerItem<String>("my", "My " + labelProvider.getPluralName()));
				}

				for (T item : allItems) {
					items.add(new SpinnerItem<String>(String.valueOf(item.getValue()), prefix + item.getTitle()));
				}
			}
		}

		items.add(new SpinnerItem<String>("custom", customLabel));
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

				// The listener hears about every user pick, the custom entry included, before the
				// stored key and ids change.
				if(listener != null){
					listener.onSelected(item);
				}

				String prevKey = selectedKey;
				selectedKey = item.value;

				if ("custom".equals(selectedKey)) {
					// Returning to custom from the same key keeps the earlier ids, so the
					// selection screen opens with them checked; coming from any other key starts
					// empty.
					if (prevKey == null || !prevKey.equals(selectedKey)) {
						selectedIds = new ArrayList<>(valueLabels.size());
					}

					Intent selectIntent = new Intent(activity, SelectFromListActivity.class);
					selectIntent.putExtra("EXTRA_TYPE", labelProvider);
					selectIntent.putExtra("EXTRA_SINGLE", singleSelect);
					selectIntent.putExtra("EXTRA_ALLOW_SELECT_ALL", allowSelectAll);
					selectIntent.putExtra("EXTRA_MODE", mode);
					selectIntent.putIntegerArrayListExtra("EXTRA_DATA_SELECTED", selectedIds);
					selectIntent.putExtra("EXTRA_DATA_ALL", Parcels.wrap(valueLabels));
					launcher.launch(selectIntent);
				} else if ("my".equals(selectedKey)) {
					selectedIds = new ArrayList<>(allItems.size());
					for (T value : allItems) {
						selectedIds.add(value.getValue());
					}
				} else if (!"all".equals(selectedKey)) {
					selectedIds = new ArrayList<>();
					selectedIds.add(Integer.parseInt(selectedKey));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	public void setValueLabels(LinkedHashMap<Integer, String> valueLabels) {
		this.valueLabels = valueLabels;
	}

	/**
	 * Shows selectedKey in the spinner without firing the listener. A missing key falls back to
	 * "all", and a key absent from the list falls back to index 0. For "custom", the last non-hint
	 * entry is relabelled from selectedIds.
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

			String customValue = customLabel;

			// The label joins the selected ids' labels, unless the selection is empty or covers
			// every label, in which case the prompt stays. Ids 3 and 5 labelled A and B give ", A,
			// B", which is trimmed to "A, B".
			if (!selectedIds.isEmpty() && selectedIds.size() != valueLabels.size()) {
				customValue = "";
				for (Integer val : selectedIds) {
					customValue += ", " + valueLabels.get(val);
				}

				customValue = customValue.substring(2);
			}

			int customItemIndex = items.size() - 1 - (hasHint ? 1 : 0);
			// The prompt is kept as the tag while the shown label changes.
			items.set(customItemIndex, new SpinnerItem<String>(selectedKey, customValue, customLabel));
			adapter.adapter.notifyDataSetChanged();

			suppressCallback = true;
			spinner.setSelection(customItemIndex);
		}
	}

	/**
	 * Null stands for "all", so callers can treat it as no filter.
	 */
	public String getSelectedKey() {
		if ("all".equals(selectedKey)) {
			return null;
		}

		return selectedKey;
	}

	/**
	 * Recomputes the ids from the key, stores them, and returns a fixed-size list view. Returns
	 * null when nothing is chosen.
	 */
	public List<Integer> getSelectedIds() {
		selectedIds = computeSelectedIds();
		if (selectedIds == null) {
			return null;
		}

		Integer[] idArray = new Integer[selectedIds.size()];
		return Arrays.asList(selectedIds.toArray(idArray));
	}

	public void applySelection(String selectedKey, ArrayList<Integer> selectedIds) {
		this.selectedKey = selectedKey;
		this.selectedIds = selectedIds;

		restoreSelection();
	}

	public void applyCustomSelection(ArrayList<Integer> selectedIds, String customValue) {
		this.selectedIds = selectedIds;
		// A custom pick covering every label collapses into the "all" entry at index 0. That entry
		// exists here because allowSelectAll also decided whether "all" was built.
		if (allowSelectAll && selectedIds.size() == valueLabels.size()) {
			this.selectedKey = "all";

			suppressCallback = true;
			spinner.setSelection(0);
		} else {
			// An empty pick selects the last entry, which is the hint when one exists; the getters
			// then report null.
			if (this.selectedIds == null || this.selectedIds.isEmpty()) {
				this.selectedKey = "hint";

				suppressCallback = true;
				spinner.setSelection(items.size() - 1);
			} else {
				this.selectedKey = "custom";

				int customItemIndex = items.size() - 1 - (hasHint ? 1 : 0);
				// The caller-provided text replaces the custom entry's label.
				items.set(customItemIndex, new SpinnerItem<>("custom", customValue, customLabel));
				adapter.adapter.notifyDataSetChanged();

				suppressCallback = true;
				spinner.setSelection(customItemIndex);
			}
		}
	}

	/**
	 * A negative id means "all" and leaves an empty id list. Otherwise the single id becomes a
	 * custom selection shown with the given label.
	 */
	public void selectSingleId(Integer id, String label) {
		this.selectedIds = new ArrayList<>(1);

		if (id < 0) {
			this.selectedKey = "all";

			suppressCallback = true;
			spinner.setSelection(0);
		} else {
			this.selectedKey = "custom";
			selectedIds.add(id);

			int customItemIndex = items.size() - 1 - (hasHint ? 1 : 0);
			items.set(customItemIndex, new SpinnerItem<>("custom", label, customLabel));
			adapter.adapter.notifyDataSetChanged();

			suppressCallback = true;
			spinner.setSelection(customItemIndex);
		}
	}

	/**
	 * Turns the key into ids: null for no key or the hint, an empty list for "all", and every user
	 * id for "my", which falls through to the shared return. "custom" gives the stored ids, and
	 * any other key is parsed as one id. Results other than "all" are also stored in selectedIds.
	 */
	public ArrayList<Integer> computeSelectedIds() {
		if (selectedKey == null || selectedKey.equals("hint")) {
			return null;
		}

		switch (selectedKey) {
			case "all":
				return new ArrayList<>(0);
			case "my":
				selectedIds = new ArrayList<>(allItems.size());
				for (T value : allItems) {
					selectedIds.add(value.getValue());
				}
			case "custom":
				break;
			default:
				selectedIds = new ArrayList<>(1);
				selectedIds.add(Integer.parseInt(selectedKey));
				break;
		}

		return selectedIds;
	}

	/**
	 * Same as computeSelectedIds, except that "my" yields the -1 marker and leaves selectedIds
	 * untouched.
	 */
	public ArrayList<Integer> computeSelectedIdsOrDefault() {
		if (selectedKey == null || selectedKey.equals("hint")) {
			return null;
		}

		switch (selectedKey) {
			case "all":
				return new ArrayList<>(0);
			case "my": {
				// "My" items are reported as a single -1 marker.
				ArrayList<Integer> mineMarker = new ArrayList<>(1);
				mineMarker.add(-1);
				return mineMarker;
			}
			case "custom":
				break;
			default:
				selectedIds = new ArrayList<>(1);
				selectedIds.add(Integer.parseInt(selectedKey));
				break;
		}

		return selectedIds;
	}

	/**
	 * Returns the first id without recomputing. It gives null for no key, the hint or "all", and
	 * the first stored id for "my" and "custom". Any other key is parsed as an id. For "my", the
	 * stored ids are those set by the last pick or computation.
	 */
	public Integer getFirstSelectedId() {
		if (selectedKey == null || selectedKey.equals("hint")) {
			return null;
		}

		switch (selectedKey) {
			case "all":
				return null;
			case "my":
			case "custom":
				return selectedIds != null && selectedIds.size() > 0 ? selectedIds.get(0) : null;
		}

		return Integer.parseInt(selectedKey);
	}
	
	public interface ItemSelectionListener {
		void onSelected(SpinnerItem<String> item);
	}

	/**
	 * Only one listener is kept; a later call replaces it, and null turns notifications off.
	 */
	public void setSelectionListener(ItemSelectionListener listener){
		this.listener = listener;
	}

	/**
	 * The selected key as stored in prefs: null for "all", otherwise "my", "custom", "hint" or an id.
	 */
	public String getSelectedValue() {
		return getSelectedKey();
	}

	/**
	 * Alias of getSelectedIds, so it also rewrites the stored ids.
	 */
	public List<Integer> getSelectedIdList() {
		return getSelectedIds();
	}

	public ArrayList<Integer> getSelectedIdArrayList() {
		return computeSelectedIds();
	}

	/**
	 * Puts back a key and id list saved from getSelectedValue and getSelectedIdList.
	 */
	public void restoreSelection(String selectedKey, ArrayList<Integer> selectedIds) {
		applySelection(selectedKey, selectedIds);
	}

	/**
	 * Alias that passes straight through to applyCustomSelection.
	 */
	public void applyCustomSelections(ArrayList<Integer> selectedIds, String customValue) {
		applyCustomSelection(selectedIds, customValue);
	}

	/**
	 * Only swaps the map; call refresh afterwards to rebuild a custom label from the new names.
	 */
	public void setNames(LinkedHashMap<Integer, String> valueLabels) {
		setValueLabels(valueLabels);
	}

	/**
	 * Shows the current selection again, e.g. once the labels have been loaded.
	 */
	public void refresh() {
		restoreSelection();
	}
}
