/*
 * Holds a freelancer's contact details as Gson fills them from JSON, and the @Parcel annotation
 * lets Parceler carry the object between Android components. address and email are open fields,
 * and the rest go through getters and setters.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The "contact_info" block of a freelancer profile. Any field may be null.
 */
@Parcel
public class ContactInfo {

    /**
     * Postal address; each line may be null.
     */
    public Address address;

    public String email;

    /**
     * The annotation maps the snake_case JSON key onto this camelCase field, as it does for
     * first_name and last_name below.
     */
    @SerializedName("country_code")
    private String countryCode;

    /**
     * Time zone name, used to show the freelancer's local time.
     */
    private String timezone;

    private String skype;

    private String phone;

    private String mobile;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public String getSkype() {
        return skype;
    }

    public void setSkype(String skype) {
        this.skype = skype;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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
}
