/*
 * Builds a display-ready interpreter from an InterpreterDTO. PoolUser fills the shared profile
 * fields, then the modes and modalities lists become comma-separated title strings, and the hourly
 * rate is copied with its currency code mapped through currencyHash. Null or empty lists leave
 * empty strings, and a missing rate gives 0.0.
 */
package com.bratedex.model.pools.interpreters;

import com.bratedex.model.pools.PoolUser;
import com.bratedex.util.EmptyUtils;

import java.util.Calendar;
import java.util.HashMap;

public class Interpreter extends PoolUser {

    /**
     * modes starts as "" through its initializer, while modalities is set to "" in the constructor
     * before its loop, so both append loops begin from an empty string.
     */
    public String modes = "";
    public String modalities;

    public Interpreter(InterpreterDTO poolPerson,
                       HashMap<String, String> countriesHash,
                       HashMap<String, String> currencyHash,
                       HashMap<String, String> languagesHash,
                       int total_favorites,
                       Calendar calendar,
                       int profile_completeness) {

        super(poolPerson, countriesHash, languagesHash, total_favorites, calendar, profile_completeness);

        // Worked example: modes [consecutive, whispered] builds ", Consecutive, Whispered", and
        // substring(2) leaves "Consecutive, Whispered".
        if (!EmptyUtils.isEmpty(poolPerson.modes)) {
            for (InterpretingMode interpret_mode : poolPerson.modes) {
                this.modes += ", " + interpret_mode.getTitle();
            }
            this.modes = this.modes.substring(2);
        }

        this.modalities = "";
        if (!EmptyUtils.isEmpty(poolPerson.modalities)) {
            for (InterpretingModality interpreting_modalitie : poolPerson.modalities) {
                this.modalities += ", " + interpreting_modalitie.getTitle();
            }
            this.modalities = this.modalities.substring(2);
        }

        // With no hourly_rate, hourlyRate becomes 0.0 and hourlyRateCurrency is not set here.
        if (poolPerson.hourly_rate != null) {
            this.hourlyRate = poolPerson.hourly_rate.amount;
            this.hourlyRateCurrency = currencyHash.get(poolPerson.hourly_rate.currency);
        } else {
            this.hourlyRate = 0.0;
        }
    }
}
