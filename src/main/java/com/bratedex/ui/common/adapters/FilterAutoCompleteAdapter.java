/*
 * Backs an auto-complete list with a LinkedHashMap from keys to display labels. The constructor
 * and rebuildItems copy the map's keys, in the map's iteration order, into items. Rows, getItem
 * and getLabel index into items and look each label up in the map. The filter rebuilds items on
 * each pass from the whole map, so the map stays the full source and items holds only the visible
 * subset.
 */
package com.bratedex.ui.common.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FilterAutoCompleteAdapter<T> extends BaseAdapter implements Filterable {
    final LayoutInflater inflater;
    /**
     * The filter and the rows read this map live. After changing the map, a caller must call
     * rebuildItems for the unfiltered list to show the change.
     */
    LinkedHashMap<T, String> map;
    List<T> items;
    FilterAutoCompleteAdapter<T>.ItemFilter filter = new ItemFilter();

    public FilterAutoCompleteAdapter(Context context, LinkedHashMap<T, String> map) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.map = map;

        rebuildItems();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * Resets items to every key, with no filter applied, and notifies observers. Any current
     * filter result is discarded.
     */
    public void rebuildItems() {
        this.items = new ArrayList<>(map.size());
        for (Map.Entry<T, String> entry : map.entrySet()) {
            this.items.add(entry.getKey());
        }
        this.notifyDataSetChanged();

    }

    @Override
    public int getCount() {
        if (items == null) return 0;
        return this.items.size();
    }

    @Override
    public T getItem(int position) {
        return this.items.get(position);
    }

    public String getLabel(int position) {
        // Position indexes the current items list, which may be filtered. The key is taken from
        // that list first, so a position from a filtered view still gives the right label.
        return this.map.get(this.items.get(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        T item = this.items.get(position);
        holder.label.setText(this.map.get(item));

        return convertView;
    }

    static class ViewHolder {
        @Bind(android.R.id.text1)
        TextView label;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }


    private class ItemFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            // Matching is a case-insensitive substring test, not a prefix test. For example,
            // typing "an" keeps both "Banana" and "Andes".
            String filterString = constraint.toString().toLowerCase();

            FilterResults results = new FilterResults();


            List<T> list = new ArrayList<>();


            for (Map.Entry<T, String> entry : map.entrySet()) {
                String item = entry.getValue();
                if (item.toLowerCase().contains(filterString)) {
                    list.add(entry.getKey());
                }
            }

            // Results hold keys, not labels, so after publishing, items again holds map keys.
            results.values = list;
            results.count = list.size();


            return results;

        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Replaces the visible list with the match list. When nothing matched, observers are
            // told the data is invalid rather than merely changed.
            items = (ArrayList<T>) results.values;

            if (results.count > 0) {
                notifyDataSetChanged();
            } else {
                notifyDataSetInvalidated();
            }
        }

    }
}
