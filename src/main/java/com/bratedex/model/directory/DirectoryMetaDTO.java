/*
 * Carries the result count, boxed so that an absent value stays null.
 */
package com.bratedex.model.directory;

public class DirectoryMetaDTO {

    public Integer num_results;
}
