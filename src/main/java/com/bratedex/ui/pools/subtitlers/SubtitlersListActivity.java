/*
 * Shows the subtitlers in a pool as a paged list and maps the chosen subtitling service onto the
 * request. loadPage fetches the current page, converts each SubtitlerDTO into a Subtitler, and
 * hands the page and its links to onPageLoaded. On failure the empty state is shown after the
 * shared error handling. openFilter starts SubtitlersListFilterActivity, and applyFilters writes
 * its single extra onto the request.
 */
package com.bratedex.ui.pools.subtitlers;

import android.content.Intent;
import android.text.TextUtils;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.pools.PoolsRequest;
import com.bratedex.model.pools.subtitlers.SubtitleService;
import com.bratedex.model.pools.subtitlers.Subtitler;
import com.bratedex.model.pools.subtitlers.SubtitlerDTO;
import com.bratedex.model.pools.subtitlers.SubtitlersDTO;
import com.bratedex.ui.pools.PoolUserAdapter;
import com.bratedex.ui.pools.PoolsListActivity;
import com.bratedex.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class SubtitlersListActivity extends PoolsListActivity<Subtitler> {

	@Override
	protected PoolUserAdapter createAdapter() {
		return new SubtitlersListAdapter(this, this, R.layout.pools_subtitlers_list_item);
	}

	@Override
	protected void openFilter() {
		// This is the same request code 1000 that the interpreters list uses for its filter.
		startActivityForResult(new Intent(this, SubtitlersListFilterActivity.class), 1000);
	}

	@Override
	protected void loadPage() {
		ApiClient.listSubtitlers(request, page, new ResponseCallback<SubtitlersDTO>(this) {
			@Override
			public void onResponse(SubtitlersDTO response) {
				toolbar.setSubtitle(String.format("%s subtitlers in this pool", response.meta.num_results));
				final ArrayList<Subtitler> subtitlers = toSubtitlers(response.subtitlers);
				onPageLoaded(response._links, subtitlers);
			}
			@Override public void onError(Throwable e) {
				super.onError(e);
				showEmptyState(true);
			}
		});
	}

	protected ArrayList<Subtitler> toSubtitlers(List<SubtitlerDTO> freelancers) {
		// An empty or missing list gives an empty page, never null.
		if (EmptyUtils.isEmpty(freelancers)) return new ArrayList<>(0);
		// The raw offset, the Calendar and the hour are taken once and shared by every Subtitler
		// built for this page, so all rows use the same current time; getRawOffset leaves out
		// daylight saving.
		final int tzOffset = TimeZone.getDefault().getRawOffset();
		final Calendar currentCal = Calendar.getInstance();
		final int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
		ArrayList<Subtitler> list = new ArrayList<>();
		for (SubtitlerDTO dto : freelancers) {
			list.add(new Subtitler(dto, countryNames, currencySymbols, languageNames, tzOffset, currentCal, currentHour));
		}
		return list;
	}

	@Override
	protected void applyFilters(PoolsRequest request, Intent extras) {
		final String value = extras.getStringExtra("EXTRA_SERVICE");
		if (TextUtils.isEmpty(value)) {
			// Without the extra the service filter is cleared, so a previously chosen service
			// stops applying.
			request.subtitlersService = null;
		} else {
			// The filter sends the lowercased title: what precedes a slash is kept, and spaces become
			// underscores, so "time coding" becomes time_coding and "checking/editing/qc" checking.
			request.subtitlersService = SubtitleService.valueOf(value.split("/")[0].replace(" ", "_"));
		}
	}

}
