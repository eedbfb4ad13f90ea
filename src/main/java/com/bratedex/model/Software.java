/*
 * A software entry with an id and a name, filled from JSON keys software_id and software_name and
 * stored through DBFlow's BaseModel. It serves as a TitledValue, with the name as title and the id
 * as value, and can hold a foreign-key link to a FreelancerProfile.
 */
package com.bratedex.model;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;
import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public class Software extends BaseModel implements TitledValue<Integer> {

    @SerializedName("software_id")
    private Integer softwareId;
    @SerializedName("software_name")
    private String softwareName;
    ForeignKeyContainer<FreelancerProfile> userForeignKeyContainer;

    public Software(Integer softwareId, String softwareName) {
        this.softwareId = softwareId;
        this.softwareName = softwareName;
    }

    public void associateUser(FreelancerProfile user) {
        // Builds the foreign-key container from the profile through the profile's container
        // adapter; clearUser drops it by setting the field to null.
        userForeignKeyContainer = FlowManager.getContainerAdapter(FreelancerProfile.class).toForeignKeyContainer(user);
    }

    public void clearUser() {
        userForeignKeyContainer = null;
    }

    public Integer getSoftwareId() {
        return softwareId;
    }

    public void setSoftwareId(Integer softwareId) {
        this.softwareId = softwareId;
    }

    public Software() {
    }

    @Override
    public String getTitle() {
        return getSoftwareName();
    }

    @Override
    public Integer getValue() {
        return getSoftwareId();
    }

    public String getSoftwareName() {
        return softwareName;
    }

    public void setSoftwareName(String softwareName) {
        this.softwareName = softwareName;
    }
}
