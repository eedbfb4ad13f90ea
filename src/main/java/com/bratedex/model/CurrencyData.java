package com.bratedex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Response of the currencies call. The list starts empty, so an absent key yields an empty list
 * rather than null.
 */
public class CurrencyData {
    @SerializedName("currencies")
    private List<Currency> currencies = new ArrayList<>();

    public List<Currency> getCurrencies() {
        return currencies;
    }

    public void setCurrencies(List<Currency> currencies) {
        this.currencies = currencies;
    }
}
