/*
 * Wraps a PoolsMeta summary together with a Links object held in _links.
 */
package com.bratedex.model.pools;

import com.bratedex.model.common.Links;

public class PoolsItemsDTO {
    public PoolsMeta meta;
    public Links _links;
}
