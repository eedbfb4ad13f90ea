/*
 * Holds the contact details of a Blue Board outsourcer as parsed from JSON. Gson fills each field
 * from the key named in its SerializedName, and the getters return the values as parsed, without
 * checks or formatting.
 */
package com.bratedex.model.bluedboard;

import com.google.gson.annotations.SerializedName;

/**
 * Contact details of a Blue Board outsourcer. Any field may be null.
 */
public class ContactFields {

    /**
     * Country code.
     */
    @SerializedName("country")
    private String country;

    /**
     * Website address.
     */
    @SerializedName("uri")
    private String uri;

    @SerializedName("address")
    private String address;

    @SerializedName("city")
    private String city;

    /**
     * Filled from the JSON key postal_code, so renaming the field leaves parsing intact, while
     * changing the annotation does not.
     */
    @SerializedName("postal_code")
    private String postalCode;

    @SerializedName("phone")
    private String phone;

    @SerializedName("fax")
    private String fax;

    /**
     * Filled from the JSON key primary_profile_name; it is a plain string, not a link to a profile
     * object.
     */
    @SerializedName("primary_profile_name")
    private String primaryProfileName;

    /**
     * Returns the country code as received, not a country name; resolving a name needs a separate
     * lookup.
     */
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * May be null when the outsourcer lists no website; callers must check before opening it.
     */
    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPrimaryProfileName() {
        return primaryProfileName;
    }

    public void setPrimaryProfileName(String primaryProfileName) {
        this.primaryProfileName = primaryProfileName;
    }
}
