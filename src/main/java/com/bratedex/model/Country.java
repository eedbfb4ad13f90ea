package com.bratedex.model;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A country from the codes list, keyed by its code (e.g. "DE"). As a TitledValue, the name is the
 * title and the code is the value.
 */
public class Country extends BaseModel implements TitledValue<String> {

    @SerializedName("country_code")
    private String country_code;

    @SerializedName("country_name")
    private String country_name;

    public Country() {
    }

    public Country(String country_code, String country_name) {
        this.country_code = country_code;
        this.country_name = country_name;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getCountry_name() {
        return country_name;
    }

    public void setCountry_name(String country_name) {
        this.country_name = country_name;
    }

    @Override
    public String getTitle() {
        return country_name;
    }

    @Override
    public String getValue() {
        return country_code;
    }
}
