/*
 * Adapts an ordered map of items to labels into a multiple-choice list. The checked state is kept
 * in a map keyed by item, not by row position. The constructor splits the map into parallel item
 * and label lists and seeds the checked map from the starting selection. getView shows each label
 * with its stored state and installs a click handler that flips the map entry and the view
 * together. getCheckedItems, checkAll and clearChecked read or reset that map, and the last two
 * rebind the visible rows.
 */
package com.bratedex.ui.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.bratedex.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * List adapter for a multiple-choice ListView whose items can be checked and unchecked.
 */
public class MultiChoiceAdapter<T> extends BaseAdapter {

	final LayoutInflater inflater;
	/**
	 * Parallel to labels: a LinkedHashMap's keySet and values iterate in the same insertion order,
	 * so index i of both lists comes from one entry.
	 */
	List<T> items;
	List<String> labels;
	/**
	 * A missing key means unchecked. Because state is stored per item, it survives view recycling,
	 * and T needs consistent equals and hashCode.
	 */
	HashMap<T, Boolean> checked;
	Context context;

	/**
	 * @param context  Context
	 * @param list     items mapped to the labels shown for them
	 * @param selected items that start out checked
	 */
	public MultiChoiceAdapter(Context context, LinkedHashMap<T, String> list, List<T> selected) {
		labels = new ArrayList<>(list.values());
		items = new ArrayList<>(list.keySet());
		this.context = context;
		checked = new HashMap<>();
		inflater = (LayoutInflater) context.getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		// A selected item that is not a key of the map is stored but never shown or returned,
		// since getCheckedItems walks only items.
		for (T itm : selected) {
			checked.put(itm, true);
		}
	}

	@Override
	public int getCount() {
		return labels == null ? 0 : labels.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Inflates only when there is no recycled row, and caches the CheckedTextView in the
		// view's tag for later binds.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.simple_list_item_multiple_choice,
					parent, false);

			holder = new ViewHolder();
			holder.text = (CheckedTextView) convertView.findViewById(R.id.text1);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final String label = labels.get(position);
		final T item = items.get(position);
		holder.text.setText(label);
		// Both branches must set the state, because a recycled view still shows the previous row's
		// check mark.
		if (checked.get(item) == null || !checked.get(item)) {
			holder.text.setChecked(false);
		} else {
			holder.text.setChecked(true);
		}

		// Each bind installs a new listener that captures this row's item, so a recycled view
		// toggles the entry it now shows.
		holder.text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null entry counts as unchecked, so the first click stores true; toggle keeps
				// the view in step without rebinding.
				Boolean wasChecked = checked.get(item);
				if (wasChecked == null) {
					checked.put(item, true);
				} else {
					checked.put(item, !wasChecked);
				}
				((CheckedTextView) v).toggle();
			}
		});

		return convertView;
	}

	public ArrayList<T> getCheckedItems() {
		ArrayList<T> results = new ArrayList<>();
		// Results follow display order, not click order: items [a, b, c] with a and c checked
		// returns [a, c].
		for (T itm : items) {
			if (checked.get(itm) != null && checked.get(itm) == true) {
				results.add(itm);
			}
		}
		return results;
	}

	public void checkAll() {
		for (T itm : items) {
			checked.put(itm, true);
		}
		notifyDataSetChanged();
	}

	public void clearChecked() {
		// Clearing the map is enough, since a missing key reads as unchecked.
		checked.clear();
		notifyDataSetChanged();
	}

	static class ViewHolder {
		CheckedTextView text;
	}

}
