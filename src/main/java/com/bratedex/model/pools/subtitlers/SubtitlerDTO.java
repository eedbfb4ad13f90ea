/*
 * Incoming data for one subtitler, adding a service list, software names and one optional Rate to
 * PoolItemDTO.
 */
package com.bratedex.model.pools.subtitlers;

import com.bratedex.model.Rate;
import com.bratedex.model.pools.PoolItemDTO;

import java.util.ArrayList;
import java.util.List;

public class SubtitlerDTO extends PoolItemDTO {

    public List<SubtitleService> services;
    public ArrayList<String> software;
    public Rate general_rate;
}
