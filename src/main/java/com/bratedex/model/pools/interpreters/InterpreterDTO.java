/*
 * Incoming data for one interpreter, adding mode and modality lists, an optional hourly Rate and
 * boostlingo settings to PoolItemDTO.
 */
package com.bratedex.model.pools.interpreters;

import com.bratedex.model.Rate;
import com.bratedex.model.pools.PoolItemDTO;

import java.util.List;

public class InterpreterDTO extends PoolItemDTO {

    public List<InterpretingMode> modes;
    public List<InterpretingModality> modalities;

    public Rate hourly_rate;

    public Boolean enable_boostlingo;
    public List<String> boostlingo_subjects;
}
