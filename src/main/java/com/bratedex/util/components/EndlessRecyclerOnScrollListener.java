package com.bratedex.util.components;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * A RecyclerView OnScrollListener implementation that performs a callback to load more
 * data when paging through the list.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    // The current page of data.
    private int page = 1;
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = false;
    // Sets the starting page index.
    @SuppressWarnings("FieldCanBeLocal")
    private int startingPageIndex = 1;

    private LinearLayoutManager layoutManager;

    private boolean controlsVisible = true;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        // Positions and counts are read fresh on every scroll event.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = view.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        // Only a jump of more than 10 in one event toggles the controls. Downward scrolling hides
        // them and upward scrolling shows them, each at most once per change.
        if (controlsVisible && dy > 10) {
            onHide();
            controlsVisible = false;
        } else if (!controlsVisible && dy < -10) {
            onShow();
            controlsVisible = true;
        }

        // If it isn’t currently loading, we check to see if fewer than 5 items
        // remain below the first visible one and need to load more data.
        // If we do need to load some more data, we execute onLoadMore to fetch the data.
        if (!loading && totalItemCount > 0 && (totalItemCount - visibleItemCount ) <= (firstVisibleItem + 5)) {
            // The page is incremented before the callback, so the first load asks for page 2.
            page++;
            onLoadMore(page, totalItemCount);
            // Stays true until setLoading(false) is called, which blocks further loads.
            loading = true;
        }
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void onHide() {

    }

    public void onShow() {

    }

    // Defines the process for actually loading more data based on page
    public abstract void onLoadMore(int page, int totalItemsCount);
}
