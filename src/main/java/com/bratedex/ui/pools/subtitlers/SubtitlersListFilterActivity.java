/*
 * Lets the user pick one subtitling service and returns it as an extra for the list. initClearIcon
 * builds the spinner helper that saveFilterPrefs, restoreFilterPrefs and putExtrasInto all read,
 * so those rely on it having run first. The stored and sent value is the displayed title.
 */
package com.bratedex.ui.pools.subtitlers;

import android.content.Intent;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.pools.subtitlers.SubtitleService;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.pools.PoolsListFilterActivity;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;

public class SubtitlersListFilterActivity extends PoolsListFilterActivity {

	@Bind(R.id.service) ReselectableSpinner service;

	private ArraySpinner<String> serviceSpinnerHelper;

	@Override protected void saveFilterPrefs() {
		super.saveFilterPrefs();
		// The title is stored as shown, placeholder included, and restoreFilterPrefs selects it
		// again by that same string.
		Pref.setString("PoolsSubtitlers_EXTRA_SERVICE", serviceSpinnerHelper.getSelectedItem());
	}

	@Override protected void restoreFilterPrefs() {
		super.restoreFilterPrefs();
		serviceSpinnerHelper.setSelectedItem(Pref.getString("PoolsSubtitlers_EXTRA_SERVICE"));
	}

	@Override protected void initClearIcon() {
		super.initClearIcon();
		setupCountrySpinner();
	}

	private void setupCountrySpinner() {
		final ArrayList<String> serviceChoices = new ArrayList<>();
		// The placeholder at index 0 means no filter; the service titles follow in enum
		// declaration order.
		serviceChoices.add("Any subtitling service");
		for (SubtitleService value : SubtitleService.values()) serviceChoices.add(value.getTitle());
		serviceSpinnerHelper = new ArraySpinner<>(service, serviceChoices, R.layout.simple_spinner_item_custom_sp, false);
	}

	@Override protected void putExtrasInto(Intent into) {
		final String value = serviceSpinnerHelper.getSelectedItem();
		// The placeholder sends no extra, so applyFilters clears the service; any other title is
		// sent lowercased for the list to turn into a constant name.
		if (!value.equals("Any subtitling service")) into.putExtra("EXTRA_SERVICE", value.toLowerCase());
	}

	@Override protected int getLayoutId() {
		return R.layout.activity_subtitlers_list_filter;
	}

}
