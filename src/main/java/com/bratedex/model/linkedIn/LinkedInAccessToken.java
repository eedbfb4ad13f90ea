/*
 * Holds an access token string and its expiry value as a nullable Long.
 */
package com.bratedex.model.linkedIn;

public class LinkedInAccessToken {
    public String access_token;
    public Long expires_in;
}
