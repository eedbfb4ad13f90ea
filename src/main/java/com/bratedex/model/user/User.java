/*
 * Gson builds instances from a response's "users" list through the no-argument constructor. The
 * FreelancerProfile constructor copies the signed-in user's cached profile into the same shape.
 * The class has getters but no setters, and only siteName is public.
 */
package com.bratedex.model.user;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One entry of a response's "users" list. Callers index these by self_link or uuid to resolve
 * the author/actor links of the items they display.
 */
public class User {

    private String uuid;

    @SerializedName("site_name")
    public String siteName;

    @SerializedName("image_url")
    private String imageUrl;

    private String country;

    @SerializedName("is_proz_member")
    private Boolean isProzMember;

    @SerializedName("proz_membership_type")
    private MembershipType prozMembershipType;

    @SerializedName("is_cpn")
    private Boolean isCpn;

    @SerializedName("native_languages")
    private List<String> nativeLanguages;

    @SerializedName("self_link")
    private String selfLink;

    public User() {
    }

    /**
     * Builds the entry for the signed-in user from the cached profile; its comma-separated
     * native language codes become the list.
     */
    public User(FreelancerProfile profile) {
        this.uuid = profile.uuid;
        this.siteName = profile.siteName;
        this.imageUrl = profile.imageUrl;
        this.country = profile.countryCode;
        this.isProzMember = profile.membershipActive;
        this.prozMembershipType = profile.membershipType;
        this.isCpn = profile.certifiedProNetwork;
        // isEmpty covers both null and "", so an entry built from a profile never has a null list.
        if (TextUtils.isEmpty(profile.nativeLanguages)) {
            this.nativeLanguages = new ArrayList<>();
        } else {
            // split drops trailing empty parts and does not trim: "eng,fra," gives [eng, fra],
            // while "eng, fra" keeps a leading space in " fra". The ArrayList copy makes the list
            // resizable, unlike the fixed-size Arrays.asList view.
            this.nativeLanguages = new ArrayList<>(Arrays.asList(profile.nativeLanguages.split(",")));
        }
    }

    public String getUuid() {
        return uuid;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCountry() {
        return country;
    }

    public Boolean getIsProzMember() {
        return isProzMember;
    }

    public MembershipType getProzMembershipType() {
        return prozMembershipType;
    }

    public Boolean getIsCpn() {
        return isCpn;
    }

    public List<String> getNativeLanguages() {
        return nativeLanguages;
    }

    /**
     * Filled only from JSON; an entry built from a FreelancerProfile keeps it null.
     */
    public String getSelfLink() {
        return selfLink;
    }
}
