/*
 * Shows job list items in a paginated recycler and reports taps to the hosting fragment.
 * instantiateHolder builds a ViewHolder whose fields are filled by the generated binder.
 * onBindItem casts the item to JobListItem, and bindItem fills in the title, the HTML description
 * and rating, the time and the languages. removeItems drops rows by job id and notifies the
 * recycler once per removed row.
 */
package com.bratedex.ui.jobs.adapters;

import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.job.JobListItem;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.HashSet;

public class JobsListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {
    JobClickListener listener;

    public JobsListAdapter(Fragment fragment) {
        super(R.layout.job_list_item);
        // The fragment must implement JobClickListener; otherwise this cast throws
        // ClassCastException when the adapter is built.
        listener = (JobClickListener) fragment;
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View view, int position) {
        return createViewHolder(view, position);
    }

    public ViewHolder createViewHolder(View view, int position) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder itemViewHolder, int position, Object o) {
        bindItem((ViewHolder) itemViewHolder, position, (JobListItem) o);
    }

    public void bindItem(final ViewHolder holder, int position, JobListItem item) {
        holder.mJobTitle.setText(item.title);
        holder.mJobDescription.setText(Html.fromHtml(item.description));
        holder.mJobLwa.setText(Html.fromHtml(item.lwaRating));
        holder.time.setText(item.timePublished);
        holder.languages.setText(item.languagePairs);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so it
                // stays correct after removals. A negative value means the row is no longer in the
                // adapter, and the tap is ignored.
                final int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition < 0) {
                    return;
                }
                listener.onItemClick(adapterPosition);
            }
        });
    }

    public void removeItems(HashSet<Long> ids) {
        if (items == null) {
            return;
        }
        // After a removal, i is stepped back so the item that shifted into slot i is checked too.
        // For example, ids {5} with item ids [5, 5, 7] removes index 0 twice and keeps 7.
        for (int i = 0; i < items.size(); i++) {
            if (ids.contains(((JobListItem) items.get(i)).id)) {
                items.remove(i);
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.tv_lwa)
        TextView mJobLwa;
        @Bind(R.id.tv_job_title)
        TextView mJobTitle;
        @Bind(R.id.author)
        TextView mJobDescription;
        @Bind(R.id.tv_languages)
        TextView languages;
        @Bind(R.id.time)
        TextView time;

        public ViewHolder(View view) {
            super(view);
        }
    }

    public interface JobClickListener {
        void onItemClick(int position);
    }

}
