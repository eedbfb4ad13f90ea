package com.bratedex.model.kudoz.kudozitem;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.user.User;

import java.util.ArrayList;
import java.util.List;

/**
 * The translations of one KudoZ question with the users who wrote them. Both lists start empty,
 * so an absent key yields an empty list rather than null.
 */
public class TranslationsListDTO {

    @SerializedName("translations")
    private List<Translation> translations = new ArrayList<Translation>();
    @SerializedName("users")
    private List<User> users = new ArrayList<User>();

    public List<Translation> getTranslations() {
        return translations;
    }

    public void setTranslations(List<Translation> translations) {
        this.translations = translations;
    }

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }

}
