/*
 * Builds a display-ready game localizer from a GameLocalizerDTO, letting PoolUser fill the shared
 * profile fields. It then turns the service, platform and genre enum lists into comma-separated
 * title strings and copies the hourly and per-word rates with their currency codes mapped through
 * currencyHash. Empty or null lists give empty strings, and missing rates give 0.0.
 */
package com.bratedex.model.pools.gameLocalizers;

import com.bratedex.model.pools.PoolUser;
import com.bratedex.util.EmptyUtils;

import java.util.Calendar;
import java.util.HashMap;

public class GameLocalizer extends PoolUser {

    /**
     * Only services gets a field initializer, which runs after super() and before the constructor
     * body; genres and platforms start null and are set to "" in the constructor before their
     * loops append to them.
     */
    public String
            genres,
            platforms,
            services = "";

    public Double
            ratePerWord;
    public String
            ratePerWordCurrency;


    public GameLocalizer(GameLocalizerDTO poolPerson,
                         HashMap<String, String> countriesHash,
                         HashMap<String, String> currencyHash,
                         HashMap<String, String> languagesHash,
                         int total_favorites,
                         Calendar calendar,
                         int profile_completeness) {
        // PoolUser receives every map except currencyHash, which this constructor keeps for the
        // two rate lookups below.
        super(poolPerson,
                countriesHash,
                languagesHash,
                total_favorites,
                calendar,
                profile_completeness);

        // each list becomes a comma-separated string; substring(2) drops the leading ", "
        if (!EmptyUtils.isEmpty(poolPerson.services)) {
            // Worked example: services [translation, voice_over] builds ", Translation, Voice
            // over", and then substring(2) leaves "Translation, Voice over". A single entry such
            // as [testing] ends as "Testing".
            for (GameLocalizeService game_localizer_service : poolPerson.services) {
                this.services += ", " + game_localizer_service.getTitle();
            }
            this.services = this.services.substring(2);
        }

        // Without this reset, the += below would start from null and produce text beginning with
        // "null".
        this.platforms = "";
        if (!EmptyUtils.isEmpty(poolPerson.platforms)) {
            for (GamePlatform platform : poolPerson.platforms) {
                this.platforms += ", " + platform.getTitle();
            }
            this.platforms = this.platforms.substring(2);
        }

        this.genres = "";
        if (!EmptyUtils.isEmpty(poolPerson.genres)) {
            for (GameGenre genre : poolPerson.genres) {
                this.genres += ", " + genre.getTitle();
            }
            this.genres = this.genres.substring(2);
        }

        // The currency code is turned into display text through currencyHash; a code that is not a
        // key in the map yields null from HashMap.get.
        if (poolPerson.general_rate_per_hour != null) {
            this.hourlyRate = poolPerson.general_rate_per_hour.amount;
            this.hourlyRateCurrency = currencyHash.get(poolPerson.general_rate_per_hour.currency);
        } else {
            // With no general hourly rate, the amount becomes 0.0 and hourlyRateCurrency is not
            // assigned here.
            this.hourlyRate = 0.0;
        }

        if (poolPerson.general_rate_per_word != null) {
            this.ratePerWord = poolPerson.general_rate_per_word.amount;
            this.ratePerWordCurrency = currencyHash.get(poolPerson.general_rate_per_word.currency);
        } else {
            // ratePerWordCurrency is never assigned on this branch, so it keeps its default null
            // next to a 0.0 amount.
            this.ratePerWord = 0.0;
        }
    }
}
