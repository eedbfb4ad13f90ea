/*
 * A one-span grid layout manager that makes each child a third of the usable vertical height, so
 * three rows fill the visible area. Every layout-param factory routes through adjustHeight, which
 * reads the manager's current height when the params are created.
 */
package com.bratedex.util.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AutoHeightLayoutManager extends GridLayoutManager {
    /**
     * This is the divisor for row height; it is private and never reassigned in this class, e.g.
     * 900 px of usable height gives rows of 300 px.
     */
    private int columnCount = 3;

    public AutoHeightLayoutManager(Context context) {
        // A span count of 1 puts one item per row, so the grid behaves like a vertical list.
        super(context, 1);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return adjustHeight(super.generateDefaultLayoutParams());
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attrs) {
        return adjustHeight(super.generateLayoutParams(context, attrs));
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams lp) {
        return adjustHeight(super.generateLayoutParams(lp));
    }

    private RecyclerView.LayoutParams adjustHeight(RecyclerView.LayoutParams obj) {
        double height = availableHeight();
        final double space = columnCount;
        height /= space;
        obj.height =  (int) Math.round(height);
        return obj;
    }

    private int availableHeight() {
        return getHeight() - getPaddingBottom() - getPaddingTop();
    }
}
