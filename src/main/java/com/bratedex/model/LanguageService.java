/*
 * Represents one language service with an id and a name, which Gson reads from lang_service_id and
 * lang_service_name. As a TitledValue it shows the name as its title and uses the id as its value.
 */
package com.bratedex.model;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class LanguageService extends BaseModel implements TitledValue<Integer> {

    @SerializedName("lang_service_id")
    private Integer langServiceId;

    public Integer getLangServiceId() {
        return langServiceId;
    }

    public void setLangServiceId(Integer langServiceId) {
        this.langServiceId = langServiceId;
    }

    public String getLangServiceName() {
        return langServiceName;
    }

    public void setLangServiceName(String langServiceName) {
        this.langServiceName = langServiceName;
    }

    @SerializedName("lang_service_name")
    private String langServiceName;

    @Override
    public String getTitle() {
        return langServiceName;
    }

    @Override
    public Integer getValue() {
        return langServiceId;
    }
}
