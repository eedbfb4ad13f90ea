/*
 * Holds the meta block of a job posting. Gson fills quoteEligibility from quote_eligibility, and
 * fills the public quote_email and discard fields under their own names.
 */
package com.bratedex.model.job;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class Meta {

    @SerializedName("quote_eligibility")
    private QuoteEligibility quoteEligibility;

    public String quote_email;

    public Discard discard;

    public QuoteEligibility getQuoteEligibility() {
        return quoteEligibility;
    }

    public void setQuoteEligibility(QuoteEligibility quoteEligibility) {
        this.quoteEligibility = quoteEligibility;
    }
}
