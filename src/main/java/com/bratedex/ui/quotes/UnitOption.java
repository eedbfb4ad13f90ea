/*
 * Pairs a rate unit code with its label; an empty code marks the placeholder.
 */
package com.bratedex.ui.quotes;

public class UnitOption {
    public UnitOption(String code, String label) {
        this.code = code;
        this.label = label;
    }

    public String code;
    public String label;
}
