/*
 * Converts a PoolItemDTO into display-ready fields. It copies the identity, profile and contact
 * strings and formats a local time from the item's time zone. It maps the country code to a name
 * and joins the language pairs and native languages into comma-separated text, using the caller's
 * code-to-name maps.
 */
package com.bratedex.model.pools;

import android.text.Html;
import android.text.TextUtils;

import com.bratedex.model.user.BaseUser;

import java.util.Calendar;
import java.util.HashMap;

public class PoolUser extends BaseUser {
    public boolean saved;
    public String bio;
    public String country;
    public CharSequence nativeLangs;
    public String languagePairs;
    public String tagline;
    public String phone;
    public String mobile;
    public String skype;
    public String time;

    public Double hourlyRate;
    public String hourlyRateCurrency;

    /**
     * offset, calendar and daylyOffset are used only to compute time; countries and langs map
     * codes to names. This constructor never sets saved, hourlyRate or hourlyRateCurrency.
     */
    public PoolUser(PoolItemDTO item, HashMap<String, String> countries,
                    HashMap<String, String> langs, int offset, Calendar calendar, int daylyOffset) {
        uuid = item.uuid;
        id = item.id;
        name = item.name;
        bio = item.bio;
        tagline = item.tagline;
        avatar = item.image_url;
        phone = item.phone;
        mobile = item.mobile;
        skype = item.skype;
        time = com.bratedex.util.AppUtils.getLocalTimeString(item.timezone, calendar, daylyOffset, offset);

        // A code missing from countries leaves country null, the same as an empty or null code.
        if(!TextUtils.isEmpty(item.country_code)) {
            country = countries.get(item.country_code);
        }

        languagePairs = "";
        if(item.language_pairs != null && item.language_pairs.size() > 0) {
            for(PoolsLanguagePair lang : item.language_pairs) {
                languagePairs += ", " +
                        com.bratedex.util.AppUtils.formatLanguagePair(lang.source, lang.target, langs);
            }
            // Drops the leading ", " added before the first pair: two pairs build ", A, B", which
            // becomes "A, B". The size check ensures the loop ran at least once.
            languagePairs = languagePairs.substring(2);
        }

        nativeLangs = "";
        if(item.native_langs != null && item.native_langs.size() > 0) {
            String langCodes = "";
            for (String code : item.native_langs) {
                if (langs.containsKey(code)) {
                    langCodes += ", " + langs.get(code);
                }
            }
            // Codes missing from langs are skipped. If none match, nativeLangs stays an empty
            // string and no bare "Native in:" label appears; otherwise the styled prefix is
            // followed by the joined names.
            if(!langCodes.isEmpty()) {
                nativeLangs = Html.fromHtml("<font color=\"#2D2D2D\">Native in: </font>"
                        + langCodes.substring(2));
            }
        }
    }
}
