/*
 * Shows a pickable list of languages built from a map of code to display name, one name per row,
 * and highlights the row whose code equals the selected code. The constructor splits the map into
 * parallel name and code lists read from the same map, so position i in one matches position i in
 * the other. getView uses both lists at one position, getCode and getItem return the code for a
 * row, and indexOfCode maps a code back to its position.
 */
package com.bratedex.ui.termHelp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectLanguageAdapter extends BaseAdapter {

	final LayoutInflater inflater;

	/**
	 * Names and codes are kept in parallel; both must change together to keep positions matched.
	 */
	List<String> labels;
	List<String> codes;

	String selectedCode;
	final int selectedBackground;
	final int normalBackground;
	final int selectedText;
	final int normalText;


	public SelectLanguageAdapter(Context context, HashMap<String, String> languages, String selectedCode) {
		labels = new ArrayList<>(languages.values());
		codes = new ArrayList<>(languages.keySet());
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// A null code is stored as is; no row then matches, because equals against null is false.
		this.selectedCode = selectedCode;

		selectedBackground = ContextCompat.getColor(context, R.color.colorPrimaryLighter);
		normalBackground = Color.WHITE;

		selectedText = Color.WHITE;
		normalText = ContextCompat.getColor(context, R.color.colorTextBlack);
	}

	@Override
	public int getCount() {
		return labels == null ? 0 : labels.size();
	}

	@Override
	public Object getItem(int position) {
		// Items are language codes, not display names.
		return getCode(position);
	}

	public String getCode(int position) {
		return codes.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the position, not anything derived from the language code.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
			viewHolder = new ViewHolder(convertView);
			// The holder is kept in the tag so recycled rows reuse the already bound TextView.
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String label = labels.get(position);
		String code = codes.get(position);

		viewHolder.label.setText(label);

		// Calling equals on the row's code means a null selectedCode simply highlights nothing.
		if(code.equals(selectedCode)) {
			viewHolder.label.setBackgroundColor(selectedBackground);
			viewHolder.label.setTextColor(selectedText);
		} else {
			viewHolder.label.setBackgroundColor(normalBackground);
			viewHolder.label.setTextColor(normalText);
		}

		return convertView;
	}

	/**
	 * Linear scan returning the first matching position, or -1 when the code is absent or null.
	 */
	public int indexOfCode(String code) {
		for(int i = 0; i< codes.size(); i++) {
			if(codes.get(i).equals(code))
				return i;
		}

		return -1;
	}

	static class ViewHolder {
		@Bind(android.R.id.text1)
		TextView label;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
