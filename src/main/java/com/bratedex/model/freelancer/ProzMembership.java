/*
 * Holds a membership record read from JSON by Gson and passed between Android components through
 * Parceler by ProzMembership$$Parcelable. Dates are kept as raw strings and are not parsed here.
 * The deprecated type field sits beside membership_type, which has the same enum type; the two are
 * stored separately and no accessor copies one into the other.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class ProzMembership {
    /**
     * Public because the Parcelable wrapper reads and writes it directly.
     */
    @SerializedName("status")
    public String status;

    @SerializedName("expiration_date")
    private String expirationDate;

    @SerializedName("expired_date")
    private String expiredDate;

    @SerializedName("certified_pro_network_status")
    private String certifiedProNetworkStatus;

    @Deprecated
    private MembershipType type;

    private MembershipType membership_type;
    private MembershipPackage membership_package;
    private Boolean plus_package;

    public String getStatus() {

        return status;
    }

    public void setStatus(String status) {

        this.status = status;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getCertifiedProNetworkStatus() {
        return certifiedProNetworkStatus;
    }

    public void setCertifiedProNetworkStatus(String certifiedProNetworkStatus) {
        this.certifiedProNetworkStatus = certifiedProNetworkStatus;
    }

    @Deprecated
    public MembershipType getType() {
        return type;
    }

    @Deprecated
    public void setType(MembershipType type) {
        this.type = type;
    }

    public MembershipType getMembershipType() {
        return membership_type;
    }

    public void setMembershipType(MembershipType membership_type) {
        this.membership_type = membership_type;
    }

    public MembershipPackage getMembershipPackage() {
        return membership_package;
    }

    public void setMembershipPackage(MembershipPackage type) {
        this.membership_package = type;
    }

    /**
     * The Boolean is null when the key was absent, so unboxing it without a check would throw.
     */
    public Boolean getPlus_package() {
        return plus_package;
    }

    public void setPlus_package(Boolean plus_package) {
        this.plus_package = plus_package;
    }
}
