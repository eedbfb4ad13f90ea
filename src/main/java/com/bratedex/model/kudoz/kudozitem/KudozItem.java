/*
 * Groups the values that Gson binds for one item from the annotated keys: a Kudoz, a
 * MeetsTranslatorRequirements, a list of Translation objects and a list of User objects. The class
 * holds these values and does no other work.
 */
package com.bratedex.model.kudoz.kudozitem;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.kudoz.Kudoz;
import com.bratedex.model.user.User;

import java.util.ArrayList;
import java.util.List;

public class KudozItem {

    @SerializedName("kudoz")
    private Kudoz kudoz;
    @SerializedName("meets_translator_requirements")
    private MeetsTranslatorRequirements meetsTranslatorRequirements;
    /**
     * Set to an empty list in the initializer, so an instance built by the no-argument constructor
     * holds an empty list rather than null until a value is assigned.
     */
    @SerializedName("translations")
    private List<Translation> translations = new ArrayList();
    @SerializedName("users")
    private List<User> users = new ArrayList();

    public Kudoz getKudoz() {
        return kudoz;
    }

    public void setKudoz(Kudoz kudoz) {
        this.kudoz = kudoz;
    }

    public MeetsTranslatorRequirements getMeetsTranslatorRequirements() {
        return meetsTranslatorRequirements;
    }

    public void setMeetsTranslatorRequirements(MeetsTranslatorRequirements meetsTranslatorRequirements) {
        this.meetsTranslatorRequirements = meetsTranslatorRequirements;
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public void setTranslations(List<Translation> translations) {
        this.translations = translations;
    }

    public List<User> getUsers() {
        return users;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes the caller makes to that
     * list show up here; null is accepted.
     */
    public void setUsers(List<User> users) {
        this.users = users;
    }


}
