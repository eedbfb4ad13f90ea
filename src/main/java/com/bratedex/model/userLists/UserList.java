/*
 * Mutable user list whose constructors fill only some fields: from a name and description, an id,
 * an id plus one member uuid, or a UserListDB row.
 */
package com.bratedex.model.userLists;

import android.text.TextUtils;

import com.bratedex.util.db.model.UserListDB;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserList {
    public String description;
    public Integer parent_id;
    public Integer id;
    public Integer entity_id;
    public String name;
    public List<UserListUser> users;

    public UserList(String name, String descriptiopn) {
        this.name = name;
        this.description = descriptiopn;
    }

    public UserList() {
    }

    /**
     * Creates a list holding one member for uuid, whose operation defaults to include.
     */
    public UserList(int id, String uuid) {
        this.id = id;
        this.users = new ArrayList<>();
        this.users.add(new UserListUser(uuid));
    }

    public UserList(UserListDB userList) {
        this.id = userList.listId;
        this.name = userList.listName;
        this.description = userList.listDescription;
        // TextUtils.isEmpty is true for null or empty, so a row without a member uuid leaves users
        // null rather than empty.
        if (!TextUtils.isEmpty(userList.userUuid)) {
            this.users = new ArrayList<>();
            this.users.add(new UserListUser(userList));
        }
    }

    public UserList(Integer id) {
        this.id = id;
    }
}
