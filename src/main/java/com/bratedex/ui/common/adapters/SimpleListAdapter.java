/*
 * Displays SpinnerItem labels in a recycler list and forwards row taps to an item click listener.
 * The base adapter creates holders through instantiateHolder, which defers to makeHolder so
 * subclasses can swap in another holder. onBindItem casts each item to SpinnerItem before bindItem
 * sets the label text and the click handler.
 */
package com.bratedex.ui.common.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.ui.common.SpinnerItem;
import com.bratedex.util.components.PaginatedRecyclerController.BaseRecyclerAdapter;
import com.bratedex.util.components.PaginatedRecyclerController.ItemViewHolder;

public class SimpleListAdapter<T>
    extends BaseRecyclerAdapter {


    /**
     * Called on every row tap without a null check, so it must be set before rows can be tapped.
     */
    ItemClickListener<T> listener;

    protected SimpleListAdapter() {
        super(0);
    }

    @Override
    public ItemViewHolder instantiateHolder(View v, int itemType) {
        return makeHolder(v, itemType);
    }


    @Override
    public void onBindItem(ItemViewHolder baseHolder, int itemViewType, Object item) {
        bindItem((ViewHolder) baseHolder, itemViewType, (SpinnerItem) item);
    }

    public ViewHolder makeHolder(View v, int itemType) {
        return new SimpleListAdapter.ViewHolder(v);
    }


    public void bindItem(final ViewHolder holder, int itemType, SpinnerItem<T> item) {
        holder.label.setText(item.label);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than captured at bind time, so a row
                // that has moved reports its current item. A negative value means the holder is no
                // longer in the adapter, and the tap is dropped.
                int position = holder.getAdapterPosition();
                if (position < 0) return;
                listener.onItemClick((SpinnerItem) items.get(position));
            }
        });
    }


    public interface ItemClickListener<T> {
        public void onItemClick(SpinnerItem<T> item);
    }

    public static class ViewHolder extends ItemViewHolder {


        @Bind(android.R.id.text1)
        TextView label;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
