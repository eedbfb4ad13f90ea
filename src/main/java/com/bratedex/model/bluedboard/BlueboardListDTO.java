/*
 * A list of LwaSummary items under data, plus the Links object under _links.
 */
package com.bratedex.model.bluedboard;

import com.bratedex.model.common.Links;

import java.util.List;

public class BlueboardListDTO {
    public List<LwaSummary> data;
    public Links _links;

}
