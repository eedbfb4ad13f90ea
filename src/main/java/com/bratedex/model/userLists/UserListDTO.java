/*
 * Wraps a single UserList in one field named user_list.
 */
package com.bratedex.model.userLists;

public class UserListDTO {

    public UserList user_list;
}
