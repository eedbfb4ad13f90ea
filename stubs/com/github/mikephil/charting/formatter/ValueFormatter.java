// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): formatter.ValueFormatter.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;

/**
 * Writes the value drawn on a slice (a percentage when the chart uses percent values).
 */
public interface ValueFormatter {
    String getFormattedValue(float value, Entry entry, int dataSetIndex);
}
