/*
 * Holds a list of TermSearchResultDTO groups, each carrying a resource, meta and hits.
 */
package com.bratedex.model.kudoz.terms;

import java.util.List;

public class SearchTermResultDTO {
    public List<TermSearchResultDTO> term_search_result_set;
}
