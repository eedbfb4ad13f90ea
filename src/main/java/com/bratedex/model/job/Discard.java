package com.bratedex.model.job;

import java.sql.Date;

import org.parceler.Parcel;

/**
 * Fields stay public because Discard$$Parcelable reads and writes them directly.
 */
@Parcel
public class Discard {

    /**
     * Time the job was discarded
     */
    public Date time_discarded;
    /**
     * Reason for discarding
     */
    public String reason;


}
