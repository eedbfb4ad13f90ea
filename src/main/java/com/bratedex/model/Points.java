/*
 * A small display item whose type field tells apart a titled place entry (PLACE), a rate entry
 * with two values (RATES), and a default of 2 set by the no-argument constructor.
 */
package com.bratedex.model;

public class Points {

    public static final int PLACE = 0;
    public static final int RATES = 1;

    public int type;
    public String title;
    public int value;
    public int valuePro;

    public Points() {
        // 2 matches neither constant, so an object built this way counts as neither a place nor a
        // rate entry.
        this.type = 2;
    }

    public Points(String title) {
        this.title = title;
        this.type = PLACE;
    }

    public Points(String title, int valuePro, int value) {
        this.title = title;
        this.value = value;
        this.valuePro = valuePro;
        this.type = RATES;
    }
}
