/*
 * Lists the three completeness levels required, encouraged and incomplete.
 */
package com.bratedex.model.directory;

public enum Completeness {

    required, encouraged, incomplete
}
