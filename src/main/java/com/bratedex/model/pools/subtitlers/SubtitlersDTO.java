/*
 * Page of pool results whose items are subtitler DTOs.
 */
package com.bratedex.model.pools.subtitlers;

import com.bratedex.model.pools.PoolsItemsDTO;

import java.util.List;

public class SubtitlersDTO extends PoolsItemsDTO {

    public List<SubtitlerDTO> subtitlers;
}
