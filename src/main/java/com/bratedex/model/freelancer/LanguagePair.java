package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;

import org.parceler.Parcel;

/**
 * One language pair of a freelancer or a job. pairCode has the form "from_to" (e.g. "eng_fra");
 * it is the value, and pairName is the title shown in lists.
 */
@Parcel
public class LanguagePair implements TitledValue<String> {

    @SerializedName("pair_code")
    private String pairCode;

    @SerializedName("pair_name")
    private String pairName;

    public String getPairCode() {
        return pairCode;
    }

    public void setPairCode(String pairCode) {
        this.pairCode = pairCode;
    }

    public String getPairName() {
        return pairName;
    }

    public void setPairName(String pairName) {
        this.pairName = pairName;
    }

    @Override
    public String getValue() {
        return pairCode;
    }

    @Override
    public String getTitle() {
        return pairName;
    }
}
