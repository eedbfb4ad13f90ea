// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): data.Entry.
package com.github.mikephil.charting.data;

/**
 * One value of a data set, at an x index.
 */
public class Entry {
    private float val;
    private int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
