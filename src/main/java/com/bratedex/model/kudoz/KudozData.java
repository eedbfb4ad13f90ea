package com.bratedex.model.kudoz;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.common.Links;
import com.bratedex.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of KudoZ questions, the users they refer to and the _links block. Both lists start
 * empty, so an absent key yields an empty list rather than null.
 */
public class KudozData {

    @SerializedName("kudoz")
    private List<Kudoz> kudoz = new ArrayList<Kudoz>();
    @SerializedName("users")
    private List<User> users = new ArrayList<User>();
    @SerializedName("_links")
    private Links links;

    public List<Kudoz> getKudoz() {
        return kudoz;
    }

    public void setKudoz(List<Kudoz> kudoz) {
        this.kudoz = kudoz;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

    public Links getLinks() {
        return links;
    }

    public void setLinks(Links links) {
        this.links = links;
    }

}
