/*
 * Shows the FAQ tab, which lists help-desk folders fetched through FreshDeskService and fed into a
 * PaginatedRecyclerController. onCreateView inflates the layout it shares with the ticket list,
 * binds the views, builds the list controller, sets page to 1 and starts the load. The callback
 * then hands the returned folders to populateList.
 */
package com.bratedex.ui.help;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.freshdesk.FreshDeskService;
import com.bratedex.model.freshdesk.FDFolderDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.base.PaginatedFragment;
import com.bratedex.ui.help.adapters.FAQListAdapter;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.List;

public class HelpPageFragmentFAQ extends PaginatedFragment {

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    @Bind(R.id.list)
    RecyclerView recyclerView;

    private FreshDeskService freshdeskApi;
    private PaginatedRecyclerController<FDFolderDTO, FAQListAdapter.FAQViewHolder> faqComponent;

    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_page_tickets, container, false);
        ButterKnife.bind(this, rootView);

        // setupList must run before loadData, so that faqComponent is already set when the
        // callback calls populateList.
        setupList();

        page = 1;
        loadData();

        return rootView;
    }

    private void setupList() {
        FAQListAdapter adapter = new FAQListAdapter();

        faqComponent = new PaginatedRecyclerController<>(recyclerView, adapter, false);
        faqComponent.setOnItemClickListener(new PaginatedRecyclerController.OnItemClickListener<FDFolderDTO>() {
            @Override
            public void onItemClick(FDFolderDTO item, int position, View view) {
            }
        });

        registerList(faqComponent);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // A new FreshDeskService is created on each load, using the current context.
        freshdeskApi = new FreshDeskService(getContext());
        // The host activity is cast to BaseActivity for the callback, so this fragment must sit in
        // a BaseActivity or the cast throws ClassCastException.
        freshdeskApi.loadFolders(page, new BaseCallback<FDFolderDTO>((BaseActivity) getActivity()) {
            @Override
            public void onListSuccess(List<FDFolderDTO> data) {
                populateList(faqComponent, data);
            }
        });
    }
}
