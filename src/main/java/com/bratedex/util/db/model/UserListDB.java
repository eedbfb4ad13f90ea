/*
 * DBFlow and Parceler model for one entry of a user list, pairing a list's id, name and
 * description with one user's details. Each constructor builds a string id from the list id and
 * the user uuid. The list-only constructors leave the user part empty, so the id ends with an
 * underscore.
 */
package com.bratedex.util.db.model;

import android.text.TextUtils;

import com.bratedex.model.user.BaseUser;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.util.AppUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import org.parceler.Parcel;

@Parcel
public class UserListDB extends BaseModel {

    public String id;

    public String listName;

    public int listId;

    public String listDescription;

    public String userUuid;

    public String userAvatar;

    public String userName;

    public int userid;

    public UserListDB() {}

    public UserListDB(UserList list, UserListUser user) {

        // Falls back to the user's link, passed through AppUtils.stripApiUserPrefix, when uuid is
        // null or empty.
        if (TextUtils.isEmpty(user.uuid)) {
            userUuid = AppUtils.stripApiUserPrefix(user.link);
        } else {
            userUuid = user.uuid;
        }
        userid = user.id;

        listId = list.id;
        listName = list.name;
        listDescription = list.description;

        // Composite key, e.g. list 7 and uuid "abc" give "7_abc"; this constructor sets no
        // userName or userAvatar.
        id = listId + "_" + userUuid;
    }

    public UserListDB(UserList list, BaseUser user) {

        userid = user.id;
        userUuid = user.uuid;
        userName = user.name;
        userAvatar = user.avatar;

        listId = list.id;
        listName = list.name;
        listDescription = list.description;

        // Same key rule; this constructor also copies the user's name and avatar.
        id = listId + "_" + userUuid;
    }

    public UserListDB(UserList list) {

        listId = list.id;
        listName = list.name;
        listDescription = list.description;

        // No user, so the key is just the list id and an underscore, e.g. "7_".
        id = listId + "_";
    }

    /**
     * Copies only the list fields; the user fields are dropped and the key becomes the list id
     * with an underscore, e.g. "7_".
     */
    public UserListDB(UserListDB list) {

        listId = list.listId;
        listName = list.listName;
        listDescription = list.listDescription;

        id = listId + "_";
    }

}
