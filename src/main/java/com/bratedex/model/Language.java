package com.bratedex.model;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A language from the codes list, keyed by its code (e.g. "eng"). As a TitledValue, the name is
 * the title and the code is the value.
 */
public class Language extends BaseModel implements TitledValue<String> {

    @SerializedName("language_code")
    private String languageCode;

    @SerializedName("language_name")
    private String languageName;

    public Language() {
    }

    public Language(String languageCode, String languageName) {
        this.languageCode = languageCode;
        this.languageName = languageName;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    @Override
    public String getTitle() {
        return languageName;
    }

    @Override
    public String getValue() {
        return languageCode;
    }
}
