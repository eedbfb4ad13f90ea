/*
 * Shows a paged, filterable list of jobs from the API, with pull-to-refresh and endless scrolling.
 * Filter state comes from the fragment arguments (a list of job ids), saved preferences and the
 * filter screen's result, and fetchJobs turns it into query values for ApiClient.listJobs at the
 * current page. The response callback hides the loading indicators, drops expired jobs unless an
 * id filter is active, replaces the list on page 1 or hands later pages to setItemsWithFlag, and
 * advances currentPage while the response has a next link. The first fetch waits for the
 * language-name map to load. Tapping an item passes the filters, paging state and loaded items to
 * the detail screen, and ids it reports as deleted are removed from the list on return.
 */
package com.bratedex.ui.jobs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.job.JobDTO;
import com.bratedex.model.job.JobListItem;
import com.bratedex.model.job.JobsListDTO;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.jobs.adapters.JobsListAdapter;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.parceler.Parcels;

public class JobsListFragment extends BaseFragment implements JobsListAdapter.JobClickListener {

    @Bind(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.job_list)
    RecyclerView recyclerView;
    @Bind(R.id.noJobsResult)
    TextView noJobsResult;

    /**
     * Owns the layout manager and adapter wrapped around recyclerView; onResponse writes each
     * loaded page through it.
     */
    PaginatedRecyclerController<JobListItem, JobsListAdapter.ViewHolder> listComponent;
    private PaginatedRecyclerController.BaseRecyclerAdapter<JobListItem, JobsListAdapter.ViewHolder> listAdapter;
    EndlessRecyclerOnScrollListener scrollListener;

    /**
     * Raw filter values sent to ApiClient.listJobs; fetchJobs writes false booleans, empty strings
     * and "all" back into these fields as null, so the normalized values persist across calls.
     */
    String langPairFilter = null;
    Integer fieldFilterId = null;
    boolean isGenFilter = false;
    boolean isMyFilter = false;
    List<String> specTypes = new ArrayList<>();
    List<Integer> softwareIds = new ArrayList<>();
    String queryFilter = null;
    Boolean onlyQuoteFilter = null;
    Boolean discardedFilter = null;
    Integer userFilter = null;
    String idsFilter = null;

    HashMap<Integer, String> fieldNames;
    HashMap<Integer, String> softwareNames;
    HashMap<String, String> langPairNames;

    /**
     * Page the next fetchJobs requests: reset to 1 by refresh or new filters, and incremented only
     * after a response that has a next link.
     */
    int currentPage = 1;
    /**
     * Stays false until a response carries a next link, so onLoadMore fetches nothing before the
     * first page arrives.
     */
    boolean hasNextPage;

    /**
     * Derived from the raw filters on each fetchJobs call and also forwarded unchanged to the
     * detail screen.
     */
    String fieldFilter;
    String softwareFilter;
    String typesFilter;

    boolean initialLoaded;
    /**
     * Set only when the arguments carry a non-empty id list; it keeps expired jobs in the list.
     */
    boolean filterActive = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments are read first, then preferences; the two touch different fields, so the order
        // does not change the result.
        readFilterArgs();
        loadFilterPrefs();
        loadNameMaps();
    }

    private void readFilterArgs() {
        Bundle args = getArguments();
        if (args == null) return;
        idsFilter = args.getString("EXTRA_FILTER_IDS", "");
        // Strips brackets and spaces, so "[12, 34]" becomes "12,34".
        idsFilter = idsFilter.replace("[", "").replace("]", "").replace(" ", "");
        if (!TextUtils.isEmpty(idsFilter)) filterActive = true;
    }

    private void loadFilterPrefs() {
        onlyQuoteFilter = Pref.getBoolean("JobsFilter_SETTINGS_ONLY_QUOTE");
        discardedFilter = Pref.getBoolean("JobsFilter_SETTINGS_DISPLAY_DISCARDED");
        langPairFilter = Pref.getString("JobsFilter_SETTINGS_LANG_PAIR");
        fieldFilterId = Pref.getInteger("JobsFilter_SETTINGS_FIELD");
        isMyFilter = Pref.getBoolean("JobsFilter_SETTINGS_FIELD_ISMY");
        isGenFilter = Pref.getBoolean("JobsFilter_SETTINGS_FIELD_ISGEN");
        softwareIds = Pref.getIntegerList("JobsFilter_SETTINGS_SPEC_SOFTWARE_LIST");
        specTypes = Pref.getStringList("JobsFilter_SETTINGS_SPEC_TYPES_LIST");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_jobs_list, container, false);
        // Views must be bound before the setup methods below, which all dereference them.
        ButterKnife.bind(this, rootView);

        setupRecyclerView();
        setupSwipeRefresh();
        // The callback of this load starts the first fetch, so it runs only after the views and
        // listeners exist.
        loadLanguagePairNames();
        return rootView;
    }

    private void loadNameMaps() {
        fieldNames = DatabaseQueries.getSpecificDisciplineMap();
        softwareNames = DatabaseQueries.getSoftwareMap();
    }

    private void loadLanguagePairNames() {
        DatabaseQueries.loadLanguageMap(new DatabaseQueries.HashMapCallback<String, String>() {
            @Override
            public void onMapReady(HashMap<String, String> result) {
                langPairNames = result;
                // The first fetch waits until the language names are loaded, because buildJobItems
                // needs them. initialLoaded stays set while the indicator of that first load shows.
                initialLoaded = true;
                fetchJobs();
                showRefreshIndicator();
            }
        });
    }

    private void setupRecyclerView() {
        listAdapter = new JobsListAdapter(this);
        listComponent = new PaginatedRecyclerController<>(recyclerView, R.layout.job_list_item, listAdapter, false);

        // Page numbers passed in by the listener are ignored; fetchJobs always uses currentPage.
        scrollListener = new EndlessRecyclerOnScrollListener(listComponent.layoutManager) {
            @Override
            public void onLoadMore(int current_page, int totalItemsCount) {
                if (hasNextPage) {
                    // the indicator is still showing while the initial load runs
                    if (initialLoaded) {
                        initialLoaded = false;
                    } else {
                        showRefreshIndicator();
                    }
                    fetchJobs();
                }
            }
        };
        listComponent.recyclerView.addOnScrollListener(scrollListener);
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 for both the fragment and the scroll listener, so the
                // response replaces the list.
                currentPage = 1;
                scrollListener.setPage(currentPage);
                fetchJobs();
            }
        });
        // The indicator shows at view creation and stays up through the wait for the language map
        // and the first response.
        showRefreshIndicator();
    }

    private void showRefreshIndicator() {
        // Posted so the change runs on the UI thread after the layout's current pass rather than
        // immediately.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }

    private void hideLoadingState() {
        // This dialog exists only after filters were applied from the filter screen.
        if (activity.progressDialog != null) activity.progressDialog.dismiss();
        swipeRefreshLayout.post(new Runnable() {
            @Override public void run() { swipeRefreshLayout.setRefreshing(false); }
        });
        // Clearing the listener's loading flag lets the next scroll near the end trigger
        // onLoadMore again.
        scrollListener.setLoading(false);
        // The indicator is now hidden, so the next onLoadMore must show it again.
        initialLoaded = false;
    }

    private void fetchJobs() {
        fieldFilter = null;
        // A "my" field filter wins over a numeric id; for example id 7 with isGenFilter gives
        // "disc_gen_7", while isMyFilter with isGenFilter gives "my_disc_gens".
        if (fieldFilterId > 0 || isMyFilter) {
            if (isMyFilter) {
                fieldFilter = isGenFilter ? "my_disc_gens" : "my_disc_specs";
            } else {
                fieldFilter = isGenFilter ? "disc_gen_" + fieldFilterId : "disc_spec_" + fieldFilterId;
            }
        }

        softwareFilter = null;
        if (softwareIds != null && !softwareIds.isEmpty()) {
            // Joined with a leading comma that substring(1) removes: ids [3, 5] give ",3,5" and
            // then "3,5"; a null or empty list sends no value.
            softwareFilter = "";
            for (Integer softwareId : softwareIds) softwareFilter += "," + softwareId;
            softwareFilter = softwareFilter.substring(1);
        }

        typesFilter = null;
        if (specTypes != null && !specTypes.isEmpty()) {
            typesFilter = "";
            for (String type : specTypes) typesFilter += "," + type;
            typesFilter = typesFilter.substring(1);
        }

        // Only true flags are sent; a false flag becomes null and the parameter is left out.
        if (onlyQuoteFilter != null && !onlyQuoteFilter) onlyQuoteFilter = null;
        if (discardedFilter != null && !discardedFilter) discardedFilter = null;
        if (queryFilter != null && queryFilter.isEmpty()) queryFilter = null;
        if (idsFilter != null && idsFilter.isEmpty()) idsFilter = null;

        // "my" becomes "mine", which later calls keep as is; null, empty or "all" means no
        // language filter.
        if ("my".equals(langPairFilter)) langPairFilter = "mine";
        else if (langPairFilter == null || langPairFilter.isEmpty() || "all".equals(langPairFilter))
            langPairFilter = null;

        ResponseCallback<JobsListDTO> callback
                = new ResponseCallback<JobsListDTO>(activity) {
            @Override
            public void onResponse(JobsListDTO response) {
                // Hiding the indicator here also resets initialLoaded before the items are built.
                hideLoadingState();
                // langPairNames is already set, because the first fetch starts only from the
                // language map callback.
                ArrayList<JobListItem> items = buildJobItems(response.getData(), fieldNames, langPairNames, filterActive);
                // currentPage still holds the page just requested, since it is incremented further
                // down.
                if (currentPage == 1) {
                    listComponent.setItems(items);
                    listComponent.layoutManager.scrollToPosition(0);
                } else {
                    listComponent.setItemsWithFlag(items, false);
                }
                // Decided from the whole list after the update, not from this page alone.
                showEmptyState(listComponent.isEmpty());
                // A missing next link or href ends paging; otherwise the page counter moves to the
                // next page.
                if (response.getLinks().getNext() == null || response.getLinks().getNext().getHref() == null) {
                    hasNextPage = false;
                } else {
                    hasNextPage = true;
                    currentPage++;
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                // After the base handling, any failure swaps the list for the no-results message.
                showEmptyState(true);
            }
        };

        ApiClient.listJobs(typesFilter, langPairFilter,
                fieldFilter, softwareFilter, queryFilter,
                onlyQuoteFilter, userFilter, discardedFilter,
                idsFilter, currentPage, ApiClient.PER_PAGE, callback);
    }

    /**
     * Static, so it depends only on its arguments and can build items without a fragment instance.
     */
    public static ArrayList<JobListItem> buildJobItems(List<JobDTO> jobs,
                                               HashMap<Integer, String> fieldNames,
                                               HashMap<String, String> langPairNames,
                                               boolean filterActive) {
        // A null or empty page yields a new empty list rather than null.
        if (jobs == null || jobs.isEmpty()) return new ArrayList<>(0);

        // Current time in epoch milliseconds, compared with each job's expiry instant.
        long nowTime = Calendar.getInstance().getTime().getTime();

        ArrayList<JobListItem> items = new ArrayList<>();
        for (JobDTO job : jobs) {
            // expired jobs are hidden unless specific job ids were requested
            if (!filterActive && isExpired(job, nowTime)) continue;
            items.add(new JobListItem(job, fieldNames, langPairNames));
        }
        return items;
    }

    private static boolean isExpired(JobDTO job, long nowTime) {
        // A job with no expiry time never counts as expired.
        if (job.getTimeExpires() == null) return false;
        return job.getTimeExpires().getTime() < nowTime;
    }

    /**
     * In the empty state the swipe layout is hidden as well, so the list cannot be pulled to
     * refresh until another fetch returns results.
     */
    private void showEmptyState(boolean showEmptyResult) {
        if (showEmptyResult) {
            noJobsResult.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        } else {
            noJobsResult.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.filter) {
            openFilterScreen();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openFilterScreen() {
        // Request code 1000 is matched in onActivityResult to read the new filters.
        startActivityForResult(new Intent(activity, JobsListFilterActivity.class), 1000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result from either screen changes nothing.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case 1000:
                langPairFilter = data.getStringExtra("EXTRA_PAIRS");
                // A missing field item gives -1, so no field filter is sent unless isMyFilter is
                // set.
                fieldFilterId = data.getIntExtra("EXTRA_FIELDS_ITEM", -1);
                isMyFilter = data.getBooleanExtra("EXTRA_FIELDS_ITEM_TYPE_ISMY", false);
                isGenFilter = data.getBooleanExtra("EXTRA_FIELDS_ITEM_TYPE_ISGEN", false);
                // These lists may be null when the extras are missing; fetchJobs treats null like
                // empty.
                softwareIds = data.getIntegerArrayListExtra("EXTRA_SOFTWARE_LIST");
                specTypes = data.getStringArrayListExtra("EXTRA_TYPES_LIST");
                queryFilter = data.getStringExtra("EXTRA_QUERY");
                onlyQuoteFilter = data.getBooleanExtra("EXTRA_ONLY_QUOTE", false);
                discardedFilter = data.getBooleanExtra("EXTRA_DISCARDED", false);

                // The dialog is modal and not cancelable; hideLoadingState dismisses it when the
                // response arrives.
                activity.progressDialog = ProgressDialog.show(activity, "", "Applying filters...", true, false);
                listComponent.setEmptyVisible(false);
                // New filters restart paging at page 1 so the response replaces the old list.
                currentPage = 1;
                scrollListener.setPage(currentPage);
                fetchJobs();
                break;
            case 1001:
                if (data != null) {
                    // The deleted set is read from the detail screen's result and removed from the
                    // adapter only when it has entries.
                    HashSet deleted = (HashSet) data.getSerializableExtra("EXTRA_DELETED");
                    if (!EmptyUtils.isEmpty(deleted))
                        ((JobsListAdapter) listAdapter).removeItems(deleted);
                }
                break;
        }
    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(activity, JobDetailActivity.class);
        // The derived filter strings are sent, not the raw ids and lists, so the values match the
        // last request exactly.
        intent.putExtra("EXTRA_TYPE", typesFilter);
        intent.putExtra("EXTRA_PAIRS", langPairFilter);
        intent.putExtra("EXTRA_FIELD", fieldFilter);
        intent.putExtra("EXTRA_SOFT", softwareFilter);
        intent.putExtra("EXTRA_QUERY", queryFilter);
        intent.putExtra("EXTRA_QUOTE", onlyQuoteFilter);
        intent.putExtra("EXTRA_DISCARD", discardedFilter);
        intent.putExtra("EXTRA_IDS", idsFilter);
        // After a response with a next link this is already the following page; after the last
        // page it is the page last loaded.
        intent.putExtra("EXTRA_PAGE", currentPage);
        intent.putExtra("EXTRA_HAS_NEXT_PAGE", hasNextPage);

        List<JobListItem> items = listComponent.adapter.getItems();
        // The whole loaded list travels with the tapped position.
        intent.putExtra("EXTRA_JOBS", Parcels.wrap(items));
        intent.putExtra("EXTRA_JOB_POS", position);
        // Request code 1001 brings back the set of deleted job ids handled in onActivityResult.
        startActivityForResult(intent, 1001);
    }
}
