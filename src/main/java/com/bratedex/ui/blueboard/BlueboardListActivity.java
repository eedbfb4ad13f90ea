/*
 * Shows a paged, scroll-to-load list of summaries, filtered by a country and a search term taken
 * from the launching intent. onCreate binds views, builds the toolbar subtitle from the filters,
 * reads the pro flag and the country name map from the database, builds the list and requests the
 * first page. Each response maps country codes to names, replaces or appends rows, toggles the
 * empty view, and advances currentPage only when it carries a next link. Tapping a row opens the
 * detail screen with the summary and the pro flag.
 */
package com.bratedex.ui.blueboard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.bluedboard.BlueboardListDTO;
import com.bratedex.model.bluedboard.LwaSummary;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.blueboard.adapters.BlueBoardListAdapter;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;

import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class BlueboardListActivity extends BaseActivity implements BlueBoardListAdapter.OnSummaryClickListener {
    @Bind(R.id.toolbar)Toolbar toolbar;
    @Bind(R.id.blueboard_list)RecyclerView recyclerView;
    @Bind(R.id.noJobsResult)TextView noResult;
    @Bind(R.id.progressBar)ProgressBar progressBar;

    PaginatedRecyclerController<LwaSummary, BlueBoardListAdapter.ViewHolder> pagedList;
    EndlessRecyclerOnScrollListener endlessScrollListener;

    String countryCode;
    String searchTerm;
    boolean userPro;
    /**
     * 1-based page number sent with the next request. It is incremented only after a response that
     * has a next link, so a failed request leaves the same page to be asked for again.
     */
    int currentPage = 1;
    boolean hasMorePages = true;
    /**
     * Maps country codes, as they arrive in summaries, to display names; filled once in
     * loadUserPrefs.
     */
    HashMap<String, String> countryNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blueboard_list);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Intent intent = getIntent();
        countryCode = intent.getStringExtra("EXTRA_COUNTRY");
        String countryName = intent.getStringExtra("EXTRA_COUNTRY_DESCR");
        searchTerm = intent.getStringExtra("EXTRA_TERM");

        // Example: term "java" and country "France" give "Searched: java. Country: France"; with
        // no term it is just "Country: France".
        String filterText = "";
        if (!searchTerm.isEmpty()) {
            filterText += "Searched: " + searchTerm;
        }
        if (!countryName.isEmpty()) {
            filterText = filterText
                            +
                        (filterText.isEmpty() ? "" : ". ")
                            +
                        "Country: " + countryName;
        }
        actionBar.setSubtitle(filterText);

        // Must run before loadPage so that countryNames is set when the first response arrives.
        loadUserPrefs();

        setupList();
        loadPage();
    }

    private void loadUserPrefs() {
        userPro = DatabaseQueries.isUserFlagSet();
        countryNames = DatabaseQueries.getCountryMap();
    }

    private void setupList() {
        pagedList = new PaginatedRecyclerController<>(recyclerView, R.layout.blueboard_list_item, new BlueBoardListAdapter(this), false);
        // Fires as scrolling nears the end; the page number it passes is ignored in favour of
        // currentPage.
        endlessScrollListener = new EndlessRecyclerOnScrollListener(pagedList.layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                if (hasMorePages) {
                    showProgress();
                    loadPage();
                }
            }
        };
        pagedList.recyclerView.addOnScrollListener(endlessScrollListener);
    }

    private void showProgress(){
        progressBar.setVisibility(ProgressBar.VISIBLE);
    }

    @Override
    public void hideProgress(){
        super.hideProgress();
        progressBar.setVisibility(ProgressBar.GONE);
        // Clears the scroll listener's loading flag so a later scroll can trigger the next page.
        endlessScrollListener.setLoading(false);
    }

    private void loadPage() {
        if (!hasMorePages) return;

        // Empty filters become null, so the API call receives null rather than an empty string.
        if (countryCode != null && countryCode.isEmpty()) countryCode = null;
        if (searchTerm != null && searchTerm.isEmpty()) searchTerm = null;

        ApiClient.listBlueboards(countryCode, searchTerm, currentPage, ApiClient.PER_PAGE, new ResponseCallback<BlueboardListDTO>(this) {
            @Override
            public void onResponse(BlueboardListDTO list) {
                hideProgress();

                List<LwaSummary> items = list.data;
                // Replaces each country code with its display name in place; a code missing from
                // the map becomes null.
                for (LwaSummary item : items)
                    item.setCountry(countryNames.get(item.getCountry()));

                // Page 1 replaces the list contents and scrolls to the top; later pages go to
                // setItemsWithFlag instead.
                if (currentPage == 1) {
                    pagedList.setItems(items);
                    pagedList.layoutManager.scrollToPosition(0);
                }
                else {
                    pagedList.setItemsWithFlag(items, false);
                }

                showEmptyState(pagedList.isEmpty());

                // a "next" link means another page can be requested
                if (list._links.getNext() != null && list._links.getNext().getHref() != null) {
                    hasMorePages = true;
                    currentPage++;
                }
                else {
                    hasMorePages = false;
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A failed request shows the no-result view, even if earlier pages were already
                // loaded.
                showEmptyState(true);
            }
        });
    }

    private void showEmptyState(boolean on) {
        if (on) {
            noResult.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        else {
            noResult.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSummaryClick(LwaSummary summary) {
        Intent intent = new Intent(this, BlueboardDetailActivity.class);
        intent.putExtra("EXTRA_BLUEBOARD_ITEM", Parcels.wrap(summary));
        // The pro flag was read once in onCreate, so a change made after that is not passed on.
        intent.putExtra("EXTRA_USER_PRO", userPro);
        startActivity(intent);
    }
}
