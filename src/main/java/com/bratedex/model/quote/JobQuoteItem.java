/*
 * Turns a JobQuoteDTO into display-ready strings and carries them through Android parcels. The
 * constructor resolves codes through the lookup maps, replaces missing optional values with empty
 * strings and converts notes into QuoteNote objects. The public fields and the no-argument
 * constructor are what JobQuoteItem$$Parcelable reads and writes directly.
 */
package com.bratedex.model.quote;

import com.bratedex.model.user.User;
import com.bratedex.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class JobQuoteItem {

    public ArrayList<QuoteNote> notes;
    public String sample_translation;
    public String message;
    public String title;
    public String rate;
    public String language;
    public String language_src;
    public String pricingInfo;
    public String completionDate;
    public String completionInfo;
    public int jobId;

    public String jobUrl;
    public long id;
    public String date;
    public String status;

    /**
     * units maps rate unit codes to friendly labels, langs feeds AppUtils.formatLanguageCode, and
     * users, keyed by sender uuid, names note authors.
     */
    public JobQuoteItem(JobQuoteDTO src, HashMap<String, String> units, HashMap<String, String> langs, HashMap<String, User> users) {
        title = src.getTitle();
        id = src.getId();
        sample_translation = src.sample_translation;
        jobId = src.getJobPostingId();
        jobUrl = src.getJobPostingLink();
        message = src.getMessage();

        // Optional text fields become empty strings instead of null, so views can show them
        // directly.
        if (src.getProposedCompletionTime() == null) {
            completionDate = "";
        } else {
            completionDate = AppUtils.fullDateTimeFormat.format(src.getProposedCompletionTime());
        }

        if (src.getTimingInfo() != null)
            completionInfo = src.getTimingInfo();
        else
            completionInfo = "";

        date = "Submitted: " + AppUtils.formatTimeOrDate(src.getSubmittedAt());
        language = "Language: " + AppUtils.formatLanguageCode(src.getLanguagePair(), langs);
        language_src = src.getLanguagePair();

        // The label is wrapped in b tags for HTML display; for example, accepted gives "Status:
        // <b>Accepted</b>".
        if (src.getStatus() != null)
            status = "Status: <b>" + src.getStatus().getDescription() + "</b>";
        else status = "";

        // Parts are appended only when present: amount 12.5, currency "usd" and unit "word" mapped
        // to "Per Word" give "$ 12.5 USD per word".
        rate = "";
        if (src.getRate() != null) {
            if (src.getRate().getAmount() != null) {
                rate += "$ " + src.getRate().getAmount() + " ";
            }

            if (src.getRate().getCurrency() != null) {
                rate += src.getRate().getCurrency().toUpperCase();
            }

            if (src.getRate().getUnit() != null) {
                String unit = src.getRate().getUnit();
                String unit_friendly = units.get(unit);
                // An unknown unit code is shown as the raw code, without lowercasing.
                if (unit_friendly == null) {
                    rate += " " + unit;
                } else {
                    rate += " " + unit_friendly.toLowerCase();
                }
            }
        }

        if (src.getPricingInfo() != null) {
            pricingInfo = src.getPricingInfo();
        } else {
            pricingInfo = "";
        }

        // The cast needs the DTO's list to be an ArrayList; a null or empty list leaves this.notes
        // null, which the parcel writes as -1.
        ArrayList<Note> notes = (ArrayList<Note>) src.getNotes();
        if (notes != null && !notes.isEmpty()) {
            this.notes = new ArrayList<QuoteNote>(notes.size());
            for (Note note : src.getNotes()) {
                this.notes.add(new QuoteNote(note, users));
            }
        }
    }

    public JobQuoteItem() {
    }
}
