/*
 * Holds three nullable integer counts read from JSON by Gson, with each field bound to its
 * snake_case key by @SerializedName. A key missing from the JSON leaves its field null rather than
 * zero, so callers must check before unboxing.
 */
package com.bratedex.model.freelancer;

import com.google.gson.annotations.SerializedName;

public class KudozSummary {

    @SerializedName("points_pro")
    private Integer pointsPro;

    @SerializedName("questions_asked_pro")
    private Integer questionsAskedPro;

    @SerializedName("questions_answered_pro")
    private Integer questionsAnsweredPro;

    public Integer getPointsPro() {
        return pointsPro;
    }

    public void setPointsPro(Integer pointsPro) {
        this.pointsPro = pointsPro;
    }

    public Integer getQuestionsAskedPro() {
        return questionsAskedPro;
    }

    public void setQuestionsAskedPro(Integer questionsAskedPro) {
        this.questionsAskedPro = questionsAskedPro;
    }

    public Integer getQuestionsAnsweredPro() {
        return questionsAnsweredPro;
    }

    public void setQuestionsAnsweredPro(Integer questionsAnsweredPro) {
        this.questionsAnsweredPro = questionsAnsweredPro;
    }
}
