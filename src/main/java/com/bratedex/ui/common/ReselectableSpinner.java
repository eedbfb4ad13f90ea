/*
 * Spinner that ignores any selection of a CommonListItem row whose selectable flag is false, and
 * tells its listener about each accepted setSelection call, including a repeat of the current
 * position. The listener is kept only in this class's field and is not handed to the superclass,
 * so setSelection is what calls it.
 */
package com.bratedex.ui.common;

import android.content.Context;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.AdapterView;

public class ReselectableSpinner extends AppCompatSpinner {

    AdapterView.OnItemSelectedListener itemSelectedListener;

    public ReselectableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setSelection(int position) {
        // Rows of other types are always accepted.
        Object item = getItemAtPosition(position);
        if (item != null && item instanceof CommonListItem && !((CommonListItem) item).selectable)
            return;

        super.setSelection(position);
        // Notify the listener even when the same position is selected again
        if (position == getSelectedItemPosition() && itemSelectedListener != null)
            itemSelectedListener.onItemSelected(this, null, position, 0);
    }

    @Override
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.itemSelectedListener = listener;
    }
}
