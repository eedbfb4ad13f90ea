package com.bratedex.model.job;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.common.Links;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of job postings with the _links block. data starts empty, so an absent key yields an
 * empty list rather than null.
 */
public class JobsListDTO {

    @SerializedName("data")
    private List<JobDTO> data = new ArrayList<JobDTO>();
    @SerializedName("_links")
    private Links links;

    public List<JobDTO> getData() {
        return data;
    }

    public void setData(List<JobDTO> data) {
        this.data = data;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

}
