/*
 * Holds one job quote as Gson reads it. The SerializedName annotations map snake_case keys such as
 * job_posting_id onto camelCase fields. The class is plain state with getters and setters.
 * JobQuoteItem's constructor reads it to build display strings. Wrapper types such as Integer and
 * Boolean let absent keys stay null instead of becoming zero or false, so readers must check them
 * before unboxing. notes starts as an empty list and stays non-null unless it is replaced through
 * setNotes or by a null value in the input.
 */
package com.bratedex.model.quote;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.Rate;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JobQuoteDTO {

	/**
	 * Nullable; JobQuoteItem unboxes it into a long, so a null id there throws
	 * NullPointerException.
	 */
	private Integer id;

	/**
	 * Also unboxed by JobQuoteItem into an int jobId, with the same null rule as id.
	 */
	@SerializedName("job_posting_id")
	private Integer jobPostingId;

	@SerializedName("job_posting_link")
	private String jobPostingLink;

	@SerializedName("self_link")
	private String selfLink;

	@SerializedName("quoter_uuid")
	private String quoterUuid;

	@SerializedName("submitted_at")
	private Date submittedAt;

	private String title;

	private String message;

	/**
	 * Kept raw by JobQuoteItem as language_src and also passed to AppUtils.formatLanguageCode for
	 * the displayed label.
	 */
	@SerializedName("language_pair")
	private String languagePair;

	@SerializedName("pricing_info")
	private String pricingInfo;

	/**
	 * When null, JobQuoteItem shows an empty completion date instead of formatting it.
	 */
	@SerializedName("proposed_completion_time")
	private Date proposedCompletionTime;

	@SerializedName("timing_info")
	private String timingInfo;

	/**
	 * These four Boolean flags have three states: null (key absent), true and false.
	 */
	@SerializedName("show_full_name")
	private Boolean showFullName;

	@SerializedName("show_email")
	private Boolean showEmail;

	@SerializedName("show_phone")
	private Boolean showPhone;

	@SerializedName("show_cv")
	private Boolean showCv;

	/**
	 * Amount, currency and unit on the rate may each be null; JobQuoteItem appends only the parts
	 * that are present.
	 */
	private Rate rate;

	/**
	 * Gson matches enum constants by name, here undecided, accepted or declined; an unrecognised
	 * value leaves the field null.
	 */
	private QuoteStatus status;

	/**
	 * Initialised so a response without a notes key still yields an empty, non-null list.
	 */
	@SerializedName("notes")
	private List<Note> notes = new ArrayList<Note>();

    /**
     * Has no SerializedName, so the JSON key must match the field name sample_translation exactly.
     */
    public String sample_translation;

	public QuoteStatus getStatus() {
		return status;
	}

	public void setStatus(QuoteStatus status) {
		this.status = status;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getJobPostingId() {
		return jobPostingId;
	}

	public void setJobPostingId(Integer jobPostingId) {
		this.jobPostingId = jobPostingId;
	}

	public String getSelfLink() {
		return selfLink;
	}

	public void setSelfLink(String selfLink) {
		this.selfLink = selfLink;
	}

	public String getJobPostingLink() {
		return jobPostingLink;
	}

	public void setJobPostingLink(String jobPostingLink) {
		this.jobPostingLink = jobPostingLink;
	}

	public String getQuoterUuid() {
		return quoterUuid;
	}

	public void setQuoterUuid(String quoterUuid) {
		this.quoterUuid = quoterUuid;
	}

	public Date getSubmittedAt() {
		return submittedAt;
	}

	public void setSubmittedAt(Date submittedAt) {
		this.submittedAt = submittedAt;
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
		return languagePair;
	}

	public void setLanguagePair(String languagePair) {
		this.languagePair = languagePair;
	}

	public Rate getRate() {
		return rate;
	}

	public void setRate(Rate rate) {
		this.rate = rate;
	}

	public String getPricingInfo() {
		return pricingInfo;
	}

	public void setPricingInfo(String pricingInfo) {
		this.pricingInfo = pricingInfo;
	}

	public Date getProposedCompletionTime() {
		return proposedCompletionTime;
	}

	public void setProposedCompletionTime(Date proposedCompletionTime) {
		this.proposedCompletionTime = proposedCompletionTime;
	}

	public String getTimingInfo() {
		return timingInfo;
	}

	public void setTimingInfo(String timingInfo) {
		this.timingInfo = timingInfo;
	}

	public Boolean getShowFullName() {
		return showFullName;
	}

	public void setShowFullName(Boolean showFullName) {
		this.showFullName = showFullName;
	}

	public Boolean getShowEmail() {
		return showEmail;
	}

	public void setShowEmail(Boolean showEmail) {
		this.showEmail = showEmail;
	}

	public Boolean getShowPhone() {
		return showPhone;
	}

	public void setShowPhone(Boolean showPhone) {
		this.showPhone = showPhone;
	}

	public Boolean getShowCv() {
		return showCv;
	}

	public void setShowCv(Boolean showCv) {
		this.showCv = showCv;
	}

	/**
	 * Returns the stored list itself, so changes made by a caller show up in this object.
	 */
	public List<Note> getNotes() {
		return notes;
	}

	/**
	 * Stores the given reference as is; passing null makes getNotes return null.
	 */
	public void setNotes(List<Note> notes) {
		this.notes = notes;
	}

}
