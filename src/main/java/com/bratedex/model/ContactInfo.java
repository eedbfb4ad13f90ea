/*
 * Holds a job poster's contact details as parsed from JSON by Gson and passed between Android
 * components through its Parceler wrapper, ContactInfo$$Parcelable. Each detail is a String paired
 * with a boxed Boolean flag, so a flag absent from the JSON stays null rather than false. The
 * wrapper builds instances with the implicit no-argument constructor and copies every field
 * through these getters and setters, plus the public contactHidden field. Renaming or removing a
 * member, or adding a field, therefore has to be matched in the wrapper's write and read.
 */
package com.bratedex.model;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Contact details of a job poster (the "contact_info" of a job).
 */
@Parcel
public class ContactInfo {

    /**
     * "freelancer" or "company".
     */
    private String type;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("full_name")
    private String fullName;

    /**
     * Each show flag tells whether the field next to it is visible to other users.
     */
    @SerializedName("show_full_name")
    private Boolean showFullName;

    private String company;

    @SerializedName("job_title")
    private String jobTitle;

    private String email;

    @SerializedName("show_email")
    private Boolean showEmail;

    private String url;

    @SerializedName("show_url")
    private Boolean showUrl;

    private String address;

    @SerializedName("show_address")
    private Boolean showAddress;

    private String city;

    @SerializedName("show_city")
    private Boolean showCity;

    private String region;

    @SerializedName("show_region")
    private Boolean showRegion;

    /**
     * Kept as a String, so leading zeros or letters in the code survive parsing.
     */
    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("show_postal_code")
    private Boolean showPostalCode;

    /**
     * Country code.
     */
    private String country;

    @SerializedName("show_country")
    private Boolean showCountry;

    /**
     * phone and fax are Strings, so whatever formatting the JSON carries is kept as it is.
     */
    private String phone;

    @SerializedName("show_phone")
    private Boolean showPhone;

    private String fax;

    @SerializedName("show_fax")
    private Boolean showFax;

    /**
     * True when the poster hides all contact details from the viewer.
     */
    @SerializedName("contact_hidden")
    public Boolean contactHidden;

    /**
     * Plain accessors with no checks or copying, accepting and returning null for every field.
     * ContactInfo$$Parcelable.write calls each getter and read calls each setter, so these
     * signatures are part of the parcel format.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    /**
     * Returns the boxed flag, so a caller that unboxes it directly gets a NullPointerException
     * when the JSON omitted show_full_name.
     */
    public Boolean getShowFullName() {
        return showFullName;
    }

    /**
     * Accepts null, which the wrapper writes as the -1 marker and restores as null.
     */
    public void setShowFullName(Boolean showFullName) {
        this.showFullName = showFullName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getJobTitle() {
        return jobTitle;
    }

    public void setJobTitle(String jobTitle) {
        this.jobTitle = jobTitle;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public Boolean getShowEmail() {
        return showEmail;
    }

    public void setShowEmail(Boolean showEmail) {
        this.showEmail = showEmail;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Boolean getShowUrl() {
        return showUrl;
    }

    public void setShowUrl(Boolean showUrl) {
        this.showUrl = showUrl;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Boolean getShowAddress() {
        return showAddress;
    }

    public void setShowAddress(Boolean showAddress) {
        this.showAddress = showAddress;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public Boolean getShowCity() {
        return showCity;
    }

    public void setShowCity(Boolean showCity) {
        this.showCity = showCity;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Boolean getShowRegion() {
        return showRegion;
    }

    public void setShowRegion(Boolean showRegion) {
        this.showRegion = showRegion;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public Boolean getShowPostalCode() {
        return showPostalCode;
    }

    public void setShowPostalCode(Boolean showPostalCode) {
        this.showPostalCode = showPostalCode;
    }

    /**
     * Holds whatever code the JSON sends; no format is checked here.
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Boolean getShowCountry() {
        return showCountry;
    }

    public void setShowCountry(Boolean showCountry) {
        this.showCountry = showCountry;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public Boolean getShowPhone() {
        return showPhone;
    }

    public void setShowPhone(Boolean showPhone) {
        this.showPhone = showPhone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public Boolean getShowFax() {
        return showFax;
    }

    /**
     * Last setter the wrapper calls on read, just before it assigns contactHidden through the
     * field.
     */
    public void setShowFax(Boolean showFax) {
        this.showFax = showFax;
    }
}
