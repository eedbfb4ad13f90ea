/*
 * Shows one page of powwows in a swipe-to-refresh list that loads more as the user scrolls.
 * reloadPowwows resets the paging state and starts a load: the upcoming page runs a chain of
 * favorites, then nearby, then loadPage, while the past page goes straight to loadPage. Each
 * response carries the generation it was requested under, and any response from an earlier reload
 * is dropped. Once the first page has arrived, the scroll listener calls loadPage again while
 * hasMore is true and loading is false. Row actions (save, sign up, cancel attendance, comments,
 * photo) call the API or open other screens, then update only the affected row in the adapter.
 */
package com.bratedex.ui.powwows;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.powwow.Attendee;
import com.bratedex.model.powwow.AttendeeDTO;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.model.powwow.PowwowListDTO;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.common.dialogs.MessageDialog;
import com.bratedex.ui.powwows.adapters.PowwowsListAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.DateUtils2;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.EndlessRecyclerOnScrollListener;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.db.model.FreelancerProfile;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcels;

/**
 * One page of the powwows screen. With the EXTRA_FUTURE argument set it lists upcoming powwows:
 * the user's favorites, then the ones in the user's country ("Nearby"), then all others by month.
 * Otherwise it lists past powwows by month, newest first, below a country selector that narrows
 * the list to one country.
 */
public class PowwowsFragmentPage extends BaseFragment implements PowwowsListAdapter.PowwowActions {

    /**
     * Date shown on powwow rows and on the detail screen, e.g. "Saturday, May 9, 2026 - 6:30PM".
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("EEEE, MMMM d, yyyy - h:mma", Locale.getDefault());

    /**
     * onActivityResult acts only on results that come back with this request code, a RESULT_OK and
     * data.
     */
    private static final int DETAIL_REQUEST_CODE = 2010;

    @Bind(R.id.swipe_refresh) SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.list) RecyclerView recyclerView;
    @Bind(R.id.noResults) TextView noResults;

    /**
     * Country code to name, shared by both pages; set by the pager adapter before the page is
     * shown.
     */
    public HashMap<String, String> countryNames;
    /**
     * The signed-in user; set by the pager adapter.
     */
    public FreelancerProfile currentUser;

    /**
     * True for the upcoming page, false for the past page; it decides the date range, sort order
     * and country filters of every request.
     */
    private boolean isFuture;
    /**
     * Country chosen in the selector of the past page; null lists every country.
     */
    private String countryFilter;
    /**
     * Set to null in onDestroyView; reloadPowwows and the response callbacks test it to know
     * whether the view still exists.
     */
    private PowwowsListAdapter adapter;
    private PaginatedRecyclerController<Powwow, PaginatedRecyclerController.ItemViewHolder> listHelper;
    private EndlessRecyclerOnScrollListener scrollListener;
    /**
     * One-based number of the next page that loadPage requests; reset to 1 on each reload.
     */
    private int page = 1;
    /**
     * True while the server reports a next page; it starts as true on a reload so the first page
     * is always requested.
     */
    private boolean hasMore;
    /**
     * Blocks scroll-triggered loads while a request, or the favorites and nearby chain, is in
     * flight.
     */
    private boolean loading;
    /**
     * Incremented by each reload; a callback whose captured value differs belongs to an older
     * reload and returns without touching the list.
     */
    private int generation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // With no arguments bundle the page is the past page; with a bundle that lacks the key it
        // is the upcoming page.
        isFuture = arguments != null && arguments.getBoolean("EXTRA_FUTURE", true);
        // After the page is recreated by the system the pager adapter's fields are gone, so both
        // are read again from the database.
        if (countryNames == null) countryNames = DatabaseQueries.getCountryMap();
        if (currentUser == null) currentUser = DatabaseQueries.getUserProfile();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_powwows_page, container, false);
        ButterKnife.bind(this, view);

        adapter = new PowwowsListAdapter(getActivity(), this, isFuture, DatabaseQueries.getCountries());
        listHelper = new PaginatedRecyclerController<Powwow, PaginatedRecyclerController.ItemViewHolder>(recyclerView, adapter, false);
        scrollListener = new EndlessRecyclerOnScrollListener(listHelper.layoutManager) {
            @Override
            public void onLoadMore(int nextPage, int totalItemsCount) {
                // Without this guard a fast scroll could request the same page twice, or request
                // past the last page.
                if (hasMore && !loading) {
                    loadPage();
                }
            }
        };
        recyclerView.addOnScrollListener(scrollListener);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reloadPowwows();
            }
        });

        // Runs on every view creation, so a page whose view was destroyed loads again from the
        // first page.
        reloadPowwows();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        adapter = null;
    }

    /**
     * Starts the page over from the first result. Does nothing while the page has no view.
     */
    public void reloadPowwows() {
        if (adapter == null) {
            return;
        }
        page = 1;
        // Example: reload A runs as generation 1 and its favorites request is pending; a
        // pull-to-refresh makes it 2, so A's late response sees 1 != 2 and is ignored.
        generation++;
        hasMore = true;
        // the favourites and nearby chain ends in loadPage; the scroll listener waits for it
        loading = true;
        // The scroll listener keeps its own page and loading state, which must match the reset
        // done here.
        scrollListener.setPage(1);
        scrollListener.setLoading(false);
        showRefreshing(true);
        noResults.setVisibility(View.GONE);
        if (isFuture) {
            loadFavorites();
        } else {
            // The past list starts with the country selector row, which is drawn before any
            // results arrive.
            adapter.showCountrySelector();
            adapter.notifyDataSetChanged();
            loadPage();
        }
    }

    /**
     * Favorites replace the rows, then the user's country is loaded below them.
     */
    private void loadFavorites() {
        final int requestGeneration = generation;
        // Only the first page of favorites from now on is requested, in ascending order; favorites
        // beyond one page are not fetched.
        ApiClient.listPowwows(apiDate(), null, true, "asc", null, null, null, 1, ApiClient.PER_PAGE, new ResponseCallback<PowwowListDTO>(getActivity()) {
            @Override
            public void onResponse(PowwowListDTO data) {
                // A stale or viewless response ends the chain here; the newer reload runs its own
                // chain.
                if (adapter == null || requestGeneration != generation) return;
                // The old rows are cleared only now, so they stay on screen until the favorites
                // arrive.
                adapter.clear();
                adapter.showFavorites(toPowwows(data, 0));
                loadNearby();
            }

            @Override
            public void onError(Throwable e) {
                // The chain stops here and loadPage is not reached, so the loading flag set by
                // reloadPowwows is left as it is.
                super.onError(e);
                showRefreshing(false);
            }
        });
    }

    /**
     * Upcoming powwows in the user's country, as a "Nearby" section. Skipped when the profile has
     * no country.
     */
    private void loadNearby() {
        // A user without a country gets no Nearby section; the chain goes straight to the month
        // list.
        if (EmptyUtils.isEmptyString(userCountry())) {
            loadPage();
            return;
        }
        final int requestGeneration = generation;
        ApiClient.listPowwows(apiDate(), null, null, "asc", userCountry(), null, null, 1, ApiClient.PER_PAGE, new ResponseCallback<PowwowListDTO>(getActivity()) {
            @Override
            public void onResponse(PowwowListDTO data) {
                if (adapter == null || requestGeneration != generation) return;
                adapter.showNearby(toPowwows(data, 1));
                loadPage();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showRefreshing(false);
            }
        });
    }

    /**
     * Loads the next page of the month-grouped list and appends it. Upcoming powwows outside the
     * user's country come in date order; past ones newest first, in the selected country if any.
     */
    private void loadPage() {
        final int requestedPage = page;
        final int requestGeneration = generation;
        loading = true;
        String minDate = isFuture ? apiDate() : null;
        String maxDate = isFuture ? null : apiDate();
        String order = isFuture ? "asc" : "desc";
        String countryCode = isFuture ? null : countryFilter;
        // Excluding the user's country keeps the powwows shown under Nearby from appearing again
        // in the month list.
        String notEqualCountryCode = isFuture ? userCountry() : null;
        ApiClient.listPowwows(minDate, maxDate, null, order, countryCode, notEqualCountryCode, null, requestedPage, ApiClient.PER_PAGE, new ResponseCallback<PowwowListDTO>(getActivity()) {
            @Override
            public void onResponse(PowwowListDTO data) {
                // The stale check comes before clearing loading, so an old response cannot unblock
                // a newer reload's requests.
                if (requestGeneration != generation) return;
                loading = false;
                if (adapter == null) return;
                showRefreshing(false);
                scrollListener.setLoading(false);
                // On the past page the location flag is 1 only when the chosen country is the
                // user's own; for example, user "DE" with filter "DE" gives 1, while filter null
                // gives 0.
                List<Powwow> powwows = toPowwows(data, isFuture ? 0 : matchesUserCountry(countryFilter));
                // More pages exist only when the response has a next link with an href; a null
                // response ends paging.
                hasMore = data != null && data._links != null && data._links.getNext() != null
                        && data._links.getNext().getHref() != null;
                // The page number is taken from the captured request, so the next load asks for
                // the page after the one that just arrived.
                page = requestedPage + 1;
                adapter.setItemsWithFlag(powwows, hasMore);
                // Month headers and the selector alone still count as no results.
                noResults.setVisibility(hasPowwowRows() ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // super.onError runs before the stale check, so the error is reported even for an
                // abandoned request.
                if (requestGeneration != generation) return;
                loading = false;
                showRefreshing(false);
                if (scrollListener != null) scrollListener.setLoading(false);
            }
        });
    }

    /**
     * False when the list holds only headers and the country selector.
     */
    private boolean hasPowwowRows() {
        List<Powwow> items = adapter.getItems();
        if (items != null) {
            for (Powwow item : items) {
                if (item.type == Powwow.TYPE_ITEM) return true;
            }
        }
        return false;
    }

    /**
     * A null response is still formatted, with null lists; currentUser must be set, because its
     * uuid is read in both branches.
     */
    private List<Powwow> toPowwows(PowwowListDTO data, int powwowSearchLocation) {
        if (data == null) {
            return Powwow.formatList(null, null, DATE_FORMAT, countryNames, powwowSearchLocation, currentUser.uuid);
        }
        return Powwow.formatList(data.powwows, data.users, DATE_FORMAT, countryNames, powwowSearchLocation, currentUser.uuid);
    }

    private int matchesUserCountry(String countryCode) {
        return countryCode != null && countryCode.equals(userCountry()) ? 1 : 0;
    }

    private String userCountry() {
        return currentUser == null ? null : currentUser.countryCode;
    }

    /**
     * The current moment in the API's date format.
     */
    private static String apiDate() {
        // Locale.US keeps digits and month names independent of the device language.
        return new SimpleDateFormat(ApiClient.DATE_FORMAT, Locale.US).format(DateUtils2.now());
    }

    private void showRefreshing(final boolean refreshing) {
        if (swipeRefresh == null) return;
        // Setting the refresh state is posted to the view's queue; the field is checked again
        // inside because ButterKnife.unbind may have cleared it before the post runs.
        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                if (swipeRefresh != null) swipeRefresh.setRefreshing(refreshing);
            }
        });
    }

    @Override
    public void onPowwowClick(Powwow powwow) {
        PowwowDetailActivity.start(this, powwow, currentUser.uuid);
    }

    @Override
    public void onCommentsClick2(Powwow powwow) {
        if (EmptyUtils.isEmptyString(powwow.forumUrl)) {
            Toast.makeText(getContext(), "Forum thread for this powwow does not exists", Toast.LENGTH_SHORT).show();
        } else {
            AppUtils.openBrowser(getActivity(), powwow.forumUrl, "Powwow comments", 2012, true, true);
        }
    }

    /**
     * The adapter has already flipped isFavorite; a failed request flips it back.
     */
    @Override
    public void onSaveClick2(final Powwow powwow) {
        // The value sent is the one already flipped by the adapter; a successful response changes
        // nothing locally.
        ApiClient.setFavorite(powwow.id, powwow.isFavorite, new ResponseCallback<Void>(getActivity()) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Restores the state from before the tap and redraws the row.
                powwow.isFavorite = !powwow.isFavorite;
                if (adapter != null) adapter.updatePowwow(powwow);
            }
        });
    }

    @Override
    public void onSignClick2(final Powwow powwow) {
        // Organizers get the edit screen instead of the attendance choice.
        if (powwow.isOrganizer) {
            PowwowCreateNewActivity.startForEdit(getActivity(), powwow);
        } else if (powwow.isAttend) {
            MessageDialog.show(getActivity(), null, "Are you sure you want to cancel your attendance to this powwow?", "Confirm", "Cancel", new MessageDialog.MessageDialogCallback() {
                @Override
                public void onOk() {
                    showProgress("Updating...");
                    ApiClient.deleteRegistration(powwow.id, currentUser.uuid, new ResponseCallback<Void>(getActivity()) {
                        @Override
                        public void onResponse(Void data) {
                            hideProgress();
                            Toast.makeText(getContext(), "Attendance successfully cancelled!", Toast.LENGTH_SHORT).show();
                            // The row is changed only after the server confirms the cancellation.
                            powwow.unSign(currentUser.uuid);
                            if (adapter != null) adapter.updatePowwow(powwow);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                        }
                    });
                }
            });
        } else {
            MessageDialog.show(getActivity(), null, "Are you sure you want to sign up to attend this powwow?", "Confirm", "Cancel", new MessageDialog.MessageDialogCallback() {
                @Override
                public void onOk() {
                    showProgress("Signing up...");
                    // The attendee record is built from the current user and the powwow id, and
                    // the server's reply is what marks the powwow as signed.
                    ApiClient.registerForPowwow(new Attendee(currentUser, powwow.id), new ResponseCallback<AttendeeDTO>(getActivity()) {
                        @Override
                        public void onResponse(AttendeeDTO data) {
                            hideProgress();
                            Toast.makeText(getContext(), "Great! Let’s stay tuned…", Toast.LENGTH_SHORT).show();
                            powwow.signUp(data);
                            if (adapter != null) adapter.updatePowwow(powwow);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            hideProgress();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onPhotoClick2(Powwow powwow) {
        PowwowAddPhotoActivity.start(getActivity(), powwow);
    }

    /**
     * A null code clears the filter; either way the past list starts over.
     */
    @Override
    public void onCountrySelected(String country_code) {
        countryFilter = country_code;
        reloadPowwows();
    }

    /**
     * The detail screen returns the possibly changed powwow, which replaces its row.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == DETAIL_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null && adapter != null) {
            // The powwow is unwrapped with Parceler; a missing extra leaves the list as it is.
            Powwow powwow = Parcels.unwrap(data.getParcelableExtra("EXTRA_ITEM"));
            if (powwow != null) {
                adapter.updatePowwow(powwow);
            }
        }
    }
}
