/*
 * Stores three counts named agrees, disagrees and neutral as boxed Integers, so each can be
 * absent. Gson fills them from JSON, and PeerReviewSummary$$Parcelable parcels them through these
 * accessors.
 */
package com.bratedex.model.kudoz.kudozitem;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

@Parcel
public class PeerReviewSummary {

    @SerializedName("agrees")
    private Integer agrees;
    @SerializedName("disagrees")
    private Integer disagrees;
    @SerializedName("neutral")
    private Integer neutral;

    public Integer getAgrees() {
        return agrees;
    }

    public void setAgrees(Integer agrees) {
        this.agrees = agrees;
    }

    public Integer getDisagrees() {
        return disagrees;
    }

    public void setDisagrees(Integer disagrees) {
        this.disagrees = disagrees;
    }

    public Integer getNeutral() {
        return neutral;
    }

    public void setNeutral(Integer neutral) {
        this.neutral = neutral;
    }
}
