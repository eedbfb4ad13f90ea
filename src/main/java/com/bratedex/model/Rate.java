package com.bratedex.model;

import org.parceler.Parcel;

/**
 * A price: amount in currency per unit (e.g. 0.1 "usd" per "word"). Each field may be null on
 * its own. The fields stay public because the pool models and Rate$$Parcelable use them directly.
 */
@Parcel
public class Rate {

    public Double amount;
    public String currency;
    public String unit;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
