/*
 * A plain data holder for a quote: title, message, language pair, a Rate, pricing and timing text,
 * a completion time, four visibility flags and a validity flag. Fields are set and read only
 * through getters and setters, except sample_translation, which is public.
 */
package com.bratedex.model;

public class Quote {

    /**
     * The only public field, with no getter or setter, so callers read and write it directly.
     */
    public String sample_translation;
    private String title;
    private String message;
    private String language_pair;
    private Rate rate;
    private String pricing_info;
    private String proposed_completion_time;
    private String timing_info;
    /**
     * The show_* flags are Boolean objects with no default, so their getters return null until
     * they are set.
     */
    private Boolean show_full_name;
    private Boolean show_email;
    private Boolean show_phone;
    private Boolean show_cv;
    private Boolean valid;

    public Quote() {
        // A new quote counts as valid; only setValid changes that, and setValid(null) makes
        // isValid return null.
        valid = true;
    }

    public Boolean isValid() {
        return valid;
    }

    public void setValid(Boolean valid) {
        this.valid = valid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLanguagePair() {
        return language_pair;
    }

    public void setLanguagePair(String language_pair) {
        this.language_pair = language_pair;
    }

    public Rate getRate() {
        return rate;
    }

    public void setRate(Rate rate) {
        this.rate = rate;
    }

    public String getPricingInfo() {
        return pricing_info;
    }

    public void setPricingInfo(String pricing_info) {
        this.pricing_info = pricing_info;
    }

    public String getProposedCompletionTime() {
        return proposed_completion_time;
    }

    public void setProposedCompletionTime(String proposed_completion_time) {
        this.proposed_completion_time = proposed_completion_time;
    }

    public String getTimingInfo() {
        return timing_info;
    }

    public void setTimingInfo(String timing_info) {
        this.timing_info = timing_info;
    }

    public Boolean getShowFullName() {
        return show_full_name;
    }

    public void setShowFullName(Boolean show_full_name) {
        this.show_full_name = show_full_name;
    }

    public Boolean getShowEmail() {
        return show_email;
    }

    public void setShowEmail(Boolean show_email) {
        this.show_email = show_email;
    }

    public Boolean getShowPhone() {
        return show_phone;
    }

    public void setShowPhone(Boolean show_phone) {
        this.show_phone = show_phone;
    }

    public Boolean getShowCv() {
        return show_cv;
    }

    public void setShowCv(Boolean show_cv) {
        this.show_cv = show_cv;
    }

}
