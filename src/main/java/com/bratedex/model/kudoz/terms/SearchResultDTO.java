/*
 * Holds one search hit: source and target terms with their highlighted forms, the resource kind,
 * the language pair, disc id lists, a web_url and profile ids and uuids.
 * SearchResultDTO$$Parcelable copies all fourteen fields.
 */
package com.bratedex.model.kudoz.terms;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class SearchResultDTO {
    public String term_source_highlight;
    public ResourceTypes resource;
    public String term_target;
    public List<String> disc_other;
    public String language_pair;
    public Long profile_id_source;
    public List<Integer> disc_gens;
    public String web_url;
    public Long profile_id_target;
    public List<Integer> disc_specs;
    public String term_source;
    public String term_target_highlight;
    public String profile_uuid_source;
    public String profile_uuid_target;
}
