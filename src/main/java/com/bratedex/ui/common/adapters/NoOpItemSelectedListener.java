/*
 * Implements both selection callbacks with empty bodies, for an AdapterView whose selection
 * changes need no handling.
 */
package com.bratedex.ui.common.adapters;

import android.view.View;
import android.widget.AdapterView;

public class NoOpItemSelectedListener implements AdapterView.OnItemSelectedListener {

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}
}
