/*
 * Lets the user pick an interpreting mode and modality and returns them as extras for the list.
 * initClearIcon creates the two ArraySpinner helpers that wrap the bound spinners.
 * saveFilterPrefs, restoreFilterPrefs and putExtrasInto all read those helpers, so they rely on
 * initClearIcon having run first. Choices are stored and sent as displayed titles, with a leading
 * "Any" entry that stands for no filter.
 */
package com.bratedex.ui.pools.interpreters;

import android.content.Intent;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.pools.interpreters.InterpretingModality;
import com.bratedex.model.pools.interpreters.InterpretingMode;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.pools.PoolsListFilterActivity;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;

public class InterpretersListFilterActivity extends PoolsListFilterActivity {

	@Bind(R.id.mode) ReselectableSpinner mode;
	@Bind(R.id.modality) ReselectableSpinner modality;

	private ArraySpinner<String> modeSpinnerHelper;
	private ArraySpinner<String> modalitySpinnerHelper;

	@Override protected void saveFilterPrefs() {
		super.saveFilterPrefs();
		// The selected title itself is stored, placeholder included, and restoreFilterPrefs
		// selects it again by that same string.
		Pref.setString("PoolsInterpreters_EXTRA_MODE", modeSpinnerHelper.getSelectedItem());
		Pref.setString("PoolsInterpreters_EXTRA_MODALITY", modalitySpinnerHelper.getSelectedItem());
	}

	@Override protected void restoreFilterPrefs() {
		super.restoreFilterPrefs();
		modeSpinnerHelper.setSelectedItem(Pref.getString("PoolsInterpreters_EXTRA_MODE"));
		modalitySpinnerHelper.setSelectedItem(Pref.getString("PoolsInterpreters_EXTRA_MODALITY"));
	}

	@Override protected void initClearIcon() {
		super.initClearIcon();
		// Each helper is built after super.initClearIcon, with the placeholder at index 0 followed
		// by the enum titles in declaration order.
		loadLookupData();
		setupCountrySpinner();
	}

	private void setupCountrySpinner() {
		final ArrayList<String> modalityChoices = new ArrayList<>();
		modalityChoices.add("Any interpreting modality");
		for (InterpretingModality value : InterpretingModality.values()) modalityChoices.add(value.getTitle());
		modalitySpinnerHelper = new ArraySpinner<>(modality, modalityChoices, R.layout.simple_spinner_item_custom_sp, false);
	}

	private void loadLookupData() {
		final ArrayList<String> modes = new ArrayList<>();
		modes.add("Any interpreting mode");
		for (InterpretingMode value : InterpretingMode.values()) modes.add(value.getTitle());
		modeSpinnerHelper = new ArraySpinner<>(mode, modes, R.layout.simple_spinner_item_custom_sp, false);
	}

	@Override protected void putExtrasInto(Intent into) {
		final String modeValue = modeSpinnerHelper.getSelectedItem();
		// The placeholder sends no extra, which applyFilters in the list reads as empty and uses
		// to clear the filter; any other title is sent lowercased.
		if (!modeValue.equals("Any interpreting mode")) into.putExtra("EXTRA_MODE", modeValue.toLowerCase());
		final String modalityValue = modalitySpinnerHelper.getSelectedItem();
		if (!modalityValue.equals("Any interpreting modality")) into.putExtra("EXTRA_MODALITY", modalityValue.toLowerCase());
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_interpreters_list_filter;
	}

}
