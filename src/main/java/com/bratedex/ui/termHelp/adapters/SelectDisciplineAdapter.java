/*
 * Shows a pickable list of disciplines built from a map of id to label, one label per row, and
 * highlights the row whose id equals the current selection. The constructor splits the map into
 * parallel label and id lists, which line up because both are read from the same map. getView
 * reads both lists at one position to fill and colour a row. setSelectedId moves the highlight by
 * redrawing, and indexOfId maps an id back to its row position.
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

public class SelectDisciplineAdapter extends BaseAdapter {

	final LayoutInflater inflater;

	/**
	 * Label at index i belongs to the id at the same index in ids; the two lists must stay the
	 * same length and order.
	 */
	List<String> labels;
	List<Integer> ids;

	/**
	 * Null means no row is highlighted, since no non-null id equals null.
	 */
	Integer selectedId;
	final int selectedBackground;
	final int normalBackground;
	final int selectedText;
	final int normalText;


	public SelectDisciplineAdapter(Context context, HashMap<Integer, String> categories, Integer selectedId) {
		labels = new ArrayList<>(categories.values());
		ids = new ArrayList<>(categories.keySet());
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// With a null argument the field keeps its initial null, so no row starts highlighted.
		if(selectedId != null)
			this.selectedId = selectedId; //don't overwrite default selection if null provided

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
		// Items are the discipline ids, not the labels, so callers reading getItem get an Integer.
		return getIdAt(position);
	}

	public Integer getIdAt(int position) {
		return ids.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns the row position, not the discipline id; use getIdAt for the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null) {
			convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
			viewHolder = new ViewHolder(convertView);
			// Storing the holder in the tag lets recycled rows skip the view lookup and just
			// rebind.
			convertView.setTag(viewHolder);
		}
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		String label = labels.get(position);
		Integer id = ids.get(position);

		viewHolder.label.setText(label);

		// The == check matches when both are null; equals covers boxed values that are equal but
		// distinct objects, e.g. two Integer 1000 instances.
		if(id == selectedId || (id != null && id.equals(selectedId))) {
			viewHolder.label.setBackgroundColor(selectedBackground);
			viewHolder.label.setTextColor(selectedText);
		} else {
			viewHolder.label.setBackgroundColor(normalBackground);
			viewHolder.label.setTextColor(normalText);
		}

		return convertView;
	}

	public void setSelectedId(Integer id) {
		this.selectedId = id;
		// Redraws every visible row so the highlight moves to the new selection at once.
		notifyDataSetChanged();
	}

	/**
	 * Returns -1 for a null id or one not in the list, otherwise the first matching position.
	 */
	public int indexOfId(Integer id) {
		if(id == null)
			return -1;

		for(int i = 0; i< ids.size(); i++) {
			if(ids.get(i).equals(id))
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
