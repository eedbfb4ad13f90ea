/*
 * Holds the JSON "software" list and looks up entries by id. It also joins the names of several
 * ids into one display string. The list starts empty but can be replaced with null through
 * setSoftware, and both lookups return null or an empty string in that case.
 */
package com.bratedex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SoftwareData {

    @SerializedName("software")
    private List<Software> software;

    public SoftwareData(){
        software = new ArrayList<>();
    }

    public List<Software> getSoftware() {
        return software;
    }

    public void setSoftware(List<Software> software) {
        this.software = software;
    }

    public Software getSoftwareById(Integer softwareId) {
        if(software == null){
            return null;
        }

        for (Software soft : software) {
            // Returns the first entry whose id equals the argument. If there is no match or the
            // list is null, it returns null.
            if(soft.getSoftwareId().equals(softwareId)) {
                return soft;
            }
        }

        return null;
    }

    /**
     * Joins the names of the given ids with " , " and skips ids not found. For example, with ids
     * [3, 9, 7] where 9 is unknown and 3 and 7 are "A" and "B", the result is "A , B". The
     * separator is added only once the title is not empty, so a missing first id never leaves a
     * leading separator. An empty id list, or a null software list, gives "".
     */
    public String getLanguageServiceName(List<Integer> softwareId) {
        String title = "";

        if(software != null){
            if(softwareId.size() >= 1) {
                Software firstLS = getSoftwareById(softwareId.get(0));
                if(firstLS != null) {
                    title += firstLS.getSoftwareName();
                }
            }

            for (int i = 1; i < softwareId.size(); i++) {
                Software ls = getSoftwareById(softwareId.get(i));
                if (ls != null) {
                    title += (title.isEmpty() ? "" : " , ") + ls.getSoftwareName();
                }
            }
        }

        return title;
    }
}
