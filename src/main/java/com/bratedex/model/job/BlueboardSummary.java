package com.bratedex.model.job;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.common.Links;

/**
 * Blueboard entry read from JSON. Every field is a wrapper type and starts as null, so callers
 * must null-check before unboxing an average or a count, or a NullPointerException is thrown.
 */
public class BlueboardSummary {

    /**
     * Blueboard ID
     */
    @SerializedName("id")
    private Integer id;
    /**
     * Blueboard web URL
     */
    @SerializedName("web_url")
    private String webUrl;
    /**
     * Blueboard name
     */
    @SerializedName("name")
    private String name;
    /**
     * Country
     */
    @SerializedName("country")
    private String country;
    /**
     * Overall LWA average
     */
    @SerializedName("overall_lwa_avg")
    private Double overallLwaAvg;
    /**
     * Number of overall LWA entries
     */
    @SerializedName("overall_lwa_num_entries")
    private Integer overallLwaNumEntries;
    /**
     * LWA average over the last 12 months
     */
    @SerializedName("12mo_lwa_avg")
    private Double _12moLwaAvg;
    /**
     * Number of LWA entries over the last 12 months
     */
    @SerializedName("12mo_lwa_num_entries")
    private Integer _12moLwaNumEntries;
    /**
     * A set of links related to the resource this model represents.
     */
    @SerializedName("_links")
    private Links Links;

    /**
     * Blueboard ID
     */
    public Integer getId() {
        return id;
    }

    /**
     * Blueboard ID
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Blueboard web URL
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * Blueboard web URL
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * Blueboard name
     */
    public String getName() {
        return name;
    }

    /**
     * Blueboard name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Country
     */
    public String getCountry() {
        return country;
    }

    /**
     * Country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Overall LWA average
     */
    public Double getOverallLwaAvg() {
        return overallLwaAvg;
    }

    /**
     * Overall LWA average
     */
    public void setOverallLwaAvg(Double overallLwaAvg) {
        this.overallLwaAvg = overallLwaAvg;
    }

    /**
     * Number of overall LWA entries
     */
    public Integer getOverallLwaNumEntries() {
        return overallLwaNumEntries;
    }

    /**
     * Number of overall LWA entries
     */
    public void setOverallLwaNumEntries(Integer overallLwaNumEntries) {
        this.overallLwaNumEntries = overallLwaNumEntries;
    }

    /**
     * LWA average over the last 12 months
     */
    public Double get12moLwaAvg() {
        // Java identifiers cannot start with a digit, so the field takes a leading underscore
        // while its annotation string keeps the 12mo_ key.
        return _12moLwaAvg;
    }

    /**
     * LWA average over the last 12 months
     */
    public void set12moLwaAvg(Double twelveMoLwaAvg) {
        // The parameter is spelled twelveMo for the same reason; only the method names keep the
        // digit, after get or set.
        this._12moLwaAvg = twelveMoLwaAvg;
    }

    /**
     * Number of LWA entries over the last 12 months
     */
    public Integer get12moLwaNumEntries() {
        return _12moLwaNumEntries;
    }

    /**
     * Number of LWA entries over the last 12 months
     */
    public void set12moLwaNumEntries(Integer twelveMoLwaNumEntries) {
        this._12moLwaNumEntries = twelveMoLwaNumEntries;
    }


    /**
     * The field shares its name with the Links type; in an expression inside this class, a bare
     * Links means the field.
     */
    public Links getLinks() {
        return Links;
    }

    public void setLinks(Links links) {
        // This assigns the field, not the type. The lowercase parameter means no this. qualifier
        // is needed.
        Links = links;
    }

}
