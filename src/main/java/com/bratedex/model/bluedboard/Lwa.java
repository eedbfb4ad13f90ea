/*
 * Holds one entry of a board's lwas list as read from JSON by Gson: the provider's profile fields,
 * a time, a comment with its reply, and an lwa number. Each private field is bound to a snake_case
 * JSON key through @SerializedName, so the Java names may change freely but the annotation strings
 * must stay equal to the keys. Every number and flag is a boxed type, so a key missing from the
 * JSON leaves its field null rather than 0 or false. The accessors only read or replace a field.
 */
package com.bratedex.model.bluedboard;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class Lwa {

    /**
     * provider_id and provider_uuid are both stored as given; nothing in this class checks one
     * against the other.
     */
    @SerializedName("provider_id")
    private Integer providerId;
    @SerializedName("provider_uuid")
    private String providerUuid;
    @SerializedName("provider_name")
    private String providerName;
    /**
     * Kept as a raw Integer; this class does no mapping of its values.
     */
    @SerializedName("provider_account_type")
    private Integer providerAccountType;
    /**
     * Stored as the plain string from the JSON; no URL parsing or checking happens here.
     */
    @SerializedName("provider_profile_image")
    private String providerProfileImage;
    @SerializedName("provider_kudoz")
    private Integer providerKudoz;
    @SerializedName("provider_browniz")
    private Integer providerBrowniz;
    /**
     * This is Boolean, not boolean: null means the key was absent or null, and a caller must
     * handle that apart from false.
     */
    @SerializedName("provider_is_member")
    private Boolean providerIsMember;
    @SerializedName("provider_is_verified")
    private Boolean providerIsVerified;
    /**
     * Gson turns this key into a Date with its own date handling, so the text format it accepts is
     * set by how the Gson instance is built, not by this class.
     */
    @SerializedName("time")
    private Date time;
    @SerializedName("comment")
    private String comment;
    /**
     * comment_reply is read independently of comment, so either may be null on its own.
     */
    @SerializedName("comment_reply")
    private String commentReply;
    /**
     * This field shares its name with the class; getLwa returns this Integer, not another Lwa
     * object.
     */
    @SerializedName("lwa")
    private Integer lwa;

    /**
     * 
     * @return
     *     The providerId
     */
    public Integer getProviderId() {
        // Getters hand back the stored value with no copy or default, so a null field comes back
        // as null.
        return providerId;
    }

    /**
     * 
     * @param providerId
     *     The provider_id
     */
    public void setProviderId(Integer providerId) {
        // Setters store the value as given, with no check for null or range.
        this.providerId = providerId;
    }

    /**
     * 
     * @return
     *     The providerUuid
     */
    public String getProviderUuid() {
        return providerUuid;
    }

    /**
     * 
     * @param providerUuid
     *     The provider_uuid
     */
    public void setProviderUuid(String providerUuid) {
        this.providerUuid = providerUuid;
    }

    /**
     * 
     * @return
     *     The providerName
     */
    public String getProviderName() {
        return providerName;
    }

    /**
     * 
     * @param providerName
     *     The provider_name
     */
    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    /**
     * 
     * @return
     *     The providerAccountType
     */
    public Integer getProviderAccountType() {
        return providerAccountType;
    }

    /**
     * 
     * @param providerAccountType
     *     The provider_account_type
     */
    public void setProviderAccountType(Integer providerAccountType) {
        this.providerAccountType = providerAccountType;
    }

    /**
     * 
     * @return
     *     The providerProfileImage
     */
    public String getProviderProfileImage() {
        return providerProfileImage;
    }

    /**
     * 
     * @param providerProfileImage
     *     The provider_profile_image
     */
    public void setProviderProfileImage(String providerProfileImage) {
        this.providerProfileImage = providerProfileImage;
    }

    /**
     * 
     * @return
     *     The providerKudoz
     */
    public Integer getProviderKudoz() {
        return providerKudoz;
    }

    /**
     * 
     * @param providerKudoz
     *     The provider_kudoz
     */
    public void setProviderKudoz(Integer providerKudoz) {
        this.providerKudoz = providerKudoz;
    }

    /**
     * 
     * @return
     *     The providerBrowniz
     */
    public Integer getProviderBrowniz() {
        return providerBrowniz;
    }

    /**
     * 
     * @param providerBrowniz
     *     The provider_browniz
     */
    public void setProviderBrowniz(Integer providerBrowniz) {
        this.providerBrowniz = providerBrowniz;
    }

    /**
     * 
     * @return
     *     The providerIsMember
     */
    public Boolean getProviderIsMember() {
        return providerIsMember;
    }

    /**
     * 
     * @param providerIsMember
     *     The provider_is_member
     */
    public void setProviderIsMember(Boolean providerIsMember) {
        this.providerIsMember = providerIsMember;
    }

    /**
     * 
     * @return
     *     The providerIsVerified
     */
    public Boolean getProviderIsVerified() {
        return providerIsVerified;
    }

    /**
     * 
     * @param providerIsVerified
     *     The provider_is_verified
     */
    public void setProviderIsVerified(Boolean providerIsVerified) {
        this.providerIsVerified = providerIsVerified;
    }

    /**
     * 
     * @return
     *     The time
     */
    public Date getTime() {
        // The same Date instance is returned, so changing it from outside also changes this entry.
        return time;
    }

    /**
     * 
     * @param time
     *     The time
     */
    public void setTime(Date time) {
        // Stores the reference it is given, so the caller and this entry share one Date object.
        this.time = time;
    }

    /**
     * 
     * @return
     *     The comment
     */
    public String getComment() {
        return comment;
    }

    /**
     * 
     * @param comment
     *     The comment
     */
    public void setComment(String comment) {
        this.comment = comment;
    }

    /**
     * 
     * @return
     *     The commentReply
     */
    public String getCommentReply() {
        return commentReply;
    }

    /**
     * 
     * @param commentReply
     *     The comment_reply
     */
    public void setCommentReply(String commentReply) {
        this.commentReply = commentReply;
    }

    /**
     * 
     * @return
     *     The lwa
     */
    public Integer getLwa() {
        return lwa;
    }

    /**
     * 
     * @param lwa
     *     The lwa
     */
    public void setLwa(Integer lwa) {
        this.lwa = lwa;
    }

}
