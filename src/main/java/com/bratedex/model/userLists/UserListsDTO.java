/*
 * Holds a list of UserList objects in the field user_lists.
 */
package com.bratedex.model.userLists;

import java.util.List;

public class UserListsDTO {

    public List<UserList> user_lists;
}
