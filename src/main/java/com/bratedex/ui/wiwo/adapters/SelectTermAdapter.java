/*
 * Adapter for an editable list of text terms. It keeps its own copy of the starting list and shows
 * each term in a row with a delete button. A delete removes the term from that copy and calls the
 * TermsChangeListener, so the owner can react to the new count.
 */
package com.bratedex.ui.wiwo.adapters;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.R;
import com.bratedex.util.components.PaginatedRecyclerController.BaseRecyclerAdapter;
import com.bratedex.util.components.PaginatedRecyclerController.ItemViewHolder;

import java.util.ArrayList;

public class SelectTermAdapter extends BaseRecyclerAdapter<String, SelectTermAdapter.ViewHolder> {

	TermsChangeListener listener;

	public SelectTermAdapter(TermsChangeListener listener,
			ArrayList<String> terms) {
		super(R.layout.simple_list_item_delete);

		// Copies the list so deletions never change the caller's list; a null list starts empty.
		if (terms != null) {
			items = new ArrayList<String>(terms);
		} else {
			items = new ArrayList<String>();
		}
		
		this.listener = listener;
	}

	@Override
	public ViewHolder instantiateHolder(View v, int viewType) {
		return new ViewHolder(v);
	}

	@Override
	public void onBindItem(final ViewHolder holder, int position, String item) {
		holder.label.setText(item);
		holder.delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads the position at click time, since earlier removals shift the rows;
				// NO_POSITION means the row no longer maps to an item, so the tap is dropped.
				int position = holder.getAdapterPosition();
				if (position == android.support.v7.widget.RecyclerView.NO_POSITION) {
					return;
				}
				items.remove(position);
				// tell the list that this row is gone
				notifyItemRemoved(position);
				listener.onTermsChanged();
			}
		});
	}

	public static class ViewHolder extends ItemViewHolder {

		@Bind(android.R.id.text1)
		TextView label;

		@Bind(R.id.delete)
		ImageButton delete;

		public ViewHolder(View v) {
			super(v);

			ButterKnife.bind(this, v);
		}
	}

	public interface TermsChangeListener {
		public void onTermsChanged();
	}
}
