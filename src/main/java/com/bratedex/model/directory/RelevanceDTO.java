/*
 * Holds the KudoZ point counts that DirectoryItem turns into its kudoz_pair label.
 */
package com.bratedex.model.directory;

public class RelevanceDTO {

    public int kudoz_in_pair;
    public int kudoz_in_pair_disc_gen;
    public int kudoz_in_pair_disc_spec;
    public int kudoz_in_disc_gen;
    public int kudoz_in_disc_spec;
}
