/*
 * Renders help-desk tickets as list rows. onBindItem casts the holder and the item, then
 * bindTicket fills in the subject, the description, the requester and a status line. Each
 * TicketsViewHolder listens for clicks on its row and passes the clicked item and its position to
 * itemClickListener, which TicketListFragment uses to open the ticket.
 */
package com.bratedex.ui.help.adapters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.freshdesk.TicketDTO;
import com.bratedex.model.freshdesk.TicketStatus;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.Date;

public class TicketsListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View v, int layoutId) {
        return createViewHolder(v, layoutId);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object item) {
        bindTicket((TicketsViewHolder) holder, position, (TicketDTO) item);
    }

    public TicketsListAdapter() {
        super(R.layout.fragment_help_page_tickets_list_item);
    }

    public TicketsViewHolder createViewHolder(View v, int layoutId) {
        return new TicketsViewHolder(v);
    }

    public void bindTicket(TicketsViewHolder holder, int position, TicketDTO item) {
        // Title
        holder.title.setText(item.subject);

        // Description
        if (item.subject.equals(item.description_text)) {
            // A description equal to the subject is hidden because it would repeat the title line.
            // subject must be non-null, since equals is called on it.
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);

            // Plain description_text is used when it has text. When it is empty, the HTML
            // description is rendered through Html.fromHtml instead.
            if (!EmptyUtils.isEmptyString(item.description_text))
                holder.description.setText(item.description_text);
            else
                holder.description.setText(Html.fromHtml(item.description));
        }

        // Author
        if (item.requester != null) {
            holder.author.setText(item.requester.name);
            holder.author.setVisibility(View.VISIBLE);
        } else {
            // Without a requester, the author line is hidden rather than left showing a reused
            // row's name.
            holder.author.setVisibility(View.GONE);
        }

        // Date
        TicketStatus status = TicketStatus.findByCode(item.status);
        // The creation time is the default. Resolved and closed tickets switch to
        // stats.resolved_at or stats.closed_at when stats is present, and every other status keeps
        // created_at.
        Date date = item.created_at;
        // status must be non-null, because switching on a null enum value throws
        // NullPointerException.
        switch (status) {
            case resolved:
                if (item.stats != null)
                    date = item.stats.resolved_at;
                break;
            case closed:
                if (item.stats != null)
                    date = item.stats.closed_at;
                break;
        }
        // For a closed ticket that has stats, the line reads the status title, then " at ", then
        // stats.closed_at in the short date-time format.
        holder.date.setText(String.format("%s at %s", status.title, AppUtils.shortDateTimeFormat.format(date)));
    }

    public class TicketsViewHolder extends PaginatedRecyclerController.ItemViewHolder {

        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.description)
        TextView description;

        @Bind(R.id.author)
        TextView author;

        @Bind(R.id.date)
        TextView date;

        public TicketsViewHolder(View v) {
            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getValidPosition resolves this holder's current position against items. A
                    // negative result means there is no valid position, and the click is dropped.
                    int clickedPosition = getValidPosition(items);
                    if (clickedPosition < 0)
                        return;
                    itemClickListener.onItemClick(items.get(clickedPosition), clickedPosition, view);
                }
            });
        }
    }
}
