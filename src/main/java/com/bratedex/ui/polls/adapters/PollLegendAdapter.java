/*
 * Renders one poll legend row per PollsFragment.LegendItem, showing its text, vote count and
 * colour, inside the shared paginated recycler. The constructor fixes the row layout and the poll
 * id to highlight. For each row, onBindItem fills the views that the generated binder attached to
 * the ViewHolder, then tints the row and the colour dot.
 */
package com.bratedex.ui.polls.adapters;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.ui.polls.PollsFragment;
import com.bratedex.util.components.PaginatedRecyclerController;

public class PollLegendAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter<PollsFragment.LegendItem, PollLegendAdapter.ViewHolder> {

    /**
     * Light grey background for the row whose value matches the selected poll id; all other rows
     * are reset to white.
     */
    public static final int selectedColor = Color.rgb(234, 234, 234);

    private Long selectedPollId;

    /**
     * selectedPollId may be null; equals then never matches, so no row is highlighted.
     */
    public PollLegendAdapter(Long selectedPollId) {
        super(R.layout.poll_legend_item);
        this.selectedPollId = selectedPollId;
    }

    @Override
    public ViewHolder instantiateHolder(View rootView, int viewType) {
        return new ViewHolder(rootView);
    }

    @Override
    public void onBindItem(ViewHolder holder, int position, PollsFragment.LegendItem item) {
        holder.label.setText(item.text);
        holder.votes.setText(String.valueOf(item.votes));

        // item.value must be non-null, since equals is called on it. The else branch matters
        // because rows are recycled and would otherwise keep an earlier highlight.
        if (item.value.equals(selectedPollId))
            holder.itemView.setBackgroundColor(selectedColor);
        else
            holder.itemView.setBackgroundColor(Color.WHITE);

        // The circle view's background must be a GradientDrawable or the cast throws; setColor
        // recolours that shape in place.
        Drawable background = holder.circle.getBackground();
        ((GradientDrawable) background).setColor(item.color);
    }

    public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.label)
        TextView label;
        @Bind(R.id.votes)
        TextView votes;
        @Bind(R.id.circle)
        View circle;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
