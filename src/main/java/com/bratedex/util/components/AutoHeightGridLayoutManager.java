package com.bratedex.util.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Fixed-height grid: each new child params gets a height derived from the manager's own size.
 */
public class AutoHeightGridLayoutManager extends GridLayoutManager {
    public AutoHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean g() {
        return false;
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

    @Override
    public boolean a(RecyclerView.j lp) {
        return super.a(lp);
    }

    private RecyclerView.j adjustHeight(RecyclerView.j obj) {
        // Height is (z() - F() - G()) / b(), rounded to the nearest int; e.g. 1000 over 3 gives
        // 333.33, stored as 333.
        double height = availableHeight();
        final double space = b();
        height /= space;
        obj.height =  (int) Math.round(height);
        return obj;
    }

    private int availableHeight() {
        return z() - F() - G();
    }
}
