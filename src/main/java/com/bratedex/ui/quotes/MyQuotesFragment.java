/*
 * Shows the user's job quotes in a paginated list with pull-to-refresh and load-on-scroll.
 * buildItems turns each API response into list items, which replace the list on page 1 or are
 * passed on for later pages, and the response also updates the empty message and the next page to
 * fetch. Tapping a quote opens a detail screen, and its result removes or updates that row. The
 * refresh handler, the scroll listener and the response callback share the page field and
 * hasMorePages.
 */
package com.bratedex.ui.quotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.quote.JobQuoteDTO;
import com.bratedex.model.quote.JobQuoteItem;
import com.bratedex.model.quote.QuoteData;
import com.bratedex.model.user.User;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.quotes.adapters.JobQuotesListAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class MyQuotesFragment extends BaseFragment implements JobQuotesListAdapter.JobQuoteClickListener {

	@Bind(R.id.refresh_layout)
	SwipeRefreshLayout swipeRefreshLayout;

	@Bind(R.id.myquotes_list)
	RecyclerView recyclerView;

	@Bind(R.id.noQuotesResult)
	TextView noQuotesResult;

	private PaginatedRecyclerController<JobQuoteItem, JobQuotesListAdapter.ViewHolder> quotesList;
	private EndlessRecyclerOnScrollListener endlessScrollListener;
	private HashMap<String, String> labels;
	private FreelancerProfile user;
	private boolean hasMorePages;
	/**
	 * Number of the next page to request; it starts at 1 and moves forward only when a response
	 * includes a next link.
	 */
	private int page = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_myquotes, container, false);
		ButterKnife.bind(this, v);

		// setupList must run before any response arrives, because the response handler uses both
		// the list controller and the scroll listener it creates.
		loadUserData();
		setupList();
		page = 1;
		loadQuotes();
		setupRefresh();

		return v;
	}

	private void loadUserData() {
		labels = DatabaseQueries.getLanguageNameMap();
		user = DatabaseQueries.getUserProfile();
	}

	private void setNoQuotesVisible(boolean isVisible) {
		if (isVisible) {
			noQuotesResult.setVisibility(View.VISIBLE);
		} else {
			noQuotesResult.setVisibility(View.GONE);
		}
	}

	private void setupRefresh() {
		swipeRefreshLayout.setColorSchemeResources(
				R.color.colorPrimary);

		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				page = 1;
				endlessScrollListener.setPage(page);
				loadQuotes();
			}
		});

		// Shows the spinner for the first load, which onCreateView has already started.
		showRefreshing();
	}

	private void showRefreshing() {
		// Posted to the view's message queue, so the spinner change runs on the UI thread after
		// the current work and not during view setup.
		swipeRefreshLayout.post(new Runnable() {
			@Override public void run() {
				swipeRefreshLayout.setRefreshing(true);
			}
		});
	}

	private void hideLoading() {
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}

		swipeRefreshLayout.post(new Runnable() {
			@Override public void run() {
				swipeRefreshLayout.setRefreshing(false);
			}
		});

		// Resets the scroll listener's loading state so that reaching the end of the list can
		// trigger the next load again.
		endlessScrollListener.setLoading(false);
	}

	private void setupList() {
		quotesList = new PaginatedRecyclerController<>(
				recyclerView, R.layout.myquotes_list_item, new JobQuotesListAdapter(this), false, true, null);

		endlessScrollListener = new EndlessRecyclerOnScrollListener(quotesList.layoutManager) {
			@Override
			public void onLoadMore(int current_page, int totalItemsCount) {
				// The listener's own page argument is ignored, and the request uses the page field
				// set by the last response.
				if (hasMorePages) {
					showRefreshing();
					loadQuotes();
				}
			}
		};

		quotesList.recyclerView.addOnScrollListener(endlessScrollListener);
	}

	private void loadQuotes() {
		ApiClient.listMyQuotes(page, new ResponseCallback<QuoteData>(activity) {
			@Override public void onResponse(QuoteData quoteData) {
				hideLoading();

				ArrayList<JobQuoteItem> items = buildItems(quoteData, labels);
				// Example: the first load uses page 1, so its items replace the list and it
				// scrolls to the top; if that response has a next link, page becomes 2 and the
				// next scroll-triggered load goes through setItemsWithFlag instead.
				if (page == 1) {
					quotesList.setItems(items);
					quotesList.layoutManager.scrollToPosition(0);
				} else {
					quotesList.setItemsWithFlag(items, false);
				}

				setNoQuotesVisible(quotesList.isEmpty());

				// Without a next link, page keeps its value and hasMorePages blocks further scroll
				// loads until a refresh resets page to 1.
				if (quoteData.getLinks().getNext() != null && quoteData.getLinks().getNext().getHref() != null) {
					hasMorePages = true;
					page++;
				} else {
					hasMorePages = false;
				}
			}
		});
	}

	public static ArrayList<JobQuoteItem> buildItems(QuoteData data, HashMap<String, String> labels) {
		List<JobQuoteDTO> quotes = data.getJobQuotes();
		// A missing or empty quote list returns an empty result without indexing users or labels.
		if (quotes == null || quotes.isEmpty()) {
			return new ArrayList<>(0);
		}

		// Map users and build
		HashMap<String, User> users = AppUtils.indexUsersByUuid(data.getUsers());
		HashMap<String, String> units = AppUtils.getRateUnitLabels();
		ArrayList<JobQuoteItem> quoteItems = new ArrayList<>();
		for (JobQuoteDTO quote : quotes) {
			quoteItems.add(new JobQuoteItem(quote, units, labels, users));
		}

		return quoteItems;
	}

	@Override
	public void onQuoteClick(JobQuoteItem item) {
		Intent intent = new Intent(activity, QuoteDetailActivity.class);
		intent.putExtra("EXTRA_QUOTE", Parcels.wrap(item));
		intent.putExtra("EXTRA_USER_NAME", user.siteName);
		intent.putExtra("EXTRA_USER_PRO", user.membershipActive);

		// onActivityResult checks for request code 1000 to apply the detail screen's changes.
		startActivityForResult(intent, 1000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
			// Deletion is checked first, so a result that carries both extras only removes the
			// row; the id falls back to -1 when the extra is not a long.
			if (data.hasExtra("EXTRA_DELETED")) {
				((JobQuotesListAdapter) quotesList.adapter).removeById(data.getLongExtra("EXTRA_DELETED", -1L));
			} else if (data.hasExtra("EXTRA_QUOTE")) {
				JobQuoteItem item = (JobQuoteItem) Parcels.unwrap(data.getParcelableExtra("EXTRA_QUOTE"));
				((JobQuotesListAdapter) quotesList.adapter).updateItem(item);
			}
		}
	}
}
