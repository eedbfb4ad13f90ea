/*
 * Builds a display-ready subtitler from a SubtitlerDTO. PoolUser fills the shared profile fields,
 * the services enum list becomes a comma-separated title string, and the software names are passed
 * to AppUtils.joinWithSeparator. The general rate fills the hourly rate and its currency, or
 * becomes 0.0 when the rate is missing.
 */
package com.bratedex.model.pools.subtitlers;

import com.bratedex.model.pools.PoolUser;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;

import java.util.Calendar;
import java.util.HashMap;

public class Subtitler extends PoolUser {

    public String software;
    public String services = "";

    public Subtitler(SubtitlerDTO poolPerson,
                     HashMap<String, String> countriesHash,
                     HashMap<String, String> currencyHash,
                     HashMap<String, String> languagesHash,
                     int total_favorites,
                     Calendar calendar,
                     int profile_completeness) {
        super(poolPerson,
                countriesHash,
                languagesHash,
                total_favorites,
                calendar,
                profile_completeness
        );

        // Worked example: [captioning, translation] builds ", Captioning, Translation", and
        // substring(2) leaves "Captioning, Translation". A null or empty list leaves the initial
        // "".
        if (!EmptyUtils.isEmpty(poolPerson.services)) {
            for (SubtitleService subtitling_service : poolPerson.services) {
                this.services += ", " + subtitling_service.getTitle();
            }
            this.services = this.services.substring(2);
        }

        // software is plain strings, so it goes through AppUtils.joinWithSeparator instead of a
        // title loop; that helper decides what a null or empty list yields.
        this.software = AppUtils.joinWithSeparator(poolPerson.software, ", ");

        // The general_rate amount is stored as hourlyRate, and its currency code is mapped through
        // currencyHash, which gives null for an unknown code.
        if (poolPerson.general_rate != null) {
            this.hourlyRate = poolPerson.general_rate.amount;
            this.hourlyRateCurrency = currencyHash.get(poolPerson.general_rate.currency);
        } else {
            this.hourlyRate = 0.0;
        }
    }
}
