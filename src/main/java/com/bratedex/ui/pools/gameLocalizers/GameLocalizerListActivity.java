/*
 * Shows the game localizers of a pool one page at a time and narrows them through a filter screen.
 * openFilter starts that screen, and applyFilters turns the string extras it returns into enum
 * filters on the shared request, clearing any filter whose extra is absent. loadPage sends that
 * request with the current page, shows the total count in the toolbar subtitle, converts the
 * returned DTOs through buildLocalizers and hands them with the paging links to onPageLoaded.
 */
package com.bratedex.ui.pools.gameLocalizers;

import android.content.Intent;
import android.text.TextUtils;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.pools.PoolsRequest;
import com.bratedex.model.pools.gameLocalizers.GameGenre;
import com.bratedex.model.pools.gameLocalizers.GameLocalizeService;
import com.bratedex.model.pools.gameLocalizers.GameLocalizer;
import com.bratedex.model.pools.gameLocalizers.GameLocalizerDTO;
import com.bratedex.model.pools.gameLocalizers.GameLocalizersDTO;
import com.bratedex.model.pools.gameLocalizers.GamePlatform;
import com.bratedex.ui.pools.PoolUserAdapter;
import com.bratedex.ui.pools.PoolsListActivity;
import com.bratedex.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class GameLocalizerListActivity extends PoolsListActivity<GameLocalizer> {

    @Override
    protected PoolUserAdapter createAdapter() {
        return new GameLocalizerListAdapter(this, this, R.layout.pools_game_localizer_list_item);
    }

    @Override
    protected void openFilter() {
        Intent intent = new Intent(this, GameLocalizerListFilterActivity.class);
        // Request code 1000 tags this launch so its result can be told apart when it comes back.
        startActivityForResult(intent, 1000);
    }

    @Override
    protected void loadPage() {
        ApiClient.listGameLocalizers(request, page, new ResponseCallback<GameLocalizersDTO>(this) {
            @Override
            public void onResponse(GameLocalizersDTO games) {
                // num_results is formatted with %s, so a count of 12 gives "12 localizers in this
                // pool".
                toolbar.setSubtitle(String.format("%s localizers in this pool", games.meta.num_results));
                ArrayList<GameLocalizer> gameLocalizers = buildLocalizers(games.game_localizers);
                onPageLoaded(games._links, gameLocalizers);
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, and then the empty state is shown in place
                // of a list.
                super.onError(e);
                showEmptyState(true);
            }
        });
    }

    @Override
    protected void applyFilters(PoolsRequest request, Intent data) {
        String service = data.getStringExtra("EXTRA_SERVICE");
        // An absent or empty extra resets the field to null, so an earlier filter does not outlive
        // a later "Any" choice; valueOf throws IllegalArgumentException if the normalised text
        // names no constant.
        if (TextUtils.isEmpty(service)) {
            request.localizeService = null;
        } else {
            // The filter sends lowercased titles: what precedes a slash is kept and spaces become
            // underscores, so "voice over" becomes voice_over and "checking/editing" checking.
            request.localizeService = GameLocalizeService.valueOf(service.split("/")[0].replace(" ", "_"));
        }

        String genre = data.getStringExtra("EXTRA_GENRE");
        if (TextUtils.isEmpty(genre)) {
            request.genre = null;
        } else {
            // Hyphens too: "action-adventure" becomes action_adventure.
            request.genre = GameGenre.valueOf(genre.replaceAll("[ -]", "_"));
        }

        String platform = data.getStringExtra("EXTRA_PLATFORM");
        if (TextUtils.isEmpty(platform)) {
            request.platform = null;
        } else {
            // Only spaces are replaced here; hyphens and slashes reach valueOf unchanged.
            request.platform = GamePlatform.valueOf(platform.replace(" ", "_"));
        }
    }

    public ArrayList<GameLocalizer> buildLocalizers(List<GameLocalizerDTO> gameLocalizersDTO) {
        // When EmptyUtils reports the DTO list empty, a new empty list is returned instead of
        // null.
        if (EmptyUtils.isEmpty(gameLocalizersDTO))
            return new ArrayList<GameLocalizer>(0);

        // The raw offset is in milliseconds and ignores daylight saving. It, the calendar and the
        // current hour (0 to 23) are read once and shared by every localizer built in this call,
        // along with the inherited country, currency and language lookups.
        int timezoneOffset = TimeZone.getDefault().getRawOffset();
        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        ArrayList<GameLocalizer> localizers = new ArrayList<>();
        for (int i = 0; i < gameLocalizersDTO.size(); i++) {
            GameLocalizerDTO dto = gameLocalizersDTO.get(i);
            localizers.add(new GameLocalizer(dto, countryNames, currencySymbols, languageNames, timezoneOffset, calendar, currentHour));
        }
        return localizers;
    }
}
