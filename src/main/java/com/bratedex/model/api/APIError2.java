/*
 * An error response whose errors key is an object, not a string list.
 */
package com.bratedex.model.api;

import java.util.List;

public class APIError2 {
    public String error;
    public String error_description;
    public List<String> error_messages;
    public ErrorObj errors;
}
