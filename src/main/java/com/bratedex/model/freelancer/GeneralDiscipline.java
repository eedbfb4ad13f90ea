/*
 * Represents a general discipline that Gson reads from JSON and DBFlow stores as a table row. UI
 * lists show it through TitledValue, with the name as title and the id as value. A row can be tied
 * to a FreelancerProfile: associateUser wraps that profile in a foreign key container whose uuid
 * the adapter saves, and clearUser drops the tie.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;
import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public class GeneralDiscipline extends BaseModel implements TitledValue<Integer>{

    /**
     * Package-private so GeneralDiscipline_Adapter can read and set it directly; when it is null,
     * the uuid column is saved as NULL.
     */
    ForeignKeyContainer<FreelancerProfile> userForeignKeyContainer;

    public void associateUser(FreelancerProfile user) {
        userForeignKeyContainer = FlowManager.getContainerAdapter(FreelancerProfile.class).toForeignKeyContainer(user);
    }

    public void clearUser(){
        userForeignKeyContainer = null;
    }

    @SerializedName("disc_gen_id")
    private Integer discGenId;

    @SerializedName("disc_gen_name")
    private String discGenName;

    /**
     * 
     * @return
     *     The discGenId
     */
    public Integer getDiscGenId() {
        return discGenId;
    }

    /**
     * 
     * @param discGenId
     *     The disc_gen_id
     */
    public void setDiscGenId(Integer discGenId) {
        this.discGenId = discGenId;
    }

    /**
     * 
     * @return
     *     The discGenName
     */
    public String getDiscGenName() {
        return discGenName;
    }

    /**
     * 
     * @param discGenName
     *     The disc_gen_name
     */
    public void setDiscGenName(String discGenName) {
        this.discGenName = discGenName;
    }

    /**
     * The adapter's newInstance uses this no-argument constructor before loading a row into the
     * object.
     */
    public GeneralDiscipline() {}
    public GeneralDiscipline(Integer discGenId, String discGenName ) {
        this.discGenId = discGenId;
        this.discGenName = discGenName;
    }

    @Override
    public String getTitle() {
        return discGenName;
    }

    @Override
    public Integer getValue() {
        return discGenId;
    }
}
