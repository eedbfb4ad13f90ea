/*
 * Page of pool results whose items are game localizer DTOs.
 */
package com.bratedex.model.pools.gameLocalizers;

import com.bratedex.model.pools.PoolsItemsDTO;

import java.util.List;

public class GameLocalizersDTO extends PoolsItemsDTO {

    public List<GameLocalizerDTO> game_localizers;
}
