/*
 * Holds an id, disc_spec_id, with two ints read from the JSON keys non-pro and pro.
 */
package com.bratedex.model.kudoz.points;

import com.google.gson.annotations.SerializedName;

public class DiscSpecDTO {
    public int disc_spec_id;
    @SerializedName("non-pro")
    public int non_pro;
    public int pro;
}
