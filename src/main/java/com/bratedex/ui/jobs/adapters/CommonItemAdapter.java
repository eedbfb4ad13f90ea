/*
 * Supplies spinner text for CommonListItem entries: the closed spinner shows the item's title with
 * surrounding whitespace trimmed, and the drop-down shows its subtitle as is.
 */
package com.bratedex.ui.jobs.adapters;

import com.bratedex.ui.common.CommonListItem;
import com.bratedex.util.components.ArraySpinner;

public class CommonItemAdapter extends ArraySpinner.SpinnerItemAdapter<CommonListItem> {
    @Override
    public String getItemText(int position) {
        return super.getItem(position).title.trim();
    }

    @Override
    public String getDropDownText(int position) {
        return super.getItem(position).subtitle;
    }
}
