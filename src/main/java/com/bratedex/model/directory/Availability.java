/*
 * Lists the three availability values y, n and y_or_unknown.
 */
package com.bratedex.model.directory;

public enum Availability {

    y, n, y_or_unknown
}
