/*
 * Feeds a paginated recycler list of Points items in three row kinds: a header, a points row with
 * two numeric columns, and a row of two buttons. Each item's type field drives the whole path.
 * getItemViewType returns it, and onCreateViewHolder passes it to createHolder to pick a layout
 * and holder. onBindItem casts the model and lets bindViewHolder fill the matching holder. Clicks
 * on the buttons row go to the ButtonListener supplied at construction.
 */
package com.bratedex.ui.kudoz.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.Points;
import com.bratedex.util.components.PaginatedRecyclerController;

public class KudozPointsAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {


    public interface ButtonListener{
        void onAnswersClick();
        void onShareClick(View view);
    }

    /**
     * Receives answers and share clicks from the buttons row.
     */
    private ButtonListener listener;


    /**
     * The points-row layout goes to the base adapter. listener must be non-null whenever a type-2
     * row can be bound, because its click handlers call it directly.
     */
    public KudozPointsAdapter(ButtonListener listener) {
        super(R.layout.kudoz_points_list_item);
        this.listener=listener;
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View view, int viewType) {
        return null;
    }

    // View types: 0 header, 2 buttons, anything else a points row
    @Override
    public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        View view;
        // Type 0 gets the header layout and type 2 the buttons layout; every other value,
        // including 1, falls through to the points-row layout. Each inflate passes parent with
        // attachToRoot false, so layout params come from the parent while the RecyclerView does
        // the attaching.
        if(viewType==0){
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kudoz_points_list_header, parent, false);
        return new ViewHolderHeader(view);}
        else  if(viewType==2){
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.kudoz_points_list_buttons, parent, false);
            return new ViewHolderButtons(view);
        }else {
            view = LayoutInflater.from(parent.getContext()).inflate(this.layoutResId, parent, false);
            return new ViewHolder(view);
        }
    }

    /**
     * Casts viewHolder according to points.type, so the holder must have been created for the same
     * type; getItemViewType returning this same field keeps the two in step. Types other than 0, 1
     * and 2 bind nothing.
     */
    public void bindViewHolder(PaginatedRecyclerController.ItemViewHolder viewHolder, int position, Points points){
        switch (points.type) {
            case 1:
                ViewHolder holder = (ViewHolder) viewHolder;
                holder.title.setText(points.title);
                // An empty title marks a blank points row: both numbers are cleared instead of
                // shown, which also wipes text left in a recycled holder. Example: title "" with
                // value 5 shows three empty cells.
                if(!points.title.isEmpty()) {
                    holder.valuePro.setText(String.valueOf(points.valuePro));
                    holder.value.setText(String.valueOf(points.value));
                } else {
                    holder.valuePro.setText("");
                    holder.value.setText("");
                }
                break;
            case 0:
                ViewHolderHeader holderHeader = (ViewHolderHeader)viewHolder;
                holderHeader.title.setText(points.title);
                break;
            // Both listeners are set again on every bind, replacing any left from a previous item.
            // The share callback receives the clicked button view.
            case 2:
                ViewHolderButtons holderButtons = (ViewHolderButtons)viewHolder;
                holderButtons.answers.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    listener.onAnswersClick();
                    }
                });

                holderButtons.share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    listener.onShareClick(v);
                    }
                });
        }
    }

    @Override
    public final int getItemViewType(int position) {
        // Assumes every entry in items is a Points; any other type throws ClassCastException here.
        return ((Points) items.get(position)).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Delegates to createHolder with the type reported by getItemViewType.
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder viewHolder, int position, Object model) {
        // position is passed along, but bindViewHolder does not read it.
        bindViewHolder(viewHolder, position, (Points) model);
    }

    /**
     * Holder for points rows; its three text fields are filled by the matching ViewBinder.
     */
    public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {


        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.value)
        TextView value;
        @Bind(R.id.valuePro)
        TextView valuePro;


        public ViewHolder(View itemView) {
            super(itemView);

        }

    }
    /**
     * Holder for type-0 header rows.
     */
    public class ViewHolderHeader extends PaginatedRecyclerController.ItemViewHolder {


        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.value)
        TextView value;

        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }
    /**
     * Holder for type-2 rows carrying the answers and share buttons.
     */
    public class ViewHolderButtons extends PaginatedRecyclerController.ItemViewHolder {


        @Bind(R.id.answers)
        Button answers;

        @Bind(R.id.share)
        Button share;

        public ViewHolderButtons(View itemView) {
            super(itemView);
        }
    }
}
