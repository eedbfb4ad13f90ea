package com.bratedex.util.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Span count is fixed at 1, but heights are still split by columnCount.
 */
public class AutoHeightLayoutManager extends GridLayoutManager {
    private int columnCount = 3;

    public AutoHeightLayoutManager(Context context) {
        super(context, 1);
    }

    @Override
    public RecyclerView.j a() {
        return adjustHeight(super.a());
    }

    @Override
    public RecyclerView.j a(Context context, AttributeSet attrs) {
        return adjustHeight(super.a(context, attrs));
    }

    @Override
    public RecyclerView.j a(ViewGroup.LayoutParams lp) {
        return adjustHeight(super.a(lp));
    }

    /**
     * Each item gets a third of the available height; e.g. 900 / 3 = 300, and 1000 / 3 = 333.33
     * rounds to 333.
     */
    private RecyclerView.j adjustHeight(RecyclerView.j obj) {
        double height = availableHeight();
        final double space = columnCount;
        height /= space;
        obj.height =  (int) Math.round(height);
        return obj;
    }

    private int availableHeight() {
        return A() - E() - C();
    }
}
