/*
 * Shows the ticket tab, which lists help-desk tickets loaded page by page through FreshDeskService
 * into a PaginatedRecyclerController. onCreateView binds the views, builds the list, then resets
 * paging to page 1 before the first load. Tapping a ticket opens a TicketFragment for it, and the
 * screen title is set again on every resume.
 */
package com.bratedex.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.freshdesk.FreshDeskService;
import com.bratedex.model.freshdesk.TicketDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.base.PaginatedFragment;
import com.bratedex.ui.help.adapters.TicketsListAdapter;
import com.bratedex.util.sections.ForumSection;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.List;

public class TicketListFragment extends PaginatedFragment {

    private FreshDeskService freshdeskApi;
    private PaginatedRecyclerController<TicketDTO, TicketsListAdapter.TicketsViewHolder> ticketComponent;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_page_tickets, container, false);
        ButterKnife.bind(this, rootView);

        // The controller must exist before loadData runs, since the callback passes
        // ticketComponent to populateList.
        setupList();

        pageNumber = 1;
        resetHasMore();
        setupPagination();
        loadData();

        return rootView;
    }

    private void setupList() {
        TicketsListAdapter adapter = new TicketsListAdapter();

        ticketComponent = new PaginatedRecyclerController<>(recyclerView, adapter, false);
        ticketComponent.setOnItemClickListener(new PaginatedRecyclerController.OnItemClickListener<TicketDTO>() {
            @Override
            public void onItemClick(TicketDTO item, int position, View view) {
                // withTicket puts the item into the new fragment's arguments. The back stack tag
                // appends the ticket id, so id 42 gives Ticket#42.
                activity.showFragment(new TicketFragment().withTicket(item).setBackStackTag("Ticket#" + item.id));
            }
        });

        registerList(ticketComponent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Setting the title on every resume reapplies it after going back from a TicketFragment,
        // which sets its own title in onCreate.
        setTitle(ForumSection.help.getTitle());
    }

    @Override
    protected void loadData() {
        super.loadData();
        freshdeskApi = new FreshDeskService(getContext());
        freshdeskApi.loadTickets(pageNumber, new BaseCallback<TicketDTO>((BaseActivity) getActivity()) {
            @Override
            public void onListSuccess(List<TicketDTO> data) {
                populateList(ticketComponent, data);
            }
        });
    }
}
