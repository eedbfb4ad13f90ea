/*
 * Gson maps the job_posting and meta keys onto this response object. Only meta has a setter, which
 * the parcel reader uses.
 */
package com.bratedex.model.job;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class JobsPosting {

    @SerializedName("job_posting")
    private JobDTO jobData;

    @SerializedName("meta")
    private Meta meta;

    public JobDTO getJobData() {
        return jobData;
    }

    public Meta getMeta() {

        return meta;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }
}
