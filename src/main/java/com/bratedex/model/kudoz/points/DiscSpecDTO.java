package com.bratedex.model.kudoz.points;

import com.google.gson.a.c;

public class DiscSpecDTO {
    public int disc_spec_id;
    /**
     * The key "non-pro" has a hyphen, which a Java field name cannot hold.
     */
    @c(a = "non-pro")
    public int non_pro;
    public int pro;
}
