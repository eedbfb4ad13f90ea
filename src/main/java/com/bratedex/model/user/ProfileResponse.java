/*
 * Wraps a single Profile in one field named profile.
 */
package com.bratedex.model.user;

public class ProfileResponse {

    public Profile profile;
}
