/*
 * Binds a list of items to an Android Spinner through a BaseAdapter subclass that draws each
 * item's text into a TextView. Every constructor passes through to the six-argument one. That
 * constructor gives the adapter its items, layouts, hide-last flag and inflater, and only then
 * attaches it to the spinner. With hide-last on, the final list item is left out of the count, is
 * drawn in translucent black when shown, and is the position the constructor selects. The outer
 * accessors all delegate to the adapter or the spinner.
 */
package com.bratedex.util.components;

import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ArraySpinner<T> {
	
	public Spinner spinner;
	/**
	 * Public so callers can reach the adapter directly; getSelectedItem and setSelectedItem go
	 * through it.
	 */
	public SpinnerItemAdapter<T> adapter;

	/**
	 * Instantiate Spinner with default adapter.
	 */
	public ArraySpinner(final Spinner s, final List<T> items) {
		// Equivalent to passing hideLast false, so every item is counted and no position is
		// preselected.
		this(s, items, false);
	}
	
	/**
	 * Instantiate Spinner with default adapter and hiding last.
	 */
	public ArraySpinner(final Spinner s, final List<T> items, boolean hideLast) {
		// The anonymous subclass overrides nothing, so both the closed view and the drop-down rows
		// show toString; the platform simple spinner layouts have a TextView root, which
		// createView requires while textViewId is 0.
		this(s, items, new SpinnerItemAdapter<T>() {

		}, hideLast, android.R.layout.simple_spinner_item, android.R.layout.simple_spinner_dropdown_item);
	}
	
	/**
	 * Custom layouts must also have a TextView as their root view, because the adapter casts the
	 * inflated root.
	 */
	public ArraySpinner(final Spinner s, final List<T> items, int simpleSpinnerItem, int simpleSpinnerDropdownItem) {
		this(s, items, new SpinnerItemAdapter<T>() {

		}, false, simpleSpinnerItem, simpleSpinnerDropdownItem);
	}
	
	/**
	 * Only the closed-view layout is custom here; the drop-down keeps the platform layout.
	 */
	public ArraySpinner(final Spinner s, final List<T> items, int simpleSpinnerItem, boolean hideLast) {
		this(s, items, new SpinnerItemAdapter<T>() {

		}, hideLast, simpleSpinnerItem, android.R.layout.simple_spinner_dropdown_item);
	}
	
	/**
	 * Instantiate Spinner with custom adapter and specified item layout.
	 */
	public ArraySpinner(final Spinner s, final List<T> items, final int simpleSpinnerItemLayout, SpinnerItemAdapter<T> adapter) {
		this(s, items, adapter, false, simpleSpinnerItemLayout, android.R.layout.simple_spinner_dropdown_item);
	}
	
	/**
	 * Instantiate Spinner with custom adapter and hiding last.
	 */
	public ArraySpinner(final Spinner s, final List<T> items, final SpinnerItemAdapter<T> adapter, boolean hideLast) {
		this(s, items, adapter, hideLast, android.R.layout.simple_spinner_item, android.R.layout.simple_spinner_dropdown_item);
	}

	/**
	 * Same as the six-argument form with the platform drop-down layout; note the layout comes
	 * before hideLast here, the reverse of the constructor it calls.
	 */
	public ArraySpinner(final Spinner s, final List<T> items, final SpinnerItemAdapter<T> adapter,
			final int simpleSpinnerItemLayout, boolean hideLast) {
		this(s, items, adapter, hideLast,
				simpleSpinnerItemLayout, android.R.layout.simple_spinner_dropdown_item);
	}
	
	/**
	 * Instantiate Spinner with default adapter and specified item and dropdown layouts.
	 */
	public ArraySpinner(final Spinner s, final ArrayList<T> items, final boolean hideLast, 
			final int simpleSpinnerItemLayout, final int simpleSpinnerDropdownItemLayout) {
		// Takes an ArrayList instead of a List but otherwise builds the same default adapter.
		this(s, items, new SpinnerItemAdapter<T>() {
		}, hideLast, simpleSpinnerItemLayout, simpleSpinnerDropdownItemLayout);
	}
	
	/**
	 * The most full constructor
	 */
	public ArraySpinner(final Spinner s, final List<T> items, final SpinnerItemAdapter<T> adapter, boolean hideLast, 
			final int simpleSpinnerItemLayout, final int simpleSpinnerDropdownItemLayout) {

		this.spinner = s;
		this.adapter = adapter;
		// The adapter keeps this exact list reference, so later changes to the list show up in
		// getCount and getItem.
		this.adapter.setItems(items);
		this.adapter.setItemResource(simpleSpinnerItemLayout);
		this.adapter.setHideLast(hideLast);
		this.adapter.setDropDownResource(simpleSpinnerDropdownItemLayout);
		this.adapter.setInflater(LayoutInflater.from(s.getContext()));
		// Attached only after all setters ran, since the spinner may ask for the count and views
		// as soon as it has an adapter.
		this.spinner.setAdapter(this.adapter);
		
		// Selects the hidden last position, e.g. three items select position 2 while getCount
		// reports 2; a null or empty list skips the selection.
		if ((hideLast) && (items != null) && (items.size() > 0)) spinner.setSelection(items.size() - 1);
	}

	/**
	 * Declares no abstract methods; subclasses can override getItemText or getDropDownText to
	 * change what each view shows.
	 */
	public static abstract class SpinnerItemAdapter<TT> extends BaseAdapter{
		
		private boolean hideLast;
		private List<TT> items;
		private LayoutInflater inflater;
		private int itemResource;
		private int dropDownResource;
		
		/**
		 * Black at alpha 128 of 255; also used as a marker so the tint itself is never captured as
		 * the default color.
		 */
		private static final int translucentBlack = Color.argb(128, 0, 0, 0);
		private final Object lock = new Object();

		public void setHideLast(boolean hideLast) {
			this.hideLast = hideLast;
		}

		@Override
		public TT getItem(int position) {
			// Indexes the full list, so the hidden last item is still reachable; positions outside
			// the list throw from List.get.
			return items.get(position);
		}
		
		public String getItemText(int position) {
			return items.get(position).toString();
		}
		
		/**
		 * Separate from getItemText so drop-down rows can show different text from the closed
		 * view.
		 */
		public String getDropDownText(int position) {
			return items.get(position).toString();
		}

		@Override
		public int getCount() {
			int size = items.size();
			// Zero or one item is counted in full even with hideLast, so a lone item is never
			// hidden; e.g. four items with hideLast give 3.
			if (size <= 1) return size;
			return size - (hideLast ? 1 : 0);
		}

		public void setItemResource(int itemResource) {
			this.itemResource = itemResource;
		}

		public void setInflater(LayoutInflater inflater) {
			this.inflater = inflater;
		}

		public void setItems(List<TT> items) {
			this.items = items;
		}

		public void setDropDownResource(int dropDownResource) {
			this.dropDownResource = dropDownResource;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			return createView(inflater, position, convertView, parent, itemResource);
		}
		
		@Override
		public View getDropDownView(int position, View convertView, ViewGroup parent) {
			return createDropDownView(inflater, position, convertView, parent, dropDownResource);
		}
		
		/**
		 * The text color seen before the first translucent tint, restored on other rows;
		 * hasDefaultTextColor marks whether it has been captured.
		 */
		private int defaultTextColor = -1;
		private boolean hasDefaultTextColor = false;
		/**
		 * Zero means the inflated root view itself is the TextView; otherwise the TextView is
		 * looked up by this id.
		 */
		private int textViewId = 0;
		
		/**
		 * Creates a view and sets its text. When the last item is hidden,
		 * its text is shown translucent and the original color is restored
		 * for the other items.
		 */
		private View createView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, int resource) {
			View view;
			TextView text;

			// Reuses a recycled view when the spinner provides one, so its previous color may
			// still be set.
			if (convertView == null) {
				view = inflater.inflate(resource, parent, false);
			} else {
				view = convertView;
			}

			try {
				if (textViewId == 0) {
					//  If no custom field is assigned, assume the whole resource is a TextView
					text = (TextView) view;
				} else {
					//  Otherwise, find the TextView field within the layout
					text = (TextView) view.findViewById(this.textViewId);
				}
			} catch (ClassCastException e) {
				Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
				// Wraps the cast failure so a layout whose root is not a TextView fails with a
				// clear state error.
				throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
			}

			text.setText(getItemText(position));
			
			// Only the last list index is tinted, which is the position the constructor selects
			// when hiding it.
			if ((hideLast)&&(position == items.size() - 1)){
				if (!hasDefaultTextColor) {
					int color = text.getCurrentTextColor();
					// Skips a view that is already translucent, so the color restored later is
					// never the tint itself.
					if (color != translucentBlack) {
						defaultTextColor = color;
						hasDefaultTextColor = true;
					}
				}
				
				text.setTextColor(translucentBlack);
			} else {
				
				// Recycled views may still carry the tint, so other rows get the captured color
				// back; before any capture they keep their own color.
				if (hasDefaultTextColor) text.setTextColor(defaultTextColor);
			}

			return view;
		}

		private View createDropDownView(LayoutInflater inflater, int position, View convertView, ViewGroup parent, int resource) {
			View view;
			TextView text;

			if (convertView == null) {
				view = inflater.inflate(resource, parent, false);
			} else {
				view = convertView;
			}

			try {
				if (textViewId == 0) {
					//  If no custom field is assigned, assume the whole resource is a TextView
					text = (TextView) view;
				} else {
					//  Otherwise, find the TextView field within the layout
					text = (TextView) view.findViewById(textViewId);
				}
			} catch (ClassCastException e) {
				Log.e("ArrayAdapter", "You must supply a resource ID for a TextView");
				throw new IllegalStateException("ArrayAdapter requires the resource ID to be a TextView", e);
			}

			// Drop-down rows are never tinted, and the hidden item has no row because getCount
			// excludes it.
			text.setText(getDropDownText(position));

			return view;
		}

		public int getPosition(TT o) {
			// Uses equals; an item not in the list yields -1, which setSelectedItem passes
			// straight to setSelection.
			return items.indexOf(o);
		}
		
		@Override
		public long getItemId(int position) {
			// Item ids are just positions, so they change if the list is reordered.
			return position;
		}
		
	}
	
	public T getItem2(int position) {
		return adapter.getItem(position);
	}
	
	public T getSelectedItem() {
		// Reads the spinner's current position and looks it up in the full item list.
		return getItem2(spinner.getSelectedItemPosition());
	}
	
	public void setSelectedItem(T item){
		spinner.setSelection(adapter.getPosition(item));
	}
	
	public T getItem(int position) {
		return adapter.getItem(position);
	}

	/**
	 * getItem2, getItem and getItemAt all return the same adapter item; getSelected and select are
	 * aliases too.
	 */
	public T getItemAt(int position) {
		return adapter.getItem(position);
	}

	public T getSelected() {
		return getSelectedItem();
	}

	public void select(T item) {
		setSelectedItem(item);
	}
	
}
