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
        // Only an Integer zero matches: equals(0) boxes to Integer, so 0L or 0.0 return false.
        return value == null || value.equals(0);
    }

    public static boolean isNullOrEpoch(Date date) {
        return date == null || date.getTime() == 0;
    }
}
