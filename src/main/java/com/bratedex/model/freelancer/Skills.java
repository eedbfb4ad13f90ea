/*
 * Holds a profile's skills read from JSON by Gson: language pairs, general services, general
 * disciplines and specific disciplines, each bound to its snake_case key. The GeneralDiscipline
 * entries are the same type that GeneralDiscipline_Container stores in the database. Each list
 * starts empty, so a missing key still gives an empty list. The getters hand out the stored lists
 * rather than copies, and the setters accept null.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.GeneralService;

import java.util.ArrayList;
import java.util.List;

public class Skills {

    @SerializedName("language_pairs")
    private List<LanguagePair> languagePairs = new ArrayList<>();

    @SerializedName("general_services")
    private List<GeneralService> generalServices = new ArrayList<>();

    @SerializedName("general_disciplines")
    private List<GeneralDiscipline> generalDisciplines = new ArrayList<>();

    @SerializedName("specific_disciplines")
    private List<SpecificDiscipline> specificDisciplines = new ArrayList<>();

    public List<LanguagePair> getLanguagePairs() {
        return languagePairs;
    }

    public void setLanguagePairs(List<LanguagePair> languagePairs) {
        this.languagePairs = languagePairs;
    }

    public List<GeneralService> getGeneralServices() {
        return generalServices;
    }

    public void setGeneralServices(List<GeneralService> generalServices) {
        this.generalServices = generalServices;
    }

    public List<GeneralDiscipline> getGeneralDisciplines() {
        return generalDisciplines;
    }

    public void setGeneralDisciplines(List<GeneralDiscipline> generalDisciplines) {
        this.generalDisciplines = generalDisciplines;
    }

    public List<SpecificDiscipline> getSpecificDisciplines() {
        return specificDisciplines;
    }

    public void setSpecificDisciplines(List<SpecificDiscipline> specificDisciplines) {
        this.specificDisciplines = specificDisciplines;
    }

}
