package com.bratedex.util;

import java.text.NumberFormat;

/**
 * Counts and ids as they appear in notification texts and parameters.
 */
public class QuantityFormatter {

    /**
     * The count with the default locale's digit grouping, e.g. 1234 becomes "1,234".
     */
    public static String format(int quantity) {
        return NumberFormat.getIntegerInstance().format(quantity);
    }

    /**
     * Reads an id from a notification parameter. Brackets and spaces around it (as in "[12, 14]")
     * are ignored; a value that is not a number gives 0.
     */
    public static int parseId(String value) {
        if (value == null) {
            return 0;
        }
        String digits = value.replace("[", "").replace("]", "").split(",", -1)[0].trim();
        try {
            return Integer.parseInt(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
