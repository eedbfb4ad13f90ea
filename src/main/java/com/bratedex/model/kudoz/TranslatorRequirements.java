/*
 * Holds four nullable values that Gson fills from the snake_case JSON keys in the annotations.
 * TranslatorRequirements$$Parcelable moves the same values into and out of a Parcel through these
 * getters and setters.
 */
package com.bratedex.model.kudoz;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class TranslatorRequirements {

    @SerializedName("native_language")
    private String nativeLanguage;
    @SerializedName("language_pair_level")
    private String languagePairLevel;
    @SerializedName("disc_level")
    private String discLevel;
    /**
     * Boxed so that an absent JSON value stays null; the parcel wrapper writes -1 for null instead
     * of a true or false flag.
     */
    @SerializedName("members_only")
    private Boolean membersOnly;

    public String getNativeLanguage() {
        return nativeLanguage;
    }

    public void setNativeLanguage(String nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    public String getLanguagePairLevel() {
        return languagePairLevel;
    }

    public void setLanguagePairLevel(String languagePairLevel) {
        this.languagePairLevel = languagePairLevel;
    }

    public String getDiscLevel() {
        return discLevel;
    }

    public void setDiscLevel(String discLevel) {
        this.discLevel = discLevel;
    }

    public Boolean getMembersOnly() {
        return membersOnly;
    }

    public void setMembersOnly(Boolean membersOnly) {
        this.membersOnly = membersOnly;
    }

}
