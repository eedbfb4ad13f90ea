package com.bratedex.util;

import java.util.Collection;
import java.util.Date;

public class EmptyUtils {
    public static boolean isEmpty(Collection collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmptyString(String string) {
        return string == null || string.length() == 0;
    }

    public static boolean isNullOrZero(Number value) {
        // A zero of any Number type matches, compared through its double value.
        return value == null || value.doubleValue() == 0;
    }

    public static boolean isNullOrEpoch(Date date) {
        return date == null || date.getTime() == 0;
    }
}
