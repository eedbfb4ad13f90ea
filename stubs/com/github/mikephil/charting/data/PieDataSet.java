// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): data.PieDataSet.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

/**
 * The slices of a pie chart: one entry per slice, coloured by position (colours repeat when there
 * are fewer colours than entries).
 */
public class PieDataSet {
    private final List<Entry> yVals;
    private final String label;
    private List<Integer> colors = new ArrayList<>();

    public PieDataSet(List<Entry> yVals, String label) {
        this.yVals = yVals == null ? new ArrayList<Entry>() : yVals;
        this.label = label;
        colors.add(Color.rgb(140, 234, 255));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public List<Entry> getYVals() {
        return yVals;
    }

    public int getEntryCount() {
        return yVals.size();
    }

    public String getLabel() {
        return label;
    }

    public float getYValueSum() {
        float sum = 0;
        for (Entry entry : yVals) {
            sum += Math.abs(entry.getVal());
        }
        return sum;
    }
}
