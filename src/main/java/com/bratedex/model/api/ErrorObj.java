/*
 * Maps each key under fields to an ErrorObj2 holding one string.
 */
package com.bratedex.model.api;

import java.util.Map;

public class ErrorObj {
    public Map<String, ErrorObj2> fields;
}
