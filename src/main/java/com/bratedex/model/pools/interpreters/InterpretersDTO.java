/*
 * Page of pool results whose items are interpreter DTOs.
 */
package com.bratedex.model.pools.interpreters;

import com.bratedex.model.pools.PoolsItemsDTO;

import java.util.List;

public class InterpretersDTO extends PoolsItemsDTO {

    public List<InterpreterDTO> interpreters;
}
