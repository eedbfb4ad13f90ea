/*
 * Wraps a single visibility code string; the two constants give the predefined code values.
 */
package com.bratedex.model.linkedIn;

public class Visibility {
    public static final String ANYONE = "anyone";
    public static final String CONNECTIONS_ONLY = "connections-only";

    public String code;

    /**
     * The no-argument constructor leaves code null.
     */
    public Visibility() {
    }

    public Visibility(String code) {
        this.code = code;
    }
}
