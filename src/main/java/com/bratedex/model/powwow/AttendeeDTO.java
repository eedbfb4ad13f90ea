/*
 * Server pairing of a User with that user's Attendee record. Attendee(AttendeeDTO) reads both
 * parts and tolerates a null attendee, but not a null user.
 */
package com.bratedex.model.powwow;

import com.bratedex.model.user.User;

public class AttendeeDTO {

    public Attendee attendee;
    public User user;
}
