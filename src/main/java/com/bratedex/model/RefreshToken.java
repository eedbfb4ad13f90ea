package com.bratedex.model;

/**
 * This class is needed only to convert Json object into POJO
 */
public class RefreshToken {

    /**
     * There are no annotations, so these field names must match the JSON keys exactly.
     */
    public String access_token;
    public String refresh_token;
}
