/*
 * Filter screen for the game localizer list, with spinners for service, genre and platform. Each
 * spinner lists an "Any ..." placeholder followed by the titles of its enum in declaration order.
 * Selections are saved to and restored from Pref under separate keys. putExtrasInto sends each
 * non-placeholder choice lowercased, and the list activity turns it back into an enum constant.
 */
package com.bratedex.ui.pools.gameLocalizers;

import android.content.Intent;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.pools.gameLocalizers.GameGenre;
import com.bratedex.model.pools.gameLocalizers.GameLocalizeService;
import com.bratedex.model.pools.gameLocalizers.GamePlatform;
import com.bratedex.ui.common.ReselectableSpinner;
import com.bratedex.ui.pools.PoolsListFilterActivity;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;

public class GameLocalizerListFilterActivity extends PoolsListFilterActivity {
    @Bind(R.id.service)
    ReselectableSpinner service;
    @Bind(R.id.genre)
    ReselectableSpinner genre;
    @Bind(R.id.platform)
    ReselectableSpinner platform;

    private ArraySpinner<String> serviceFilter;
    private ArraySpinner<String> genreFilter;
    private ArraySpinner<String> platformFilter;

    @Override
    protected void saveFilterPrefs() {
        super.saveFilterPrefs();
        // The selected title is stored as shown, placeholder included, so restoreFilterPrefs can
        // select the same text again.
        Pref.setString("GameLocalizers_EXTRA_GENRE", genreFilter.getSelectedItem());
        Pref.setString("GameLocalizers_EXTRA_PLATFORM", platformFilter.getSelectedItem());
        Pref.setString("GameLocalizers_EXTRA_SERVICE", serviceFilter.getSelectedItem());
    }

    @Override
    protected void restoreFilterPrefs() {
        super.restoreFilterPrefs();
        genreFilter.setSelectedItem(Pref.getString("GameLocalizers_EXTRA_GENRE"));
        platformFilter.setSelectedItem(Pref.getString("GameLocalizers_EXTRA_PLATFORM"));
        serviceFilter.setSelectedItem(Pref.getString("GameLocalizers_EXTRA_SERVICE"));
    }

    @Override
    protected void initClearIcon() {
        // The three spinner wrappers are created here; the prefs and extras methods read them and
        // would hit null fields if called before this.
        super.initClearIcon();
        setupCountrySpinner();
        loadLookupData();
        updateLangPairsLabel();
    }

    private void setupCountrySpinner() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Any service");
        for (GameLocalizeService languageRegion : GameLocalizeService.values()) {
            list.add(languageRegion.getTitle());
        }

        // Position 0 holds the placeholder, so the enum titles start at position 1.
        serviceFilter = new ArraySpinner<>(service, list,
                R.layout.simple_spinner_item_custom_sp, false);
    }

    private void loadLookupData() {
        ArrayList<String> list = new ArrayList<>();
        list.add("Any genre");
        for (GameGenre languagePairName : GameGenre.values()) {
            list.add(languagePairName.getTitle());
        }

        genreFilter = new ArraySpinner<>(genre, list,
                R.layout.simple_spinner_item_custom_sp, false);
    }

    private void updateLangPairsLabel() {
        ArrayList<String> langPairsList = new ArrayList<>();
        langPairsList.add("Any platform");

        for (GamePlatform pair : GamePlatform.values()) {
            langPairsList.add(pair.getTitle());
        }

        platformFilter = new ArraySpinner<>(platform, langPairsList,
                R.layout.simple_spinner_item_custom_sp, false);
    }

    @Override
    protected void putExtrasInto(Intent extras) {
        String service = serviceFilter.getSelectedItem();
        // The comparison must match the placeholder text added when the list was built, or the
        // placeholder would be sent as a filter. An omitted extra leaves the list's filter
        // cleared.
        if (!service.equals("Any service")) {
            // Lowercasing yields the form applyFilters normalises: a title "Ab Cd" is sent as "ab
            // cd" and parsed as ab_cd.
            extras.putExtra("EXTRA_SERVICE", service.toLowerCase());
        }
        String genre = genreFilter.getSelectedItem();
        if (!genre.equals("Any genre")) {
            extras.putExtra("EXTRA_GENRE", genre.toLowerCase());
        }
        String langPair = platformFilter.getSelectedItem();
        if (!langPair.equals("Any platform")) {
            extras.putExtra("EXTRA_PLATFORM", langPair.toLowerCase());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_localizer_list_filter;
    }
}
