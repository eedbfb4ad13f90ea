/*
 * Drives a ReselectableSpinner that filters by language pair codes, with entries keyed "all",
 * "my", one per profile pair, and a trailing custom slot. Picking the custom slot opens
 * SelectLangPairDialog. A complete pair is written into that slot as a "from_to" code shown
 * through AppUtils.formatLanguageCode, and an incomplete or cancelled pick restores the previous
 * selection. suppressCallback makes the listener skip the change that a programmatic setSelection
 * triggers.
 */
package com.bratedex.ui.common;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.bratedex.R;
import com.bratedex.ui.common.adapters.TitledListAdapter;
import com.bratedex.ui.termHelp.dialogs.SelectLangPairDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.LanguagePairRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class LanguagePairSpinner {
	private Activity activity;
	private FreelancerProfile languages;
	private ReselectableSpinner spinner;
	private ArraySpinner<SpinnerItem<String>> adapter;
	private ArrayList<SpinnerItem<String>> items;
	private LinkedHashMap<String, String> languageNames;
	private String selectedValue;
	private boolean suppressCallback;

	public LanguagePairSpinner(Activity activity, FreelancerProfile languages, ReselectableSpinner spinner, LinkedHashMap<String, String> languageNames) {
		this.languages = languages;
		this.spinner = spinner;
		this.activity = activity;
		this.languageNames = languageNames;
		this.rebuildItems();

		adapter = new ArraySpinner<>(spinner, items, R.layout.simple_spinner_item_custom_sp, new TitledListAdapter());
		this.bindListener();
	}

	/**
	 * Refills the same list object the adapter holds, so a rebuild shows without a new adapter.
	 * The notify is skipped during construction, before the adapter exists. A profile with one
	 * pair gets a single entry keyed by that pair's code instead of the "my" entry.
	 */
	public void rebuildItems() {
		if (items == null) {
			items = new ArrayList<>();
		} else {
			items.clear();
		}
		items.add(new SpinnerItem<String>("all", "All languages"));

		List<LanguagePairRecord> allLangPairs = languages.getLanguagePairs2();
		if (!allLangPairs.isEmpty()) {
			if (allLangPairs.size() == 1) {
				items.add(new SpinnerItem<String>(allLangPairs.get(0).getPairCode(), "My languages (" + allLangPairs.get(0).getPairName() + ")"));
			} else {
				items.add(new SpinnerItem<String>("my", "My languages"));
				for (LanguagePairRecord lp : allLangPairs) {
					items.add(new SpinnerItem<String>(lp.getPairCode(), "    " + lp.getPairName()));
				}
			}
		}
		items.add(new SpinnerItem<String>("custom", "Select custom pair..."));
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
				// Kept for the dialog callbacks, so a dropped pick can return to what was chosen
				// before.
				final String previousValue = selectedValue;

				selectedValue = item.value;
				// Matched on the tag, not the value. Once a pair is stored in the slot, its value
				// is that pair code but its tag stays the prompt, so choosing the slot again
				// reopens the dialog.
				if ("Select custom pair...".equals(item.tag)) {
					new SelectLangPairDialog(activity, languageNames, selectedValue, false, new SelectLangPairDialog.PairSelectionListener() {
						@Override
						public void onPairChosen(String langFrom, String langTo) {
							// Only a complete pair replaces the custom entry. Otherwise the
							// previous selection is restored.
							if (!langFrom.isEmpty() && !langTo.isEmpty()) {
								// From "a" and "b" the stored code is "a_b", and it stays in the
								// last slot.
								selectedValue = langFrom + "_" + langTo;

								int customItemIndex = items.size() - 1;
								items.set(customItemIndex, new SpinnerItem<>(selectedValue, AppUtils.formatLanguageCode(selectedValue, languageNames), "Select custom pair..."));
								adapter.adapter.notifyDataSetChanged();

								suppressCallback = true;
								spinner.setSelection(customItemIndex);
							} else {
								selectedValue = previousValue;
								restoreSelection();
							}
						}

						@Override
						public void onCancel() {
							// Also runs after Apply, since every dismissal reports a cancel; only
							// a pick left on the placeholder is undone.
							if ("custom".equals(selectedValue)) {
								selectedValue = previousValue;
								restoreSelection();
							}
						}
					});
				} else {
					selectedValue = item.value;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
	}

	public void setLanguageNames(LinkedHashMap<String, String> languageNames) {
		this.languageNames = languageNames;
	}

	/**
	 * Null or empty means "all". A value found in the list selects its entry. Any other value,
	 * such as a stored custom pair, is written into the last slot and selected there, unless the
	 * names map or spinner is missing, in which case nothing is selected.
	 */
	public void restoreSelection() {
		if (selectedValue == null) {
			selectedValue = "all";
		}

		if (selectedValue.isEmpty()) {
			selectedValue = "all";
		}

		int restoreIndex = 0;
		for (int i = 0; i < items.size(); i++) {
			if (items.get(i).value.equals(selectedValue)) {
				restoreIndex = i;
				break;
			}
		}

		if (!"all".equals(selectedValue) && restoreIndex == 0) {
			if (languageNames == null || spinner == null) {
				return;
			}

			String customValue = AppUtils.formatLanguageCode(selectedValue, languageNames);
			restoreIndex = items.size() - 1;
			items.set(restoreIndex, new SpinnerItem<>(selectedValue, customValue, "Select custom pair..."));
			adapter.adapter.notifyDataSetChanged();
		}

		suppressCallback = true;
		spinner.setSelection(restoreIndex);
	}

	/**
	 * Stores the value and shows it at once through restoreSelection.
	 */
	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;

		restoreSelection();
	}

	/**
	 * Null stands for "all"; otherwise the stored key is returned as is.
	 */
	public String getSelectedValue() {
		if ("all".equals(selectedValue)) {
			return null;
		}

		return selectedValue;
	}

	/**
	 * The chosen pair code, or null for "all".
	 */
	public String getSelectedPair() {
		return getSelectedValue();
	}

	public void selectPair(String pairCode) {
		setSelectedValue(pairCode);
	}

	public void setPairNames(LinkedHashMap<String, String> languageNames) {
		setLanguageNames(languageNames);
	}

	/**
	 * Shows the current selection again, e.g. once the pair names have been loaded.
	 */
	public void refresh() {
		restoreSelection();
	}
}
