/*
 * Shows a paginated, filterable list of term-help questions fetched through ApiClient.listKudoz,
 * with swipe-to-refresh, endless scrolling and a button that opens NewKudozActivity. Filter values
 * start from Pref in onCreate and are replaced by the filter screen's result; loadKudoz turns them
 * into request parameters on every load. The first load waits for the language map callback, which
 * builds the list controller and scroll listener before page 1 is requested. The shared page
 * counter holds the next page to request: each successful response advances it when a next link
 * exists, and a refresh or a new filter resets it to 1. Results from the detail, filter and
 * new-question screens come back through onActivityResult, sorted by request code.
 */
package com.bratedex.ui.termHelp;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melnykov.fab.FloatingActionButton;
import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.kudoz.Kudoz;
import com.bratedex.model.kudoz.KudozData;
import com.bratedex.model.kudoz.TermHelp;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.termHelp.adapters.KudozQuestionsListAdapter;
import com.bratedex.ui.termHelp.dialogs.CloseKudozDialog;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;
import com.bratedex.util.db.model.LanguagePairRecord;
import com.bratedex.util.pref.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcels;

public class TermHelpListFragment extends BaseFragment implements KudozQuestionsListAdapter.ItemClickListener, KudozQuestionsListAdapter.ItemLongClickListener {


    /**
     * Holds the adapter and layout manager; it is created only in setupAdapter, so it stays null
     * until the language map has loaded.
     */
    PaginatedRecyclerController<TermHelp, KudozQuestionsListAdapter.ViewHolder> listHelper;
    HashMap<String, String> userNames;
    /**
     * Filter values loaded from Pref in onCreate and replaced by the filter screen's result;
     * loadKudoz turns empty strings into null before each request.
     */
    String langPairFilter = null;
    List<Integer> fieldIds = new ArrayList<>();
    String levelFilter = null;
    String statusFilter = null;
    String personalFilter = null;

    /**
     * Request strings rebuilt from fieldIds and langPairFilter on every loadKudoz call;
     * onItemClick also forwards these built strings to the detail screen.
     */
    String fieldIdsParam = null;
    String langPairsParam = null;
    String termFilter = null;
    /**
     * Comma-separated id list taken from the arguments with brackets and spaces removed, e.g. "[4,
     * 9]" becomes "4,9"; empty means no id filter.
     */
    String filterIds = null;

    /**
     * Next page to request: starts at 1 and rises by one after each successful load whose response
     * carries a next link.
     */
    int page = 1;
    EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Set from the last response; onLoadMore requests more only while it is true.
     */
    boolean hasNextPage;

    /**
     * Lookup maps read from DatabaseQueries and passed into every TermHelp that is built.
     */
    HashMap<Integer, String> fieldNames;
    HashMap<Integer, String> categoryNames;
    String userUuid;

    @Bind(R.id.kudoz_list) RecyclerView recyclerView;
    @Bind(R.id.refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.fab) FloatingActionButton fab;
    @Bind(R.id.notFound) TextView notFound;

    /**
     * Profile cached the first time the "my" language-pair filter is used, then reused on later
     * loads.
     */
    FreelancerProfile userLanguages;
    MenuItem filterMenuItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, because the bundle is read without a null check.
        Bundle bundle = getArguments();

        userUuid = bundle.getString("EXTRA_USER_UUID", "");

        filterIds = bundle.getString("EXTRA_FILTER_IDS", "");
        filterIds = filterIds.replace("[", "").replace("]", "").replace(" ", "");

        // When this flag is set, the new-question screen opens straight away, before the list view
        // exists.
        boolean showNew = bundle.getBoolean("EXTRA_SHOW_NEW_KUDO", false);

        loadFilterPrefs();

        if (showNew) openNewKudoz();
    }

    private void openNewKudoz() {
        Intent intent = new Intent(activity, NewKudozActivity.class);
        // Request code 1002; onActivityResult adds the returned question to the list.
        startActivityForResult(intent, 1002);
    }

    private void loadFilterPrefs() {
        // These Pref keys match the extra names sent to the detail screen in onItemClick.
        levelFilter = Pref.getString("TermFilter_SETTINGS_CATEGORY");
        statusFilter = Pref.getString("TermFilter_SETTINGS_STATUS");
        personalFilter = Pref.getString("TermFilter_SETTINGS_SHOW_ONLY_QUESTIONS");
        termFilter = Pref.getString("TermFilter_SETTINGS_TERM");
        langPairFilter = Pref.getString("TermFilter_SETTINGS_LANG_PAIR");
        fieldIds = Pref.getIntegerList("TermFilter_SETTINGS_SPEC_FIELD_LIST");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_term_help, container, false);
        // Binding must come first, because setupSwipeRefresh and showRefreshing use the bound
        // views.
        ButterKnife.bind(this, view);
        setHasOptionsMenu(true);

        // The lookups finish asynchronously, and setupAdapter and loadKudoz run only in the
        // callback, so the spinner shown below stays up until the first page arrives.
        loadLookups();
        setupSwipeRefresh();
        showRefreshing();

        return view;
    }

    private void loadLookups() {

        categoryNames = DatabaseQueries.getGeneralDisciplineMap();
        fieldNames = DatabaseQueries.getSpecificDisciplineMap();
        DatabaseQueries.loadLanguageMap(new DatabaseQueries.HashMapCallback<String, String>() {
            @Override
            public void onMapReady(HashMap<String, String> names) {
                userNames = names;
                setupAdapter();
                loadKudoz();
            }
        });
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarts at page 1 and also resets the scroll listener's own page count, so
                // endless loading starts over.
                page = 1;
                loadKudoz();
                scrollListener.setPage(page);
            }
        });
    }

    private void showRefreshing() {
        // Posted to the view's queue so the spinner is set after the layout has been attached.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(true);
            }
        });
    }
    
    private void setupAdapter() {
        listHelper = new PaginatedRecyclerController<>(
                recyclerView,
                R.layout.kudoz_list_item,
                new KudozQuestionsListAdapter(this),
                false,
                true, null);

        // Fires as the list nears its end; the listener's page argument is ignored and the
        // fragment's own page counter is requested.
        scrollListener = new EndlessRecyclerOnScrollListener(listHelper.layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (hasNextPage) {
                    showRefreshing();
                    loadKudoz();
                }
            }
        };

        listHelper.recyclerView.addOnScrollListener(scrollListener);
        fab.attachToRecyclerView(recyclerView);

    }

    private void hideRefreshing() {
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        // Clears the listener's loading flag so it can ask for the next page; this runs after both
        // success and error.
        scrollListener.setLoading(false);
    }

    private void loadKudoz() {
        fieldIdsParam = null;
        // A field filter is sent only when some but not all fields are chosen: fieldIds [3,7] out
        // of 20 fields builds ",3,7" and then "3,7", while choosing all 20 sends null, as if none
        // were chosen.
        if (fieldIds != null && !fieldIds.isEmpty() && fieldIds.size() != fieldNames.size()) {
            fieldIdsParam = "";
            for (Integer integer : fieldIds) {
                fieldIdsParam += "," + integer;
            }

            fieldIdsParam = fieldIdsParam.substring(1);//remove first ,
        }

        // null, empty or "all" means no language filter; "my" means the user's own pair codes
        // joined by commas; any other value is sent as it stands.
        if (langPairFilter == null || langPairFilter.isEmpty() || "all".equals(langPairFilter)) {
            langPairsParam = null;
        } else {
            if ("my".equals(langPairFilter)) {
                if(userLanguages == null) userLanguages = DatabaseQueries.getUserProfile();
                langPairsParam = "";
                for (LanguagePairRecord languagePairRecord : userLanguages.getLanguagePairs2()) {
                    langPairsParam += "," + languagePairRecord.getPairCode();
                }
                // If the profile has no pairs, the parameter stays an empty string instead of
                // null.
                if (!langPairsParam.isEmpty())
                    langPairsParam = langPairsParam.substring(1);
            } else
                langPairsParam = langPairFilter;
        }

        // Empty filter strings are treated the same as unset ones.
        if (levelFilter != null && levelFilter.isEmpty()) levelFilter = null;
        if (statusFilter != null && statusFilter.isEmpty()) statusFilter = null;
        if (personalFilter != null && personalFilter.isEmpty()) personalFilter = null;
        if (termFilter != null && termFilter.isEmpty()) termFilter = null;

        if(filterIds != null && filterIds.isEmpty()) filterIds = null;

        ApiClient.listKudoz(langPairsParam, levelFilter, statusFilter, fieldIdsParam, personalFilter, termFilter, filterIds, page, new ResponseCallback<KudozData>(activity) {
            @Override
            public void onSuccess(KudozData kudozData) {
                // Dismisses the "Applying filters..." dialog opened after a filter change.
                if(activity.progressDialog != null) activity.progressDialog.dismiss();
                hideRefreshing();
                List<Kudoz> kudozList = kudozData.getKudoz();
                // The current user's link, compared with each creator to set isMine.
                String thisUserUrl = AppUtils.findSelfLinkByUuid(kudozData.getUsers(), userUuid);

                List<TermHelp> terms = new ArrayList<>(kudozList.size());
                for (Kudoz kudoz : kudozList) {
                        terms.add(toTermHelp(kudoz, thisUserUrl, fieldNames, categoryNames, userNames));
                }

                // page still holds the page just requested, because it only advances further down;
                // page 1 replaces the whole list and scrolls to the top, and later pages are
                // appended.
                if(page == 1){//new items
                    listHelper.setItems(terms);
                    listHelper.layoutManager.scrollToPosition(0);
                }
                else//append to the end
                    listHelper.setItemsWithFlag(terms, false);

                // The empty state depends on the whole list, not just this page, so an empty later
                // page keeps earlier items visible.
                setEmptyState(listHelper.isEmpty());

                // The counter advances only when the next link has an href; otherwise hasNextPage
                // goes false and further scrolling loads nothing.
                if(kudozData.getLinks().getNext() != null && kudozData.getLinks().getNext().getHref() != null) {
                    hasNextPage = true;
                    page++;
                } else
                    hasNextPage = false;
            }

            @Override
            public void onError(Throwable e) {
                // On error only the spinner and loading flag are cleared; page is unchanged, so
                // the next scroll or refresh asks for the same page again.
                super.onError(e);
                hideRefreshing();
            }
        });
    }

    /**
     * Swaps the list for the "not found" text when there are no items, and back again otherwise.
     */
    private void setEmptyState(boolean isEmpty) {
        if(isEmpty) {
            notFound.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            notFound.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * thisUserUrl must be non-null, since equals is called on it to compare with the creator's
     * user and set isMine; the publish time is formatted for display.
     */
    public static TermHelp toTermHelp(Kudoz kudoz, String thisUserUrl, HashMap<Integer, String> fieldNames, HashMap<Integer, String> categoryNames, HashMap<String, String> userNames) {
        TermHelp t = new TermHelp(kudoz, fieldNames, categoryNames, userNames);
        if (thisUserUrl.equals(kudoz.getCreatedBy().getUser())) t.isMine = true;
        t.timePublished = AppUtils.formatTimeOrDate(kudoz.getTimePublished());
        return t;
    }


    @Override
    public void onItemClick(int position) {
        Intent i = new Intent(activity, KudozDetailActivity.class);
        // Sends every loaded item with the tapped position, plus the current query parameters and
        // paging state, to the detail screen.
        i.putExtra("EXTRA_JOBS", Parcels.wrap(listHelper.adapter.getItems()));
        i.putExtra("EXTRA_JOB_POS", position);

        i.putExtra("TermFilter_SETTINGS_CATEGORY", levelFilter);
        i.putExtra("TermFilter_SETTINGS_STATUS", statusFilter);
        i.putExtra("TermFilter_SETTINGS_SHOW_ONLY_QUESTIONS", personalFilter);
        // The joined request strings are sent here, not the raw fieldIds list or the "my" and
        // "all" values.
        i.putExtra("TermFilter_SETTINGS_SPEC_FIELD_LIST", fieldIdsParam);
        i.putExtra("TermFilter_SETTINGS_LANG_PAIR", langPairsParam);
        i.putExtra("TermFilter_SETTINGS_TERM", termFilter);
        i.putExtra("TermFilter_SETTINGS_IDS", filterIds);

        i.putExtra("EXTRA_PAGE", page);
        i.putExtra("EXTRA_HAS_NEXT_PAGE", hasNextPage);


        startActivityForResult(i, 1000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_filter) {
            Intent intent = new Intent(activity, TermHelpListFilterActivity.class);
            // Request code 1001; the new filter values come back in onActivityResult.
            startActivityForResult(intent, 1001);
        }

        // The superclass result is returned even when the filter item was handled here.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for all three request codes.
        if(resultCode != Activity.RESULT_OK) return;

        switch (requestCode) {
            case 1000: {
                // The detail screen returns the id of a question closed there; the matching item
                // is marked closed in place, with no reload.
                String closedId = data.getStringExtra("EXTRA_CLOSED_ID");
                if(!closedId.isEmpty())
                    ((KudozQuestionsListAdapter) listHelper.adapter).markClosed(closedId);
                break;
            }
            case 1001: {
                // The new filters replace the fields in memory; nothing is written back to Pref
                // here.
                langPairFilter = data.getStringExtra("EXTRA_PAIRS");
                fieldIds = data.getIntegerArrayListExtra("EXTRA_FIELDS_LIST");
                levelFilter = data.getStringExtra("EXTRA_LEVEL");
                statusFilter = data.getStringExtra("EXTRA_STATUS");
                personalFilter = data.getStringExtra("EXTRA_PERSONAL");
                termFilter = data.getStringExtra("EXTRA_TERM");
                // This dialog is dismissed in loadKudoz's onSuccess.
                activity.progressDialog = ProgressDialog.show(activity, "", "Applying filters...", true, false);
                listHelper.setEmptyVisible(false);

                // Resets paging the same way a swipe refresh does.
                page = 1;
                loadKudoz();
                scrollListener.setPage(page);


                break;
            }
            case 1002: {
                Kudoz newKudoz = Parcels.unwrap(data.getParcelableExtra("EXTRA_NEW_KUDOZ"));
                List<TermHelp> terms = new ArrayList<>(1);
                // The creator is set to the user's uuid, and the same uuid is passed as
                // thisUserUrl, so the equality check in toTermHelp marks the new question as mine.
                newKudoz.getCreatedBy().setUser(userUuid);
                terms.add(toTermHelp(newKudoz, userUuid, fieldNames, categoryNames, userNames));
                // The single new item goes in with the flag true, unlike the false used for page
                // appends in loadKudoz.
                listHelper.setItemsWithFlag(terms, true);
                break;
            }

        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflateMenu(R.menu.term_help, inflater, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        filterMenuItem = menu.findItem(R.id.action_filter);
        super.onPrepareOptionsMenu(menu);
    }

    @OnClick(R.id.fab)
    void onFabClick() {
        openNewKudoz();
    }


    @Override
    public void onItemLongClick(final TermHelp kudoz) {
        // Only the user's own questions that are still open can be hidden; other long presses are
        // ignored.
        if(!kudoz. isMine || kudoz.closed) return;
        hideQuestion(kudoz);
    }

    private void hideQuestion(final TermHelp kudoz) {
        CloseKudozDialog.show(activity, "Hide this question", "Hide question", false, new CloseKudozDialog.CloseCallback() {
            @Override
            public void onReasonSubmitted(String reason) {
                // The update sends a Kudoz with only the hidden flag and the reason set.
                Kudoz update = new Kudoz();
                update.setHidden(true);
                update.setHide_reason(reason);
                activity.progressDialog = ProgressDialog.show(activity, "", "Processing...", true, true);
                ApiClient.editKudoz(kudoz.id, update, new ResponseCallback<Void>(activity) {
                    @Override
                    public void onSuccess(Void aVoid) {
                        activity.progressDialog.dismiss();

                        KudozQuestionsListAdapter adapter = (KudozQuestionsListAdapter) listHelper.adapter;
                        // After the server accepts the edit, the item is removed from the list by
                        // id, with no reload.
                        adapter.removeItem(kudoz.id);
                    }
                });
            }
        });
    }
}
