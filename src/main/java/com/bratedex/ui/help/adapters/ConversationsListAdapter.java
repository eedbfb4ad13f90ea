package com.bratedex.ui.help.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.freshdesk.ConversationDTO;
import com.bratedex.model.freshdesk.FDUserDTO;
import com.bratedex.model.freshdesk.TicketDTO;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

/**
 * Lists the replies on one ticket. The requester is shown by name; any other author is shown as
 * "bratedex (id)".
 */
public class ConversationsListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {

    private TicketDTO ticket;
    private FDUserDTO requester;
    private Long requesterId;
    private int position;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object item) {
        bindConversation(holder, position, (ConversationDTO) item);
    }

    /**
     * ticket.requester must be non-null. Its id is cached for the author check in
     * bindConversation.
     */
    public ConversationsListAdapter(TicketDTO ticket) {
        super(R.layout.fragment_help_ticket_conversation_list_item);
        this.ticket = ticket;
        this.requester = ticket.requester;
        this.requesterId = requester.id;
    }

    /**
     * Creating the item view holder
     */
    @Override
    public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        // View type 0 inflates the conversation item layout directly. Any other type uses
        // layoutResId, the layout passed to the base constructor, which here is the same one, so
        // both branches yield the same holder.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_help_ticket_conversation_list_item, parent, false);
            return new ConversationsViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new ConversationsViewHolder(view);
        }
    }

    /**
     * Bind conversation data to the holder
     */
    public void bindConversation(PaginatedRecyclerController.ItemViewHolder holder, int position, ConversationDTO conversation) {
        setPosition(position);

        ConversationsViewHolder item = (ConversationsViewHolder) holder;
        item.title.setText(conversation.body_text);

        item.date.setText(AppUtils.shortDateTimeFormat.format(conversation.created_at));

        // conversation.user_id must be non-null, since equals is called on it. For example, a
        // reply by user 7 on a ticket whose requester id is 12 shows "bratedex (7)".
        if (conversation.user_id.equals(requesterId))
            item.author.setText(requester.name);
        else
            item.author.setText("bratedex (" + conversation.user_id + ")");
    }

    /**
     * The position of the conversation bound last.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View v, int layoutId) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 1;
    }

    /**
     * View holder for conversations list
     */
    public class ConversationsViewHolder extends PaginatedRecyclerController.ItemViewHolder {

        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.author)
        TextView author;

        @Bind(R.id.date)
        TextView date;

        public ConversationsViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * View holder for conversations header
     */
    public class ConversationsViewHolderHeader extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.description)
        TextView description;

        protected ConversationsViewHolderHeader() {
            super(null);
        }
    }
}
