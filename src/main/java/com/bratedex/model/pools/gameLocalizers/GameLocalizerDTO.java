/*
 * Incoming data for one game localizer, adding genre, platform and service lists and two optional
 * Rate objects to the fields of PoolItemDTO.
 */
package com.bratedex.model.pools.gameLocalizers;

import com.bratedex.model.Rate;
import com.bratedex.model.pools.PoolItemDTO;

import java.util.List;

public class GameLocalizerDTO extends PoolItemDTO {

    public List<GameGenre> genres;
    public List<GamePlatform> platforms;
    public List<GameLocalizeService> services;

    public Rate general_rate_per_hour;
    public Rate general_rate_per_word;
}
