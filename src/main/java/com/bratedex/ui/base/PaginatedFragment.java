package com.bratedex.ui.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.api.freshdesk.FreshDeskService;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.List;

public class PaginatedFragment extends BaseFragment {
    @Bind(R.id.swipe_refresh)
    protected SwipeRefreshLayout swipeRefresh;
    @Bind(R.id.list)
    protected RecyclerView recyclerView;
    protected int pageNumber;
    protected boolean hasMore;
    private PaginatedRecyclerController registeredList;

    /**
     * Position changes only move pageNumber (and load it) while hasMore is true. After a short page, paging
     * stops until a refresh sets pageNumber back to 1.
     */
    protected void bindPaging(final PaginatedRecyclerController helper) {
        helper.setOnPositionChangedListener(new PaginatedRecyclerController.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if (!hasMore) return;
                pageNumber = position;

                resetHasMore();
                loadData();
            }
        });

        // swipeRefresh is bound as optional, so layouts without it still get paging but no
        // pull-to-refresh.
        if (swipeRefresh != null) {
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary);

            swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // A refresh restarts at page 1 (the list's paging too), and resetHasMore then turns paging back on.
                    pageNumber = 1;
                    helper.resetPage();

                    resetHasMore();
                    loadData();
                }
            });
        }
    }

    /**
     * The list that setupPagination pages through.
     */
    protected void registerList(PaginatedRecyclerController list) {
        this.registeredList = list;
    }

    protected void setupPagination() {
        bindPaging(registeredList);
    }

    /**
     * Loads pageNumber. Subclasses send their request after calling this, which shows the
     * refreshing indicator.
     */
    protected void loadData() {
        showRefreshing();
    }

    protected void populateList(PaginatedRecyclerController list, List results) {
        showResults(list, results);
    }

    /**
     * hasMore is only set back to true on page 1. Later pages leave it unchanged.
     */
    protected void resetHasMore() {
        if (pageNumber == 1) {
            hasMore = true;
        }
    }

    protected void showResults(PaginatedRecyclerController helper, List results) {
        hideProgress();

        // a short page means there is nothing more to load
        if (EmptyUtils.isEmpty(results) || results.size() < FreshDeskService.PER_PAGE) {
            hasMore = false;
        }

        // Page 1 replaces the list so a refresh drops old rows. Any other page appends to it.
        if (pageNumber == 1) {
            helper.setItems(results);
        } else {
            helper.addItems(results);
        }
        // the page is in, so the scroll listener may load the next one
        if (helper.endlessScrollListener != null) helper.endlessScrollListener.setLoading(false);
    }

    protected void showRefreshing() {
        if (swipeRefresh == null) return;

        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(true);
            }
        });
    }

    @Override
    protected void hideProgress() {
        if (swipeRefresh == null) return;

        swipeRefresh.post(new Runnable() {
            @Override
            public void run() {
                swipeRefresh.setRefreshing(false);
            }
        });
    }
}
