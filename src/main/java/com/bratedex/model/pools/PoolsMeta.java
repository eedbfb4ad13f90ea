/*
 * Result count and a preview-mode flag for a pools result.
 */
package com.bratedex.model.pools;

public class PoolsMeta {
    public Integer num_results;
    public Boolean is_preview_mode;
}
