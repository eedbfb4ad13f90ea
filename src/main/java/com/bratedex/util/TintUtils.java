/*
 * Tints drawables with a color, given either as a color resource id or as a resolved color int.
 * API 21, and API 22 with animated vectors, are handled separately.
 */
package com.bratedex.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

public class TintUtils {

    public static Drawable tintDrawable(Context context, int drawableId, int colorId) {
        // mutate() keeps the tint off other drawables loaded from the same resource, which
        // otherwise share state.
        Drawable result = ContextCompat.getDrawable(context, drawableId).mutate();
        DrawableCompat.setTint(result, ContextCompat.getColor(context, colorId));
        return result;
    }

    public static Drawable tintDrawable(Drawable src, int colorId, Context context) {
        return tintDrawable(src, ContextCompat.getColor(context, colorId));
    }

    public static Drawable tintDrawable(Drawable src, int color) {
        // A null drawable passes through as null.
        if (src == null) return null;
        // API 21, and API 22 with an AnimatedVectorDrawable, get a tint list set on the drawable itself instead of a wrapped copy
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP ||
                (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 && src instanceof AnimatedVectorDrawable)) {
            DrawableCompat.setTintList(src.mutate(), ColorStateList.valueOf(color));
            return src;
        } else {
            // On other API levels the tint goes through DrawableCompat.wrap of the mutated
            // drawable.
            DrawableCompat.setTint(DrawableCompat.wrap(src.mutate()), color);
            return src;
        }
    }
}
