/*
 * Binds summaries into list rows and reports row taps to a listener. bindSummary sets the name and
 * country and shows the average level line with its divider only when an overall average exists.
 * It also attaches a click handler that finds the tapped summary by the holder's current adapter
 * position.
 */
package com.bratedex.ui.blueboard.adapters;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.bluedboard.LwaSummary;
import com.bratedex.util.components.PaginatedRecyclerController;

public class BlueBoardListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {
    public interface OnSummaryClickListener {
        void onSummaryClick(LwaSummary summary);
    }

    OnSummaryClickListener listener;

    public BlueBoardListAdapter(OnSummaryClickListener listener) {
        super(R.layout.blueboard_list_item);
        this.listener = listener;
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View itemView, int viewType) {
        return newViewHolder(itemView, viewType);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder viewHolder, int position, Object object) {
        bindSummary((ViewHolder) viewHolder, position, (LwaSummary)object);
    }

    public ViewHolder newViewHolder(View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    public void bindSummary(final ViewHolder holder, int position, LwaSummary summary) {
        holder.title.setText(summary.getName());
        holder.country.setText(summary.getCountry());
        // Without an average, both the level text and its divider are hidden. A recycled row could
        // arrive hidden, which is why the else branch makes both visible again.
        if (summary.getOverallLwaAvg() == null) {
            holder.lwa.setText("");
            holder.lwa.setVisibility(View.GONE);
            holder.div.setVisibility(View.GONE);
        }
        else {
            holder.lwa.setVisibility(View.VISIBLE);
            holder.div.setVisibility(View.VISIBLE);
            // Example: an average of 3 with 12 entries shows "Avg. entry level: 3 (12 entries)",
            // with the number in bold.
            holder.lwa.setText(Html.fromHtml("Avg. entry level: <b>" + summary.getOverallLwaAvg() + "</b> (" + summary.getOverallLwaNumEntries() + " entries)"));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than at bind time, so it still matches
                // the item after the list changes. A negative value means the holder is no longer
                // in the adapter, and the tap is ignored.
                int pos = holder.getAdapterPosition();
                if (pos >= 0) listener.onSummaryClick((LwaSummary) items.get(pos));
            }
        });
    }

    public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.title) TextView title;
        @Bind(R.id.country) TextView country;
        @Bind(R.id.lwa) TextView lwa;
        @Bind(R.id.div) View div;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
