/*
 * Shows a paged list of job quotes, one row per item, and keeps the rows in step with later edits.
 * The base controller adapter inflates the row layout given to super and asks instantiateHolder
 * for a holder. onBindItem then fills the bound text views and sends row taps to the listener
 * passed at construction. removeById and updateItem search the inherited items list by id and
 * notify the RecyclerView only of the position they touched.
 */
package com.bratedex.ui.quotes.adapters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.quote.JobQuoteItem;
import com.bratedex.util.components.PaginatedRecyclerController;

public class JobQuotesListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter<JobQuoteItem, JobQuotesListAdapter.ViewHolder> {

    private JobQuoteClickListener listener;

    public JobQuotesListAdapter(final JobQuoteClickListener listener) {
        super(R.layout.myquotes_list_item);
        this.listener = listener;
    }

    @Override
    public ViewHolder instantiateHolder(final View view, final int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, final JobQuoteItem item) {

        holder.title.setText(item.title);
        holder.date.setText(item.date);
        // Status text is parsed as HTML markup; the rate gets a bold "Rate:" label in front of the
        // raw value.
        holder.status.setText(Html.fromHtml(item.status));
        holder.rate.setText(Html.fromHtml("<b>Rate:</b> " + item.rate));
        holder.language.setText(item.language);

        // A fresh listener is set on every bind and captures this item, so a recycled row reports
        // the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onQuoteClick(item);
            }
        });

    }

    public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.title) TextView title;
        @Bind(R.id.date) TextView date;
        @Bind(R.id.rate) TextView rate;
        @Bind(R.id.language) TextView language;
        @Bind(R.id.status) TextView status;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public void removeById(final long id) {
        // Negative ids are ignored without scanning the list.
        if(id < 0) return;

        // Only the first item with a matching id is removed, and the same index is passed to
        // notifyItemRemoved so just that row animates out; with no match nothing changes.
        for(int ix = 0; ix < items.size(); ++ix) {
            final JobQuoteItem item = items.get(ix);
            if(item.id == id) {
                items.remove(ix);
                notifyItemRemoved(ix);
                break;
            }
        }
    }

    public void updateItem(final JobQuoteItem item) {
        for(int ix = 0; ix < items.size(); ++ix) {
            final JobQuoteItem i = items.get(ix);
            if(i.id == item.id) {
                // The item replaces its match in place; if no item has that id, nothing is added.
                items.set(ix, item);
                notifyItemChanged(ix);
                break;
            }
        }
    }

    public interface JobQuoteClickListener {
        public abstract void onQuoteClick(JobQuoteItem item);
    }
}
