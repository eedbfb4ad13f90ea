/*
 * One language pair: source and target codes, their variant lists, a viability string and a pair
 * code. PoolUser formats only source and target.
 */
package com.bratedex.model.pools;

import java.util.List;

public class PoolsLanguagePair {
    public String source;

    public String target;

    public List<String> source_variants;
    public List<String> target_variants;
    public String commercial_viability;

    public String pair_code;

}
