/*
 * Feeds an AutoCompleteTextView with titled values, showing each title and filtering by word
 * prefix. allItems holds the full list and items holds the visible one; both start as the same
 * list passed in. Each filter pass builds a new list from a snapshot of allItems and publishes it
 * into items. findValue maps the text in the input back to a value by exact title match against
 * allItems. Within this class, only publishResults sends refresh notifications.
 */
package com.bratedex.ui.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.bratedex.R;
import com.bratedex.ui.common.TitledValue;

import java.util.ArrayList;
import java.util.List;

public class TitledItemAdapter<T extends TitledValue<String>> extends ArrayAdapter implements Filterable {

    private final LayoutInflater inflater;
    /**
     * Public and reassignable. The filter copies it on every pass, so replacing it changes the
     * candidate pool for the next query.
     */
    public List<T> allItems;
    private List<T> items;
    /**
     * Guards the copies of allItems made during filtering, which runs on a worker thread rather
     * than the main thread.
     */
    private final Object lock = new Object();

    public TitledItemAdapter(Context context, List<T> items) {
        super(context, R.layout.simple_spinner_item_medium);
        this.inflater = LayoutInflater.from(context);
        this.allItems = items;
        this.items = items;
        // Turns off ArrayAdapter's automatic refresh after its own add, remove and clear calls.
        // Rows here come from this class's own lists, not ArrayAdapter's internal list.
        setNotifyOnChange(false);
    }

    @Override
    public Object getItem(int position) {
        return getEntry(position);
    }

    @Override
    public int getCount() {
        // items starts as the full list and is replaced by publishResults after each filter pass.
        return this.items.size();
    }

    public T getEntry(int position) {
        return this.items.get(position);
    }

    /**
     * Returns the value whose title equals the input text exactly, with case, searching the full
     * list rather than the filtered one. Empty input or no match gives "". Example: the text
     * "Paris" matches the title "Paris" but not "paris".
     */
    public String findValue(AutoCompleteTextView input) {
        String val = input.getText().toString();
        if (val.isEmpty()) {
            return "";
        }
        for (T tv : this.allItems) {
            if ((tv).getTitle().equals(val)) {
                return tv.getValue();
            }
        }
        return "";
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        TitledViewHolder holder;
        // Position indexes items, the currently filtered list.
        T entry = this.getEntry(position);


        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.simple_spinner_item_medium, parent, false);

            holder = new TitledViewHolder();
            holder.label = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (TitledViewHolder) convertView.getTag();
        }

        holder.label.setText(entry.getTitle());

        return convertView;
    }


    @Override
    public Filter getFilter() {
        // Each call returns a new Filter. All state lives in the adapter's fields, so separate
        // filter instances share the same lists.
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence prefix) {
                FilterResults results = new FilterResults();

                // Taken only when a caller has set allItems to null. The current visible list then
                // becomes the full list.
                if (allItems == null) {
                    synchronized (lock) {
                        allItems = new ArrayList<T>(items);
                    }
                }

                // A null or empty query restores a copy of the full list.
                if (prefix == null || prefix.length() == 0) {
                    ArrayList<T> list;
                    synchronized (lock) {
                        list = new ArrayList<T>(allItems);
                    }
                    results.values = list;
                    results.count = list.size();
                } else {
                    String prefixString = prefix.toString().toLowerCase();

                    ArrayList<T> values;
                    synchronized (lock) {
                        // Copying under the lock lets the matching loop run unlocked while other
                        // code may replace allItems.
                        values = new ArrayList<T>(allItems);
                    }

                    final int count = values.size();
                    final ArrayList<T> newValues = new ArrayList<T>();

                    for (int i = 0; i < count; i++) {
                        final T value = values.get(i);
                        final String valueText = value.getTitle().toLowerCase();

                        // First match against the whole, non-splitted value
                        if (valueText.startsWith(prefixString)) {
                            newValues.add(value);
                        } else {
                            // When the whole title does not start with the query, each
                            // space-separated word is tried as a prefix. Example: "yo" fails the
                            // whole title "new york" but matches the word "york", while "ork"
                            // matches neither.
                            final String[] words = valueText.split(" ");
                            final int wordCount = words.length;

                            // Start at index 0, in case valueText starts with space(s)
                            for (int k = 0; k < wordCount; k++) {
                                if (words[k].startsWith(prefixString)) {
                                    newValues.add(value);
                                    break;
                                }
                            }
                        }
                    }

                    results.values = newValues;
                    results.count = newValues.size();
                }


                return results;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                //noinspection unchecked
                items = (List<T>) results.values;
                // An empty match list invalidates the data set instead of reporting a change.
                if (results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                // Gives the chosen suggestion's title, which AutoCompleteTextView places in the
                // input and which findValue later matches. A null result gives an empty string.
                T tv = (T) resultValue;
                if (tv == null) return "";
                return tv.getTitle();
            }
        };
    }


    static class TitledViewHolder {
        public TextView label;
    }
}
