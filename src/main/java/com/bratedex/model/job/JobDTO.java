package com.bratedex.model.job;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.ContactInfo;
import com.bratedex.model.Rate;
import com.bratedex.model.common.Links;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

/**
 * Job model, also sent through Android parcels by JobDTO$$Parcelable. That class calls new
 * JobDTO() and goes through the getters and setters below, so the no-argument constructor and the
 * accessor names must stay. The list fields start empty, but their setters accept null and the
 * parcel reader passes null for a negative count, so a list can still be null.
 */
@Parcel
public class JobDTO {

    /**
     * Job ID
     */
    private Integer id;
    /**
     * Job web URL
     */
    @SerializedName("web_url")
    private String webUrl;
    /**
     * Type of job
     */
    private String type;
    /**
     * Summary of the job
     */
    private String summary;
    /**
     * Full job description
     */
    private String description;
    /**
     * Time the job was posted
     */
    @SerializedName("time_posted")
    private Date timePosted;
    /**
     * Time the job expires
     */
    @SerializedName("time_expires")
    private Date timeExpires;
    /**
     * Delivery deadline
     */
    @SerializedName("delivery_deadline")
    private Date deliveryDeadline;
    /**
     * Language pairs for the job
     */
    @SerializedName("language_pairs")
    private List<String> languagePairs = new ArrayList<String>();
    /**
     * Volume amount
     */
    @SerializedName("volume_amount")
    private Integer volumeAmount;
    /**
     * Volume unit
     */
    @SerializedName("volume_unit")
    private String volumeUnit;
    /**
     * Confidentiality level of the job
     */
    private Confidentiality confidentiality;
    /**
     * Discipline specialization ID
     */
    @SerializedName("disc_spec_id")
    private Integer discSpecId;
    /**
     * Other discipline
     */
    @SerializedName("disc_other")
    private String discOther;
    /**
     * Language service IDs for the job
     */
    @SerializedName("language_service_ids")
    private List<Integer> languageServiceIds = new ArrayList<Integer>();
    /**
     * Preferred contact method
     */
    @SerializedName("contact_method")
    private String contactMethod;
    /**
     * Contact info for the job
     */
    @SerializedName("contact_info")
    private ContactInfo contactInfo;
    /**
     * Software IDs for the job
     */
    @SerializedName("software_ids")
    private List<Integer> softwareIds = new ArrayList<Integer>();
    /**
     * Offered rate for job
     */
    @SerializedName("offered_rate")
    private Rate offeredRate;
    /**
     * Payment notes
     */
    @SerializedName("payment_notes")
    private String paymentNotes;
    /**
     * Link to the Blueboard entry for the job
     */
    @SerializedName("blueboard_link")
    private String blueboardLink;
    /**
     * Average LWA rating on Blueboard
     */
    @SerializedName("blueboard_avg_lwa")
    private String blueboardAvgLwa;
    /**
     * A set of links related to the resource this model represents.
     */
    @SerializedName("_links")
    private Links links;

    /**
     * Provider requirements
     */
    @SerializedName("provider_requirements")
    private ProviderRequirements provider_requirements;

    /**
     * Text excerpt
     */
    private String text_excerpt;

    /**
     * Kept as a Boolean so that unset can differ from false in the field; the getter hides that
     * difference.
     */
    private Boolean text_excerpt_require_translation;

    public String getText_excerpt() {
        return text_excerpt;
    }

    public void setText_excerpt(String text_excerpt) {
        this.text_excerpt = text_excerpt;
    }

    public Boolean getText_excerpt_require_translation() {
        // Never returns null. The parcel writer uses this getter too, so an unset value is
        // parceled as false and reads back as false.
        if (text_excerpt_require_translation == null) return false;
        return text_excerpt_require_translation;
    }

    public void setText_excerpt_require_translation(Boolean text_excerpt_require_translation) {
        this.text_excerpt_require_translation = text_excerpt_require_translation;
    }

    /**
     * Job ID
     */
    public Integer getId() {
        // May be null; the parcel stores it behind a null marker.
        return id;
    }

    /**
     * Job ID
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Job web URL
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Job web URL
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Type of job
     */
    public String getType() {
        return type;
    }

    /**
     * Type of job
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Summary of the job
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Summary of the job
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * Full job description
     */
    public String getDescription() {
        return description;
    }

    /**
     * Full job description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Time the job was posted
     */
    public Date getTimePosted() {
        // Returns the stored Date itself, so mutating it changes this job. The same holds for the
        // other Date getters.
        return timePosted;
    }

    /**
     * Time the job was posted
     */
    public void setTimePosted(Date timePosted) {
        this.timePosted = timePosted;
    }

    /**
     * Time the job expires
     */
    public Date getTimeExpires() {
        return timeExpires;
    }

    /**
     * Time the job expires
     */
    public void setTimeExpires(Date timeExpires) {
        this.timeExpires = timeExpires;
    }

    /**
     * Delivery deadline
     */
    public Date getDeliveryDeadline() {
        return deliveryDeadline;
    }

    /**
     * Delivery deadline
     */
    public void setDeliveryDeadline(Date deliveryDeadline) {
        this.deliveryDeadline = deliveryDeadline;
    }

    /**
     * Language pairs for the job
     */
    public List<String> getLanguagePairs() {
        // Returns the live list, not a copy; changes made through it change this job. The same
        // holds for the other list getters.
        return languagePairs;
    }

    /**
     * Language pairs for the job
     */
    public void setLanguagePairs(List<String> languagePairs) {
        // Accepts null; the parcel reader passes null when it reads a negative count.
        this.languagePairs = languagePairs;
    }

    /**
     * Volume amount
     */
    public Integer getVolumeAmount() {
        // The amount has no meaning without getVolumeUnit().
        return volumeAmount;
    }

    /**
     * Volume amount
     */
    public void setVolumeAmount(Integer volumeAmount) {
        this.volumeAmount = volumeAmount;
    }

    /**
     * Volume unit
     */
    public String getVolumeUnit() {
        return volumeUnit;
    }

    /**
     * Volume unit
     */
    public void setVolumeUnit(String volumeUnit) {
        this.volumeUnit = volumeUnit;
    }

    /**
     * Discipline specialization ID
     */
    public Integer getDiscSpecId() {
        return discSpecId;
    }

    /**
     * Discipline specialization ID
     */
    public void setDiscSpecId(Integer discSpecId) {
        this.discSpecId = discSpecId;
    }

    /**
     * Other discipline
     */
    public String getDiscOther() {
        return discOther;
    }

    /**
     * Other discipline
     */
    public void setDiscOther(String discOther) {
        this.discOther = discOther;
    }

    /**
     * Language service IDs for the job
     */
    public List<Integer> getLanguageServiceIds() {
        return languageServiceIds;
    }

    /**
     * Language service IDs for the job
     */
    public void setLanguageServiceIds(List<Integer> languageServiceIds) {
        this.languageServiceIds = languageServiceIds;
    }

    /**
     * Preferred contact method
     */
    public String getContactMethod() {
        return contactMethod;
    }

    /**
     * Preferred contact method
     */
    public void setContactMethod(String contactMethod) {
        this.contactMethod = contactMethod;
    }

    /**
     * Contact info for the job
     */
    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    /**
     * Contact info for the job
     */
    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * Software IDs for the job
     */
    public List<Integer> getSoftwareIds() {
        return softwareIds;
    }

    /**
     * Software IDs for the job
     */
    public void setSoftwareIds(List<Integer> softwareIds) {
        this.softwareIds = softwareIds;
    }

    /**
     * Offered rate for job
     */
    public Rate getOfferedRate() {
        return offeredRate;
    }

    /**
     * Offered rate for job
     */
    public void setOfferedRate(Rate offeredRate) {
        this.offeredRate = offeredRate;
    }

    /**
     * Payment notes
     */
    public String getPaymentNotes() {
        return paymentNotes;
    }

    /**
     * Payment notes
     */
    public void setPaymentNotes(String paymentNotes) {
        this.paymentNotes = paymentNotes;
    }

    /**
     * A set of links related to the resource this model represents.
     */
    public Links getLinks() {
        return links;
    }

    /**
     * A set of links related to the resource this model represents.
     */
    public void setLinks(Links links) {
        this.links = links;
    }

    /**
     * Average LWA rating on Blueboard
     */
    public String getBlueboardAvgLwa() {
        // Held as a String here, unlike BlueboardSummary's Double average; it must be parsed
        // before numeric use.
        return blueboardAvgLwa;
    }

    /**
     * Average LWA rating on Blueboard
     */
    public void setBlueboardAvgLwa(String blueboardAvgLwa) {
        this.blueboardAvgLwa = blueboardAvgLwa;
    }

    /**
     * Link to the Blueboard entry for the job
     */
    public String getBlueboardLink() {
        return blueboardLink;
    }

    /**
     * Link to the Blueboard entry for the job
     */
    public void setBlueboardLink(String blueboardLink) {
        this.blueboardLink = blueboardLink;
    }

    /**
     * Provider requirements
     */
    public ProviderRequirements getProviderRequirements() {
        // The accessor name drops the underscores of the field name, and the parcel code calls it
        // by this name.
        return provider_requirements;
    }

    /**
     * Provider requirements
     */
    public void setProviderRequirements(ProviderRequirements provider_requirements) {
        this.provider_requirements = provider_requirements;
    }

    /**
     * Confidentiality level of the job
     */
    public Confidentiality getConfidentiality() {
        // May be null. Parcels store the constant's name(), e.g. high, so renaming a constant
        // breaks reading parcels written under the old name.
        return confidentiality;
    }

    /**
     * Confidentiality level of the job
     */
    public void setConfidentiality(Confidentiality confidentiality) {
        this.confidentiality = confidentiality;
    }
}
