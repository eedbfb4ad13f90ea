/*
 * Groups SearchResultDTO hits with a resource string and a MetaDTO;
 * TermSearchResultDTO$$Parcelable parcels all three.
 */
package com.bratedex.model.kudoz.terms;

import java.util.List;

import org.parceler.Parcel;

@Parcel
public class TermSearchResultDTO {
    public String resource;
    public List<SearchResultDTO> search_results;
    public MetaDTO meta;
}
