/*
 * Shows a paginated, pull-to-refresh list of quotes. These are either the user's own quotes or,
 * when a job id is supplied, the quotes received by that job. Each API response goes through
 * showPage. That method turns the quote data into list items, then replaces or extends the list,
 * and finally advances the page counter when the response links to a next page. The scroll
 * listener and the refresh gesture both feed back into fetchQuotes through the shared page and
 * hasMorePages state. Tapping a quote opens the detail screen, and its result is used to remove or
 * update that row.
 */
package com.bratedex.ui.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.quotes.adapters.JobQuotesListAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.LimitationView;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class QuotesListActivity extends BaseActivity implements JobQuotesListAdapter.JobQuoteClickListener {

	@Bind(R.id.toolbar) Toolbar toolbar;
	@Bind(R.id.refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
	@Bind(R.id.noQuotesResult) TextView noQuotesResult;
	@Bind(R.id.limitations) LimitationView limitations;
	@Bind(R.id.myquotes_list) RecyclerView recyclerView;

	private HashMap<String, String> settings;
	private FreelancerProfile user;

	private PaginatedRecyclerController<JobQuoteItem, JobQuotesListAdapter.ViewHolder> quotesList;
	private EndlessRecyclerOnScrollListener scrollListener;
	/**
	 * Set by showPage from the response's next link. When it is false, scrolling to the end
	 * requests nothing more.
	 */
	private boolean hasMorePages;
	/**
	 * The number of the next page to request. It starts at 1, is incremented after each page that
	 * has a successor, and is reset to 1 by a refresh.
	 */
	private int page = 1;
	/**
	 * A value of -1 (extra absent) means the list shows the user's own quotes instead of one job's
	 * quotes.
	 */
	private long jobId;
	private int origin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quotes_list);

		ButterKnife.bind(this);
		AppUtils.setupToolbar(this, toolbar);

		Intent intent = getIntent();
		jobId = intent.getLongExtra("EXTRA_JOB_ID", -1);
		origin = intent.getIntExtra("EXTRA_PARENT", -1);

		loadSettingsAndUser();
		// With origin 1 and no business membership, the list is hidden and never set up or
		// fetched, and only the limit message is shown.
		if (origin == 1 && !AppUtils.isBusinessMembership(user.membershipType)) {
			swipeRefreshLayout.setVisibility(View.GONE);
			AppUtils.showBusinessMembershipLimit(this, limitations, "Only Lingosite business members can use Lingosite Mobile to see job quotes received.");
		} else {
			// setupList must run before fetchQuotes and setupRefresh, because both the response
			// callbacks and the refresh listener use quotesList and scrollListener.
			setupList();
			fetchQuotes();
			setupRefresh();
		}
	}

	private void loadSettingsAndUser() {
		settings = DatabaseQueries.getLanguageNameMap();
		user = DatabaseQueries.getUserProfile();
	}

	private void updateEmptyState(boolean listIsEmpty) {
		if (listIsEmpty) {
			if (origin == 1 || origin == 2) {
				// The text is only replaced for origins 1 and 2; other origins keep whatever text
				// the layout provides.
				noQuotesResult.setText("This job hasn\u2019t received any quotes yet.");
			}
			noQuotesResult.setVisibility(View.VISIBLE);
		} else {
			noQuotesResult.setVisibility(View.GONE);
		}
	}

	private void setupRefresh() {
		swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
		swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A refresh resets both this activity's page counter and the scroll listener's
				// page counter, so the next load starts over from page 1.
				page = 1;
				scrollListener.setPage(page);
				fetchQuotes();
			}
		});
		showRefreshing();
	}

	private void showRefreshing() {
		// The change is posted to the view's queue so it takes effect after layout. This lets the
		// spinner appear even when it is triggered during onCreate.
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(true);
			}
		});
	}

	private void hideRefreshing() {
		swipeRefreshLayout.post(new Runnable() {
			@Override
			public void run() {
				swipeRefreshLayout.setRefreshing(false);
			}
		});
		// Clearing the listener's loading flag lets it call onLoadMore again the next time the end
		// of the list is reached.
		scrollListener.setLoading(false);
	}

	private void setupList() {
		quotesList = new PaginatedRecyclerController<>(recyclerView, R.layout.myquotes_list_item, new JobQuotesListAdapter(this), false, true, null);
		scrollListener = new EndlessRecyclerOnScrollListener(quotesList.layoutManager) {
			@Override
			public void onLoadMore(int currentPage, int totalItemsCount) {
				// Even when the listener reports the end of the list, nothing is fetched once the
				// last page has arrived.
				if (hasMorePages) {
					showRefreshing();
					fetchQuotes();
				}
			}
		};
		quotesList.recyclerView.addOnScrollListener(scrollListener);
	}

	private void fetchQuotes() {
		// A negative job id selects the user's own quotes; any other id selects that job's quotes.
		// Both paths share the same page counter. On error they only hide the spinner and leave
		// the page unchanged.
		if (jobId < 0) {
			ApiClient.listMyQuotes(page, new ResponseCallback<QuoteData>(this) {

				@Override
				public void onResponse(QuoteData quoteData) {
					showPage(quoteData);
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					QuotesListActivity.this.hideRefreshing();
				}
			});
		} else {
			ApiClient.listJobQuotes(jobId, page, new ResponseCallback<QuoteData>(this) {

				@Override
				public void onResponse(QuoteData quoteData) {
					showPage(quoteData);
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					QuotesListActivity.this.hideRefreshing();
				}
			});
		}
	}

	private void showPage(QuoteData quoteData) {
		hideRefreshing();
		ArrayList<JobQuoteItem> quoteItems = buildItems(quoteData);

		// Page 1 replaces the list and scrolls to the top, and later pages go through
		// setItemsWithFlag. For example, after page 1 arrives with a next link, page becomes 2,
		// and the next scroll-triggered load uses that value.
		if (page == 1) {
			quotesList.setItems(quoteItems);
			quotesList.layoutManager.scrollToPosition(0);
		} else {
			quotesList.setItemsWithFlag(quoteItems, false);
		}
		updateEmptyState(quotesList.isEmpty());

		if (quoteData.getLinks().getNext() != null && quoteData.getLinks().getNext().getHref() != null) {
			hasMorePages = true;
			page++;
		} else {
			hasMorePages = false;
		}
	}

	private ArrayList<JobQuoteItem> buildItems(QuoteData quoteData) {
		List<JobQuoteDTO> quoteDTOs = quoteData.getJobQuotes();
		// A missing or empty quote list yields an empty result, which makes the list show its
		// empty state.
		if (quoteDTOs == null || quoteDTOs.isEmpty()) {
			return new ArrayList<>(0);
		}
		HashMap<String, User> users = AppUtils.indexUsersByUuid(quoteData.getUsers());
		HashMap<String, String> unitLabels = AppUtils.getRateUnitLabels();

		ArrayList<JobQuoteItem> result = new ArrayList<>();
		for (JobQuoteDTO quoteDTO : quoteDTOs) {
			// Each item is built from its DTO together with the users indexed by UUID, the rate
			// unit labels and the language name map loaded in onCreate.
			result.add(new JobQuoteItem(quoteDTO, unitLabels, settings, users));
		}
		return result;
	}

	@Override
	public void onQuoteClick(JobQuoteItem item) {
		Intent intent = new Intent(this, QuoteDetailActivity.class);
		intent.putExtra("EXTRA_QUOTE", Parcels.wrap(item));
		intent.putExtra("EXTRA_USER_NAME", user.siteName);
		intent.putExtra("EXTRA_USER_PRO", user.membershipActive);
		intent.putExtra("EXTRA_PARENT", origin);
		// The detail screen receives the wrapped item plus this list's origin, and request code
		// 1000 lets the result be matched below.
		startActivityForResult(intent, 1000);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1000 && resultCode == RESULT_OK) {
			if (data.hasExtra("EXTRA_DELETED")) {
				// A deletion result removes the row by id. Otherwise, a returned quote replaces
				// the matching row with its updated copy, including any new notes.
				long deletedItemId = data.getLongExtra("EXTRA_DELETED", -1);
				((JobQuotesListAdapter) quotesList.adapter).removeById(deletedItemId);
			} else if (data.hasExtra("EXTRA_QUOTE")) {
				JobQuoteItem item = Parcels.unwrap(data.getParcelableExtra("EXTRA_QUOTE"));
				((JobQuotesListAdapter) quotesList.adapter).updateItem(item);
			}
		}
	}
}
