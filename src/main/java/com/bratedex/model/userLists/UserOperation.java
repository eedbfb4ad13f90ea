package com.bratedex.model.userLists;

/**
 * Member operation with two constants; UserListUser constructors default to include.
 */
public enum  UserOperation {
    include,
    exclude
}
