/*
 * Pairs a single powwow DTO with the users that Powwow's constructor needs to enrich its
 * attendees.
 */
package com.bratedex.model.powwow;

import com.bratedex.model.user.User;

import java.util.List;

public class PowwowNewItemDTO {
    public PowwowDTO powwow;
    public List<User> users;
}
