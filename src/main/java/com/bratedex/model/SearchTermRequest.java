/*
 * Has no fields or methods, so any instance carries no data.
 */
package com.bratedex.model;

public class SearchTermRequest {
}
