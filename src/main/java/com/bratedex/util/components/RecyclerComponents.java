package com.bratedex.util.components;

import android.view.View;

/**
 * Names under which some list adapters use the building blocks of PaginatedRecyclerController.
 * They add nothing, so these adapters plug into a PaginatedRecyclerController like any other.
 */
public class RecyclerComponents {

    public interface OnItemClickListener<T> extends PaginatedRecyclerController.OnItemClickListener<T> {
    }

    public static class ItemViewHolder extends PaginatedRecyclerController.ItemViewHolder {
        public ItemViewHolder(View view) {
            super(view);
        }
    }

    public static abstract class BaseRecyclerAdapter<T, VH extends ItemViewHolder>
            extends PaginatedRecyclerController.BaseRecyclerAdapter<T, VH> {

        public BaseRecyclerAdapter(int layout) {
            super(layout);
        }

        @Override
        public abstract void onBindItem(VH holder, int position, T item);
    }
}
