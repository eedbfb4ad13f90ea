/*
 * Represents a discipline specialization as a DBFlow model whose id and name are filled from JSON
 * through Gson's disc_spec_id and disc_spec_name keys. Through TitledValue it offers the id as the
 * value and the name as the title. It also keeps a display position in order and an optional
 * reference to a FreelancerProfile.
 */
package com.bratedex.model;

import com.google.gson.annotations.SerializedName;
import com.bratedex.ui.common.TitledValue;
import com.bratedex.util.db.model.FreelancerProfile;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.BaseModel;
import com.raizlabs.android.dbflow.structure.container.ForeignKeyContainer;

public class SpecificDiscipline extends BaseModel implements TitledValue<Integer> {
    @SerializedName(value = "disc_spec_id")
    private Integer discSpecId;

    @SerializedName(value = "disc_spec_name")
    private String discSpecName;

    private int order;

    ForeignKeyContainer<FreelancerProfile> userForeignKeyContainer;

    /**
     * Only a reference is built, by FreelancerProfile's container adapter; nothing is written to
     * the database until save is called.
     */
    public void associateUser(FreelancerProfile user) {
        userForeignKeyContainer =
                FlowManager.getContainerAdapter(FreelancerProfile.class).toForeignKeyContainer(user);
    }

    /**
     * Unlike associateUser, this persists the change at once by calling save.
     */
    public void clearUser() {
        this.userForeignKeyContainer = null;
        this.save();
    }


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

    public SpecificDiscipline() {
    }

    /**
     * Copies the id and name from the freelancer-package SpecificDiscipline and records the given
     * position.
     */
    public SpecificDiscipline(com.bratedex.model.freelancer.SpecificDiscipline discipline, int order) {
        this();
        this.discSpecId = discipline.getDiscSpecId();
        this.discSpecName = discipline.getDiscSpecName();
        this.order = order;
    }

    /**
     * order keeps its default of 0 here.
     */
    public SpecificDiscipline(Integer value, String title) {
        this.discSpecId = value;
        this.discSpecName = title;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public String getTitle() {
        return discSpecName;
    }

    @Override
    public Integer getValue() {
        return discSpecId;
    }
}
