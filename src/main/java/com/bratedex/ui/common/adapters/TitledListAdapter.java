/*
 * getItemText returns the item's label with surrounding whitespace trimmed, while getDropDownText
 * returns its tag unchanged.
 */
package com.bratedex.ui.common.adapters;

import com.bratedex.ui.common.SpinnerItem;
import com.bratedex.util.components.ArraySpinner.SpinnerItemAdapter;

public class TitledListAdapter<T> extends SpinnerItemAdapter<SpinnerItem<T>> {

    @Override
    public String getItemText(int position) {
        return getItem(position).label.trim();
    }

    @Override
    public String getDropDownText(int position) {
        return getItem(position).tag;
    }
}
