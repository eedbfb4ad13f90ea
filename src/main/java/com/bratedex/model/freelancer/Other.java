/*
 * Groups extra profile values read from JSON by Gson: a software list, a positive count, a
 * KudozSummary and an availability value for today. The software list starts empty, so it stays
 * non-null unless JSON or a setter replaces it with null.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.Software;

import java.util.ArrayList;
import java.util.List;

public class Other {

    @SerializedName("software")
    private List<Software> softwares = new ArrayList<>();

    @SerializedName("positive_wwas")
    private Integer positiveWwas;

    @SerializedName("kudoz_summary")
    private KudozSummary kudozSummary;
    public Integer availability_today;

    public List<Software> getSoftwares() {
        return softwares;
    }

    public void setSoftwares(List<Software> softwares) {
        this.softwares = softwares;
    }


    public Integer getPositiveWwas() {
        return positiveWwas;
    }

    public void setPositiveWwas(Integer positiveWwas) {
        this.positiveWwas = positiveWwas;
    }

    public KudozSummary getKudozSummary() {
        return kudozSummary;
    }

    public void setKudozSummary(KudozSummary kudozSummary) {
        this.kudozSummary = kudozSummary;
    }

}
