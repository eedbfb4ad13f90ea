/*
 * Holds quote eligibility as Gson reads it from meets_restrictions, messages and can_quote. The
 * Boolean fields stay null when their keys are absent, and QuoteEligibility$$Parcelable copies all
 * three through the getters and setters.
 */
package com.bratedex.model.job;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class QuoteEligibility {

    @SerializedName("meets_restrictions")
    private Boolean meetsRestrictions;

    /**
     * The list starts empty, so getMessages returns an empty list rather than null until
     * setMessages replaces it, and setMessages also accepts null.
     */
    @SerializedName("messages")
    private List<String> messages = new ArrayList<String>();

    @SerializedName("can_quote")
    private Boolean canQuote;

    public Boolean getMeetsRestrictions() {
        return meetsRestrictions;
    }

    public void setMeetsRestrictions(Boolean meetsRestrictions) {
        this.meetsRestrictions = meetsRestrictions;
    }

    public Boolean getCanQuote() {
        return canQuote;
    }

    public void setCanQuote(Boolean canQuote) {
        this.canQuote = canQuote;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }
}
