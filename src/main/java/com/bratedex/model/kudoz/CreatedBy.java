package com.bratedex.model.kudoz;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * The asker of a KudoZ question: user is the asker's user reference, name the name shown with
 * the question.
 */
@Parcel
public class CreatedBy {

    @SerializedName("user")
    private String user;
    @SerializedName("name")
    private String name;

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
