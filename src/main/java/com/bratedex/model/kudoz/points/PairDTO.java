/*
 * Holds a pair string with two ints read from the JSON keys non-pro and pro.
 */
package com.bratedex.model.kudoz.points;

import com.google.gson.annotations.SerializedName;

public class PairDTO {
    public String pair;
    @SerializedName("non-pro")
    public int non_pro;
    public int pro;
}
