/*
 * Turns help-desk folders into FAQ rows, each inflated from the FAQ list item layout given to the
 * superclass. instantiateHolder wraps a row view in an FAQViewHolder. onBindItem casts the holder
 * to FAQViewHolder and the item to FDFolderDTO, and bindFaq then writes the folder name and
 * description.
 */
package com.bratedex.ui.help.adapters;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.freshdesk.FDFolderDTO;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

public class FAQListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View v, int layoutId) {
        return createViewHolder(v, layoutId);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object item) {
        bindFaq((FAQViewHolder) holder, position, (FDFolderDTO) item);
    }

    public FAQListAdapter() {
        super(R.layout.fragment_help_page_faq_list_item);
    }

    public FAQViewHolder createViewHolder(View v, int layoutId) {
        return new FAQViewHolder(v);
    }

    public void bindFaq(FAQViewHolder holder, int position, FDFolderDTO item) {
        holder.title.setText(item.name);
        // Rows are reused, so visibility is set in both branches. An empty description hides the
        // view, so no blank gap or earlier row's text is left behind.
        if (EmptyUtils.isEmptyString(item.description)) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(item.description);
        }
    }

    public class FAQViewHolder extends PaginatedRecyclerController.ItemViewHolder {

        @Bind(R.id.title)
        TextView title;

        @Bind(R.id.description)
        TextView description;


        public FAQViewHolder(View v) {
            super(v);
        }
    }
}
