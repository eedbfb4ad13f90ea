/*
 * Holds the language services that Gson parses from a "language_services" array and maps service
 * ids to their names. getLanguageServiceById scans the list for the first equal id, and
 * getLanguageServiceName joins the names found for a list of ids.
 */
package com.bratedex.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LanguageServiceData {

    @SerializedName("language_services")
    private List<LanguageService> languageServices = new ArrayList<>();

    public List<LanguageService> getLanguageServices() {
        return languageServices;
    }

    public void setLanguageServices(List<LanguageService> languageServices) {
        this.languageServices = languageServices;
    }

    /**
     * Compares ids with Integer.equals, so ids match by value. Returns null when no service
     * matches or when the list is null.
     */
    public LanguageService getLanguageServiceById(Integer id)
    {
        if(languageServices == null){
            return null;
        }
        for(LanguageService l : languageServices) {
            if (l.getLangServiceId().equals(id))
                return l;
        }
        return null;
    }

    /**
     * Unknown ids are skipped.
     */
    public String getLanguageServiceName(List<Integer> serviceIds)
    {
        String serviceName = "";
        if(languageServices != null){
            if(serviceIds.size() >= 1) {
                LanguageService l = getLanguageServiceById(serviceIds.get(0));
                if (l != null) {
                    serviceName += l.getLangServiceName();
                }
            }
            for(int i = 1; i< serviceIds.size(); i++)
            {
                LanguageService l = getLanguageServiceById(serviceIds.get(i));
                if(l != null){
                    // The separator is added only when a name is already present. With ids [1, 9,
                    // 2] and 9 unknown, the result is the names of 1 and 2 joined by " , ", and an
                    // unknown first id leaves no leading separator.
                    serviceName+= (serviceName.isEmpty() ? "" : " , ") +l.getLangServiceName();
                }
            }
        }
        return serviceName;
    }
}
