/*
 * Null-tolerant equality checks; objectsEqual calls equals only when both arguments are non-null.
 */
package com.bratedex.util;

import android.support.annotation.Nullable;

public class EqualityUtils {
    public static boolean objectsEqual(@Nullable Object a, @Nullable Object b) {
        if (a == null && b == null) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        return a.equals(b);
    }

    /**
     * Null and the empty string count as equal here, so (null, "") is true while (null, "a") is
     * false.
     */
    public static boolean stringsEqual(@Nullable String a, @Nullable String b) {
        if (a == null || b == null) {
            return EmptyUtils.isEmptyString(a) && EmptyUtils.isEmptyString(b);
        }
        return a.equals(b);
    }
}
