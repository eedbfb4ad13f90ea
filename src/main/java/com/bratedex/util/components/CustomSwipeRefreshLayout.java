/*
 * A swipe-to-refresh container whose pull gate comes from an owner-supplied callback when one is
 * set, falling back to the stock check otherwise.
 */
package com.bratedex.util.components;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * Lets the owner decide, through a callback, the result of canChildScrollUp().
 */
public class CustomSwipeRefreshLayout extends SwipeRefreshLayout {

    private CanChildScrollUpCallback canChildScrollUpCallback;

    public CustomSwipeRefreshLayout(Context context) {
        super(context);
    }

    public CustomSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface CanChildScrollUpCallback {
        boolean canChildScrollUp();
    }

    /**
     * Passing null restores the default canChildScrollUp behaviour.
     */
    public void setCanChildScrollUpCallback(CanChildScrollUpCallback canChildScrollUpCallback) {
        this.canChildScrollUpCallback = canChildScrollUpCallback;
    }

    @Override
    public boolean canChildScrollUp() {
        // When the callback answers true, the content is treated as not at its top, so the pull
        // gesture does not start a refresh.
        if (canChildScrollUpCallback != null) {
            return canChildScrollUpCallback.canChildScrollUp();
        }
        return super.canChildScrollUp();
    }
}
