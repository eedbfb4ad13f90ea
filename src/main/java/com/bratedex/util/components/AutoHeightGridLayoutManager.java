/*
 * A grid layout manager that refuses vertical scrolling and gives each child a height equal to the
 * usable width divided by the span count, so a one-span cell comes out about as tall as a column
 * is wide. All three layout-param factories pass their result through adjustHeight, which reads
 * the manager's width at that moment, so the height follows whatever width the manager has when
 * the params are created.
 */
package com.bratedex.util.components;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class AutoHeightGridLayoutManager extends GridLayoutManager {
    public AutoHeightGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        // Returning false means vertical drags are not scrolled by this manager, leaving them to
        // any enclosing scrolling view.
        return false;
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

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        return super.checkLayoutParams(lp);
    }

    private RecyclerView.LayoutParams adjustHeight(RecyclerView.LayoutParams obj) {
        // Height is the width left inside the start and end padding divided by the span count,
        // rounded to the nearest int; e.g. 1000 over 3 gives 333.33, stored as 333.
        double height = availableHeight();
        final double space = getSpanCount();
        height /= space;
        obj.height =  (int) Math.round(height);
        return obj;
    }

    private int availableHeight() {
        // Despite the name, this measures horizontal space: the width less start and end padding,
        // which adjustHeight divides into one cell height.
        return getWidth() - getPaddingStart() - getPaddingEnd();
    }
}
