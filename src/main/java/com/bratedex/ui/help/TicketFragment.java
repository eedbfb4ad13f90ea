/*
 * Shows one help-desk ticket as a header with its subject, text, requester and creation time,
 * above a paged list of its replies. withTicket wraps the ticket with Parceler into the arguments
 * under EXTRA_TICKET, and onCreate unwraps it, so withTicket must be called before the fragment is
 * created. onCreateView fills the header, builds the reply list and then starts paging from page
 * 1.
 */
package com.bratedex.ui.help;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.api.callback.BaseCallback;
import com.bratedex.api.freshdesk.FreshDeskService;
import com.bratedex.model.freshdesk.ConversationDTO;
import com.bratedex.model.freshdesk.TicketDTO;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.ui.base.PaginatedFragment;
import com.bratedex.ui.help.adapters.ConversationsListAdapter;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.List;

import org.parceler.Parcels;

public class TicketFragment extends PaginatedFragment {

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.description)
    TextView description;

    @Bind(R.id.author)
    TextView author;

    @Bind(R.id.date)
    TextView date;

    private FreshDeskService freshdeskApi;
    private TicketDTO ticket;

    private PaginatedRecyclerController<ConversationDTO, PaginatedRecyclerController.ItemViewHolder> conversationComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is null if withTicket was never called, and the unwrap then throws
        // NullPointerException.
        ticket = Parcels.unwrap(getArguments().getParcelable("EXTRA_TICKET"));

        setTitle("Ticket");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_help_ticket, container, false);
        ButterKnife.bind(this, rootView);

        title.setText(ticket.subject);
        description.setText(ticket.description_text);
        // ticket.requester must be non-null here. ConversationsListAdapter also reads requester.id
        // from it.
        author.setText(ticket.requester.name);
        date.setText(AppUtils.timeFullDateFormat.format(ticket.created_at));

        setupConversations();

        // pageNumber starts at 1, and pagination is set up before the first load. The conversation
        // request carries the ticket id and pageNumber.
        pageNumber = 1;
        resetHasMore();
        setupPagination();
        loadData();

        return rootView;
    }

    private void setupConversations() {
        // The adapter gets the whole ticket so it can tell the requester's replies apart from
        // other authors' replies.
        ConversationsListAdapter adapter = new ConversationsListAdapter(ticket);
        conversationComponent = new PaginatedRecyclerController<>(recyclerView, adapter, false);

        registerList(conversationComponent);
    }

    @Override
    protected void loadData() {
        super.loadData();
        freshdeskApi = new FreshDeskService(getContext());
        // Each load asks for this ticket's replies at the current pageNumber and passes the result
        // to populateList with the conversation controller.
        freshdeskApi.loadConversations(ticket.id, pageNumber, new BaseCallback<ConversationDTO>((BaseActivity) getActivity()) {
            @Override
            public void onListSuccess(List<ConversationDTO> data) {
                populateList(conversationComponent, data);
            }
        });
    }

    /**
     * Puts the ticket in a fresh arguments bundle, replacing any arguments set before, and returns
     * this so the call can chain onto construction.
     */
    public TicketFragment withTicket(TicketDTO ticket) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("EXTRA_TICKET", Parcels.wrap(ticket));
        setArguments(bundle);
        return this;
    }
}
