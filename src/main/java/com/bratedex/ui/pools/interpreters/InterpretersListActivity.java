/*
 * Shows the interpreters in a pool as a paged list and turns filter choices into request fields.
 * loadPage fetches the current page for the shared request, converts each InterpreterDTO into an
 * Interpreter, and hands the page and its links to onPageLoaded. openFilter launches
 * InterpretersListFilterActivity, and applyFilters writes that screen's extras onto the request.
 */
package com.bratedex.ui.pools.interpreters;

import android.content.Intent;
import android.text.TextUtils;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.pools.PoolsRequest;
import com.bratedex.model.pools.interpreters.Interpreter;
import com.bratedex.model.pools.interpreters.InterpreterDTO;
import com.bratedex.model.pools.interpreters.InterpretersDTO;
import com.bratedex.model.pools.interpreters.InterpretingModality;
import com.bratedex.model.pools.interpreters.InterpretingMode;
import com.bratedex.ui.pools.PoolUserAdapter;
import com.bratedex.ui.pools.PoolsListActivity;
import com.bratedex.util.EmptyUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public class InterpretersListActivity extends PoolsListActivity<Interpreter> {

	@Override
	protected PoolUserAdapter createAdapter() {
		return new InterpretersListAdapter(this, this, R.layout.pools_interpreters_list_item);
	}

	@Override
	protected void openFilter() {
		// Request code 1000 identifies the filter result; the subtitlers list uses the same code
		// for its own filter.
		startActivityForResult(new Intent(this, InterpretersListFilterActivity.class), 1000);
	}

	@Override
	protected void loadPage() {
		ApiClient.listInterpreters(request, page, new ResponseCallback<InterpretersDTO>(this) {
			@Override public void onResponse(InterpretersDTO response) {
				toolbar.setSubtitle(String.format("%s interpreters in this pool", response.meta.num_results));
				final ArrayList<Interpreter> interpreters = toInterpreters(response.interpreters);
				onPageLoaded(response._links, interpreters);
			}
			@Override public void onError(Throwable e) {
				// super.onError runs first so the shared error handling still happens before the
				// empty state is shown.
				super.onError(e);
				showEmptyState(true);
			}
		});
	}

	public ArrayList<Interpreter> toInterpreters(List<InterpreterDTO> freelancers) {
		// A missing or empty list yields an empty page rather than null, so onPageLoaded always
		// receives a list.
		if (EmptyUtils.isEmpty(freelancers)) return new ArrayList<>(0);
		// The offset, the Calendar and the hour are read once per page and passed to every
		// Interpreter, so all rows compare against the same moment; getRawOffset leaves out
		// daylight saving.
		final int tzOffset = TimeZone.getDefault().getRawOffset();
		final Calendar currentCal = Calendar.getInstance();
		final int currentHour = currentCal.get(Calendar.HOUR_OF_DAY);
		ArrayList<Interpreter> list = new ArrayList<>();
		for (InterpreterDTO dto : freelancers) {
			list.add(new Interpreter(dto, countryNames, currencySymbols, languageNames, tzOffset, currentCal, currentHour));
		}
		return list;
	}

	@Override
	protected void applyFilters(PoolsRequest request, Intent extras) {
		final String modeValue = extras.getStringExtra("EXTRA_MODE");
		// Without the extra the field is set to null, so an earlier mode choice stops applying.
		if (TextUtils.isEmpty(modeValue)) {
			request.interpreting_mode = null;
		} else {
			// The lowercased title sent by the filter must match a constant name exactly, or
			// valueOf throws IllegalArgumentException.
			request.interpreting_mode = InterpretingMode.valueOf(modeValue);
		}
		final String modalityValue = extras.getStringExtra("EXTRA_MODALITY");
		if (TextUtils.isEmpty(modalityValue)) {
			request.interpreting_modality = null;
		} else {
			// Hyphens are dropped before the lookup, so a value of "a-b" is looked up as "ab".
			request.interpreting_modality = InterpretingModality.valueOf(modalityValue.replace("-", ""));
		}
	}

}
