/*
 * Holds one specific discipline read from JSON by Gson and presents it through TitledValue, with
 * the name as the title and the id as the value. The expertise level is kept as a raw string.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;

public class SpecificDiscipline implements TitledValue<Integer> {

    @SerializedName("disc_spec_id")
    private Integer discSpecId;

    @SerializedName("disc_spec_name")
    private String discSpecName;

    @SerializedName("expertise_level")
    private String expertiseLevel;

    public Integer getDiscSpecId() {
        return discSpecId;
    }

    public void setDiscSpecId(Integer discSpecId) {
        this.discSpecId = discSpecId;
    }

    public String getDiscSpecName() {
        return discSpecName;
    }

    public void setDiscSpecName(String discSpecName) {
        this.discSpecName = discSpecName;
    }

    public String getExpertiseLevel() {
        return expertiseLevel;
    }

    public void setExpertiseLevel(String expertiseLevel) {
        this.expertiseLevel = expertiseLevel;
    }

    @Override
    public String getTitle() {
        return discSpecName;
    }

    /**
     * Returns the Integer id, which is null when the JSON gave no disc_spec_id.
     */
    @Override
    public Integer getValue() {
        return discSpecId;
    }
}
