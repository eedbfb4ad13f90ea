/*
 * Holds the parameters of a term search: query text, language and disc filters, paging values and
 * match flags. SearchTermRequest$$Parcelable copies every field; the primitive booleans default to
 * false, and the boxed fields stay null until they are set.
 */
package com.bratedex.model.kudoz.terms;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SearchTermRequest {
    public Boolean bidirectional;
    public String query;
    public List<String> resources;
    public Integer results_start;
    public List<Integer> disc_gens;
    public boolean match_entire_phrase;
    public boolean match_whole_words;
    public boolean fuzzy_diacritics;
    public Integer results_per_page;
    public Boolean profile_languages;
    public Boolean separate_resources;
    public List<Integer> disc_specs;
    public String language_source;
    public String language_target;

    public SearchTermRequest(String query) {
        this.query = query;
    }

    /**
     * SearchTermRequest$$Parcelable.read relies on this constructor to build an empty instance and
     * then fill its fields.
     */
    public SearchTermRequest(){}

}
