/*
 * Builds the rows of the term search results list. The base controller creates holders and binds
 * items through instantiateHolder and onBindItem, and these pass the work on to typed methods.
 * Each row shows the source text, an arrow icon and the target text, along with the discipline and
 * resource description. A tap on a row sends the current item to the activity, which is taken as
 * the click listener.
 */
package com.bratedex.ui.termSearch.adapters;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.content.res.ResourcesCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.ui.termSearch.TermSearchResultsActivity;
import com.bratedex.util.components.PaginatedRecyclerController;

public class TermsSearchResultsListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {

    /**
     * One span is built once and shared by every row.
     */
    ImageSpan arrowSpan;
    OnResultClickListener listener;

    public TermsSearchResultsListAdapter(Activity activity) {
        super(R.layout.terms_search_list_item);
        // The activity must implement OnResultClickListener, or this cast throws.
        listener = (OnResultClickListener) activity;

        Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), R.drawable.ic_arrows, activity.getTheme());
        // An ImageSpan draws its drawable within the drawable's bounds, so they are set to the
        // icon's natural size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        arrowSpan = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View v, int viewType) {
        return newViewHolder(v, viewType);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object item) {
        bindItem((ViewHolder) holder, position, (TermSearchResultsActivity.SearchResult) item);
    }

    public ViewHolder newViewHolder(View v, int viewType) {
        return new ViewHolder(v);
    }

    public void bindItem(final ViewHolder holder, int position, TermSearchResultsActivity.SearchResult item) {
        // Three spaces are added, and the last one is covered by the arrow, so two spaces sit
        // between the source text and the icon.
        Spannable source = new SpannableString(Html.fromHtml(item.sourceText) + "   ");
        source.setSpan(arrowSpan, source.length()-1, source.length(), 0);
        holder.source.setText(TextUtils.concat(source, "  ", Html.fromHtml(item.targetText)));
        holder.discipline.setText(item.discipline);
        holder.resource.setText(item.resourceDescription);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, not taken from the bound position, so rows
                // that have moved still report the right item. NO_POSITION means the row currently
                // has no item.
                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                TermSearchResultsActivity.SearchResult result = (TermSearchResultsActivity.SearchResult) items.get(adapterPosition);
                listener.onResultClick(result);
            }
        });
    }

    public interface OnResultClickListener {
        void onResultClick(TermSearchResultsActivity.SearchResult result);
    }

    public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {

        @Bind(R.id.source) TextView source;
        @Bind(R.id.discipline) TextView discipline;
        @Bind(R.id.resource) TextView resource;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
