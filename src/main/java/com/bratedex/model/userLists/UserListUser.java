/*
 * Mutable member entry of a user list; constructors taking a uuid or a UserListDB row set
 * operation to include unless an operation is passed.
 */
package com.bratedex.model.userLists;

import com.bratedex.util.db.model.UserListDB;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class UserListUser {

    public UserOperation operation;
    public List<UserNote> notes;
    public String notesStr;
    public String link;
    public String name;
    public Integer id;
    public String avatar;
    public String uuid;

    public UserListUser() {

    }

    public UserListUser(String uuid) {
        this.uuid = uuid;
        this.operation = UserOperation.include;
    }

    /**
     * Lets callers choose include or exclude explicitly.
     */
    public UserListUser(String uuid, UserOperation operation) {
        this.uuid = uuid;
        this.operation = operation;
    }

    public UserListUser(UserListDB userList) {
        this.id = userList.userid;
        this.uuid = userList.userUuid;
        // link takes the same userUuid value as uuid.
        this.link = userList.userUuid;
        this.name = userList.userName;
        this.avatar = userList.userAvatar;
        this.operation = UserOperation.include;
    }
}
