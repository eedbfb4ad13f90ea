/*
 * Holds one general service as an integer id and a name, filled from JSON through the serialized
 * names and stored as a DBFlow model. associateUser and clearUser set or drop its link to a
 * FreelancerProfile, which is kept in a foreign-key container.
 */
package com.bratedex.model;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;
import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

/**
 * A general service (translation, interpreting, ...) from the codes list or a freelancer's skills.
 * As a TitledValue, the name is the title and the id is the value.
 */
public class GeneralService extends BaseModel implements TitledValue<Integer> {

    @SerializedName("gen_service_id")
    private Integer genServiceId;

    @SerializedName("gen_service_name")
    private String genServiceName;

    /**
     * Link to a FreelancerProfile; null until associateUser is called and null again after
     * clearUser.
     */
    ForeignKeyContainer<FreelancerProfile> userForeignKeyContainer;

    public GeneralService() {
    }

    public GeneralService(Integer genServiceId, String genServiceName) {
        this.genServiceId = genServiceId;
        this.genServiceName = genServiceName;
    }

    public void associateUser(FreelancerProfile user) {
        // The profile goes through FreelancerProfile's DBFlow container adapter to become a
        // foreign-key container; each call replaces the previous link.
        userForeignKeyContainer = FlowManager.getContainerAdapter(FreelancerProfile.class).toForeignKeyContainer(user);
    }

    public void clearUser() {
        userForeignKeyContainer = null;
    }

    public Integer getGenServiceId() {
        return genServiceId;
    }

    public void setGenServiceId(Integer genServiceId) {
        this.genServiceId = genServiceId;
    }

    public String getGenServiceName() {
        return genServiceName;
    }

    public void setGenServiceName(String genServiceName) {
        this.genServiceName = genServiceName;
    }

    @Override
    public String getTitle() {
        return genServiceName;
    }

    @Override
    public Integer getValue() {
        return genServiceId;
    }
}
