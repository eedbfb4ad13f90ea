/*
 * A top-level board read from JSON by Gson: contact fields, an lwa summary and a list of Lwa
 * entries, each bound to its JSON key by @SerializedName.
 */
package com.bratedex.model.bluedboard;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BlueBoard {

    @SerializedName("contact_fields")
    private ContactFields contactFields;
    @SerializedName("lwa_summary")
    private LwaSummary lwaSummary;
    /**
     * Starts as an empty list, so getLwas gives an empty list rather than null until setLwas
     * replaces it; setLwas may also store null.
     */
    @SerializedName("lwas")
    private List<Lwa> lwas = new ArrayList<Lwa>();

    /**
     * 
     * @return
     *     The contactFields
     */
    public ContactFields getContactFields() {
        return contactFields;
    }

    /**
     * 
     * @param contactFields
     *     The contact_fields
     */
    public void setContactFields(ContactFields contactFields) {
        this.contactFields = contactFields;
    }

    /**
     * 
     * @return
     *     The lwaSummary
     */
    public LwaSummary getLwaSummary() {
        return lwaSummary;
    }

    /**
     * 
     * @param lwaSummary
     *     The lwa_summary
     */
    public void setLwaSummary(LwaSummary lwaSummary) {
        this.lwaSummary = lwaSummary;
    }

    /**
     * 
     * @return
     *     The lwas
     */
    public List<Lwa> getLwas() {
        return lwas;
    }

    /**
     * 
     * @param lwas
     *     The lwas
     */
    public void setLwas(List<Lwa> lwas) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show
        // here.
        this.lwas = lwas;
    }

}
