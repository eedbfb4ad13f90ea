package com.bratedex.model;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;
import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * A currency from the codes list, keyed by its code (e.g. "EUR"). As a TitledValue, the name is
 * the title and the code is the value.
 */
public class Currency extends BaseModel implements TitledValue<String> {

    @SerializedName("currency_code")
    private String currencyCode;

    @SerializedName("currency_name")
    private String currencyName;

    public Currency() {
    }

    public Currency(String currencyCode, String currencyName) {
        this.currencyCode = currencyCode;
        this.currencyName = currencyName;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getCurrencyName() {
        return currencyName;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    @Override
    public String getTitle() {
        return currencyName;
    }

    @Override
    public String getValue() {
        return currencyCode;
    }
}
