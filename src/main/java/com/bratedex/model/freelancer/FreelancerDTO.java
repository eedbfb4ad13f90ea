/*
 * Wraps one API response as parsed by Gson: an integer success code, a meta value of any JSON
 * shape, the Freelancer under data, and a list of error messages.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreelancerDTO {
    /**
     * Has no SerializedName, so Gson matches the JSON key error_messages by the field name itself;
     * this class offers only a getter for it.
     */
    private List<String> error_messages;
    public List<String> getError_messages() {
        return error_messages;
    }

    @SerializedName("success")
    private Integer success;
    @SerializedName("meta")
    private Object meta;
    @SerializedName("data")
    private Freelancer data;

    /**
     * @return The success
     */
    public Integer getSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(Integer success) {
        this.success = success;
    }

    /**
     *
     * @return
     * The meta
     */
    public Object getMeta() {
        return meta;
    }

    /**
     *
     * @param meta
     * The meta
     */
    public void setMeta(Object meta) {
        this.meta = meta;
    }

    /**
     *
     * @return
     * The data
     */
    public Freelancer getData() {
        return data;
    }

    /**
     *
     * @param data
     * The data
     */
    public void setData(Freelancer data) {
        this.data = data;
    }
}
