/*
 * A board's summary row, read from JSON by Gson and packed into Parcels by LwaSummary$$Parcelable:
 * id, web URL, name, country, overall and 12mo lwa averages with their entry counts, and links.
 * The numbers are boxed, so absent keys stay null, and the Parcel code keeps that null through its
 * marker ints.
 */
package com.bratedex.model.bluedboard;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.common.Links;

import org.parceler.Parcel;

@Parcel
public class LwaSummary {

    @SerializedName("id")
    private Integer id;
    @SerializedName("web_url")
    private String webUrl;
    @SerializedName("name")
    private String name;
    @SerializedName("country")
    private String country;
    /**
     * Averages are Double and counts are Integer; nothing here checks that a count is non-negative
     * or that an average agrees with its count.
     */
    @SerializedName("overall_lwa_avg")
    private Double overallLwaAvg;
    @SerializedName("overall_lwa_num_entries")
    private Integer overallLwaNumEntries;
    /**
     * A Java name cannot start with a digit, so the field takes a leading underscore while the
     * annotation keeps the key 12mo_lwa_avg; its accessors are get12moLwaAvg and set12moLwaAvg.
     */
    @SerializedName("12mo_lwa_avg")
    private Double _12moLwaAvg;
    @SerializedName("12mo_lwa_num_entries")
    private Integer _12moLwaNumEntries;
    /**
     * The JSON key _links maps to links, which the Parcel code writes through Links$$Parcelable.
     */
    @SerializedName("_links")
    private Links links;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The webUrl
     */
    public String getWebUrl() {
        return webUrl;
    }

    /**
     * 
     * @param webUrl
     *     The web_url
     */
    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * 
     * @return
     *     The country
     */
    public String getCountry() {
        return country;
    }

    /**
     * 
     * @param country
     *     The country
     */
    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * 
     * @return
     *     The overallLwaAvg
     */
    public Double getOverallLwaAvg() {
        return overallLwaAvg;
    }

    /**
     * 
     * @param overallLwaAvg
     *     The overall_lwa_avg
     */
    public void setOverallLwaAvg(Double overallLwaAvg) {
        this.overallLwaAvg = overallLwaAvg;
    }

    /**
     * 
     * @return
     *     The overallLwaNumEntries
     */
    public Integer getOverallLwaNumEntries() {
        return overallLwaNumEntries;
    }

    /**
     * 
     * @param overallLwaNumEntries
     *     The overall_lwa_num_entries
     */
    public void setOverallLwaNumEntries(Integer overallLwaNumEntries) {
        this.overallLwaNumEntries = overallLwaNumEntries;
    }

    /**
     * 
     * @return
     *     The _12moLwaAvg
     */
    public Double get12moLwaAvg() {
        return _12moLwaAvg;
    }

    /**
     * 
     * @param _12moLwaAvg
     *     The 12mo_lwa_avg
     */
    public void set12moLwaAvg(Double _12moLwaAvg) {
        this._12moLwaAvg = _12moLwaAvg;
    }

    /**
     * 
     * @return
     *     The _12moLwaNumEntries
     */
    public Integer get12moLwaNumEntries() {
        return _12moLwaNumEntries;
    }

    /**
     * 
     * @param _12moLwaNumEntries
     *     The 12mo_lwa_num_entries
     */
    public void set12moLwaNumEntries(Integer _12moLwaNumEntries) {
        this._12moLwaNumEntries = _12moLwaNumEntries;
    }

    /**
     * 
     * @return
     *     The links
     */
    public Links getLinks() {
        // Returns the Links object itself; after a Parcel round trip, a Links reached twice
        // through one collection comes back as a single instance.
        return links;
    }

    /**
     * 
     * @param links
     *     The _links
     */
    public void setLinks(Links links) {
        this.links = links;
    }

}
