/*
 * Holds translator requirement settings that Gson reads from JSON, with @SerializedName mapping
 * snake_case keys such as native_language onto camelCase fields, exposed through plain getters and
 * setters.
 */
package com.bratedex.model.kudoz.kudozitem;

import com.google.gson.annotations.SerializedName;

public class TranslatorRequirements {
    /**
     * The three requirement fields are typed Object, so Gson fills each with whatever JSON shape
     * arrives, such as a String, Double, List or map, and callers must check the runtime type
     * before using it.
     */
    @SerializedName("native_language")
    private Object nativeLanguage;
    @SerializedName("language_pair_level")
    private Object languagePairLevel;
    @SerializedName("disc_level")
    private Object discLevel;
    @SerializedName("members_only")
    private Boolean membersOnly;
    public Object getNativeLanguage() {
        return nativeLanguage;
    }

    public void setNativeLanguage(Object nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    public Object getLanguagePairLevel() {
        return languagePairLevel;
    }

    public void setLanguagePairLevel(Object languagePairLevel) {
        this.languagePairLevel = languagePairLevel;
    }

    public Object getDiscLevel() {
        return discLevel;
    }

    public void setDiscLevel(Object discLevel) {
        this.discLevel = discLevel;
    }

    public Boolean getMembersOnly() {
        return membersOnly;
    }

    public void setMembersOnly(Boolean membersOnly) {
        this.membersOnly = membersOnly;
    }

}
