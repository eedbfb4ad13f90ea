/*
 * A contest record mapped from Firebase, which ignores extra properties and skips the @Exclude
 * members, and packed into Parcels by Contest$$Parcelable. Four epoch-millisecond timestamps drive
 * the phase checks.
 */
package com.bratedex.model.contests;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.parceler.Parcel;

@IgnoreExtraProperties
@Parcel
public class Contest {

    public long end_date;
    public long end_entries_date;
    public long end_voting_date;
    public long start_date;

    public String language;
    @Exclude
    public String languageStr;
    public String source_text;
    public String source_url;
    public String text_source;

    public String title;
    public Boolean closed;
    public String closeReason;

    @Exclude
    public String id;


    /**
     * Needed by Firebase mapping and by Contest$$Parcelable.read, which builds the object with new
     * Contest() and then sets its fields.
     */
    public Contest(){};

    /**
     * Stores each Date as epoch milliseconds; start_date is not set and stays 0, and a null Date
     * throws NullPointerException.
     */
    public Contest(String title, String sourceText, String originalLang, Date endDate, Date entriesEndDate, Date votesEndDate) {
        this.title = title;
        this.source_text = sourceText;
        this.language = originalLang;
        this.end_date = endDate.getTime();
        this.end_entries_date = entriesEndDate.getTime();
        this.end_voting_date = votesEndDate.getTime();
    }

    @Exclude
    public boolean isNewEntriesAllowed() {
        // Epoch milliseconds are the same in every time zone, so the UTC calendar just supplies
        // the current instant.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        return end_entries_date >= cal.getTimeInMillis();
    }

    @Exclude
    public boolean isVotingAllowed() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = cal.getTimeInMillis();
        // Both bounds are inclusive: with end_entries_date at 1000 and now at 1000, this check and
        // isNewEntriesAllowed are both true.
        return now <= end_voting_date && now >= end_entries_date;
    }

    @Exclude
    public boolean isVotingEndedButContestsNot() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = cal.getTimeInMillis();
        return now > end_voting_date && now < end_date;
    }

    @Exclude
    public boolean showAllEntries() {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = cal.getTimeInMillis();

        return now > end_entries_date && now < end_date;
    }

}
