/*
 * Holds a list of powwow DTOs with the users that Powwow's constructor searches by attendee uuid,
 * plus a Links object.
 */
package com.bratedex.model.powwow;

import com.bratedex.model.common.Links;
import com.bratedex.model.user.User;

import java.util.List;

public class PowwowListDTO {
    public List<PowwowDTO> powwows;
    public List<User> users;
    public Links _links;
}
