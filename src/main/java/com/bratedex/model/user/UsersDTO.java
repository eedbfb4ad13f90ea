/*
 * Wraps a single User in one field named user.
 */
package com.bratedex.model.user;

public class UsersDTO {

    public User user;
}
