/*
 * Groups three lists, pairs, disc_gens and disc_specs, whose entries each carry non-pro and pro
 * ints.
 */
package com.bratedex.model.kudoz.points;

import java.util.List;

public class KudozPointsDTO {
    public List<PairDTO> pairs;
    public List<DiscGenDTO> disc_gens;
    public List<DiscSpecDTO> disc_specs;
}
