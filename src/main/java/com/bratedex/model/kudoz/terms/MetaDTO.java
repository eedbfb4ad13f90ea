/*
 * Holds three nullable Long counters, which MetaDTO$$Parcelable copies as a presence int plus a
 * long each.
 */
package com.bratedex.model.kudoz.terms;

import org.parceler.Parcel;

@Parcel
public class MetaDTO {
    public Long result_start;
    public Long result_end;
    public Long results_total;
}
