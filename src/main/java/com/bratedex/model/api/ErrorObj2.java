/*
 * The innermost error part: one string read from the field key.
 */
package com.bratedex.model.api;

public class ErrorObj2 {
    public String field;
}
