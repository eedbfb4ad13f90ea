/*
 * Carries one freelancer profile as read from JSON by Gson, with SerializedName giving the
 * snake_case keys, and is marked for Parceler so Freelancer$$Parcelable can move it through an
 * Android Parcel. Most fields are public, and the parcel wrapper reads and sets them directly;
 * skills, qualifications and other are private and reached through their accessors. isPro derives
 * a pro flag from the membership status.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import org.parceler.Parcel;

@Parcel
public class Freelancer {

    @SerializedName("profile_url")
    public String profileUrl;

    @SerializedName("image_url")
    public String imageUrl;

    @SerializedName("contact_info")
    public ContactInfo contactInfo;

    @SerializedName("proz_membership")
    public ProzMembership prozMembership;

    @SerializedName("site_name")
    public String siteName;

    public String uuid;

    public String tagline;

    /**
     * Long rather than long, so an absent eid stays null; the parcel wrapper writes a marker to
     * keep that null.
     */
    public Long eid;

    private Skills skills;

    private Qualifications qualifications;

    private Other other;

    public Other getOther() {
        return other;
    }

    public void setOther(Other other) {
        this.other = other;
    }

    /**
     * Stays null when the JSON has no taglines; the parcel wrapper keeps null and empty distinct.
     */
    public ArrayList<Tagline> taglines;

    /**
     * Gson's default settings skip transient fields, so these are not filled from JSON and must be
     * set in code after parsing.
     */
    public transient Boolean identity_verified;
    public transient AccountType accountType;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    /**
     * 
     * @return
     *     The profileUrl
     */
    public String getProfileUrl() {
        return profileUrl;
    }

    /**
     * 
     * @param profileUrl
     *     The profile_url
     */
    public void setProfileUrl(String profileUrl) {
        this.profileUrl = profileUrl;
    }

    /**
     * 
     * @return
     *     The imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * 
     * @param imageUrl
     *     The image_url
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    /**
     * 
     * @return
     *     The contactInfo
     */
    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    /**
     * 
     * @param contactInfo
     *     The contact_info
     */
    public void setContactInfo(ContactInfo contactInfo) {
        this.contactInfo = contactInfo;
    }

    /**
     * 
     * @return
     *     The prozMembership
     */
    public ProzMembership getProzMembership() {
        return prozMembership;
    }

    /**
     * 
     * @param prozMembership
     *     The proz_membership
     */
    public void setProzMembership(ProzMembership prozMembership) {
        this.prozMembership = prozMembership;
    }

    public Skills getSkills() {
        return skills;
    }

    public void setSkills(Skills skills) {
        this.skills = skills;
    }

    public Qualifications getQualifications() {
        return qualifications;
    }

    public void setQualifications(Qualifications qualifications) {
        this.qualifications = qualifications;
    }

    public boolean isPro() {
        // True only when a membership exists and its status equals "current" exactly; a null
        // status, "Current" or "expired" all give false.
        ProzMembership zMembership = getProzMembership();
        return zMembership != null && zMembership.getStatus() != null && zMembership.getStatus().equals("current");
    }
}
