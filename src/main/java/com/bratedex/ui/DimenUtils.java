/*
 * Static helpers that convert density-independent units to pixels from a Context, Resources or
 * DisplayMetrics, read screen width and dimension resources, and classify the screen by its
 * smallest width and its orientation.
 */
package com.bratedex.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class DimenUtils {

    public static int dpToPx(Context ctx, int dp) {
        return dpToPx(ctx.getResources(), dp);
    }

    public static int dpToPx(Resources res, int dp) {
        return dpToPx(res.getDisplayMetrics(), dp);
    }

    public static int dpToPx(DisplayMetrics dm, int dp) {
        int density = dm.densityDpi;
        // The dp value is scaled by densityDpi over the 160 dpi baseline and then rounded: at 420
        // dpi, 10dp gives 10 × 2.625 = 26.25, which rounds to 26 px.
        return Math.round(dp * (density / 160f));
    }

    public static int getScreenWidth(Context ctx) {
        return ctx.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDimensionPx(Resources res, int id) {
        return res.getDimensionPixelSize(id);
    }

    /**
     * Tablets are screens whose shorter side is at least 600dp.
     */
    public static boolean isTablet(Resources res) {
        return res.getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static boolean isLandscape(Resources res) {
        return res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }
}
