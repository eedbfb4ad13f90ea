// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart): components.Legend.
package com.github.mikephil.charting.components;

/**
 * The chart's legend: a colour key (a square of form size) and the x label for each slice.
 */
public class Legend {

    public enum LegendPosition {
        ABOVE_CHART_CENTER,
        BELOW_CHART_CENTER
    }

    private LegendPosition position = LegendPosition.BELOW_CHART_CENTER;
    private float formSize = 8f;

    public void setPosition(LegendPosition position) {
        this.position = position;
    }

    public LegendPosition getPosition() {
        return position;
    }

    /** In dp; 0 draws no colour keys. */
    public void setFormSize(float size) {
        this.formSize = size;
    }

    public float getFormSize() {
        return formSize;
    }
}
