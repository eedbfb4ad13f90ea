/*
 * Holds an error response whose errors key is a list of strings; the second constructor copies
 * error, error_messages and error_description from an APIError2 and leaves errors null.
 */
package com.bratedex.model.api;

import java.util.List;

public class APIError {
    public List<String> errors;

    public String error;
    public List<String> error_messages;
    public String error_description;

    public APIError() {}

    public APIError(APIError2 apiError2) {
        error = apiError2.error;
        error_messages = apiError2.error_messages;
        error_description = apiError2.error_description;
    }

}
