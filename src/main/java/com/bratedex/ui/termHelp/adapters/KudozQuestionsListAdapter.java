/*
 * Shows a list of term-help questions, one row per TermHelp, on top of a paginated base adapter
 * that holds the items list and the row layout. bindItem fills a row's texts, chooses its
 * background from the closed flag and shows the no-points marker when that flag is set. A tap
 * reports the row's current position to the fragment, and a long press reports the bound item.
 * markClosed and removeItem find a question by id and tell the list to redraw or drop that row.
 */
package com.bratedex.ui.termHelp.adapters;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.kudoz.TermHelp;
import com.bratedex.util.components.PaginatedRecyclerController;

public class KudozQuestionsListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter<TermHelp, KudozQuestionsListAdapter.ViewHolder> {

	ItemClickListener questionClickListener;
	ItemLongClickListener longClickListener;
	/**
	 * Scratch copies of the bg view's padding. savePadding fills them and applyPadding reads them
	 * within one bindItem call; their values between calls mean nothing.
	 */
	int paddingTop, paddingBottom, paddingLeft, paddingRight;

	/** Listener to be invoked after clicking a list item */
	public interface ItemClickListener {
		/** Called when a list item has been clicked */
		public void onItemClick(int position);
	}

	/**
	 * Gets the bound TermHelp itself, not a position.
	 */
	public interface ItemLongClickListener {
		public void onItemLongClick(TermHelp item);
	}

	/**
	 * The fragment must implement both listener interfaces, or one of the casts throws
	 * ClassCastException.
	 */
	public KudozQuestionsListAdapter(Fragment fragment) {
		super(R.layout.kudoz_list_item);
		this.questionClickListener = (ItemClickListener) fragment;
		this.longClickListener = (ItemLongClickListener) fragment;
	}

	@Override
	public ViewHolder instantiateHolder(View view, int type) {
		return createViewHolder(view, type);
	}

	@Override
	public void onBindItem(ViewHolder h, int i, TermHelp item) {
		bindItem(h, i, item);
	}

	public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {

		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.author)
		TextView author;
		@Bind(R.id.pair)
		TextView pair;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.answers)
		TextView answers;
		@Bind(R.id.no_points)
		TextView no_points;
		@Bind(R.id.bg)
		RelativeLayout bg;

		public ViewHolder(View view) {
			super(view);

		}
	}


	public ViewHolder createViewHolder(final View view, int i) {
		return new ViewHolder(view);
	}

	public void bindItem(final ViewHolder holder, int i, final TermHelp item) {
		holder.title.setText(item.sourceTerm);
		holder.author.setText(item.author);
		holder.pair.setText(item.languagePair);
		holder.time.setText(item.timePublished);
		// For example, numTranslations 3 shows "3 answers".
		holder.answers.setText(item.numTranslations + " answers");

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The position is read at click time, so it follows rows that moved since binding.
				// The guard drops taps on a holder that is out of the list (negative position) and
				// taps when items is null or empty.
				int pos = holder.getPosition();
				if (pos >= 0 && items != null && !items.isEmpty())
					questionClickListener.onItemClick(pos);
			}
		});

		// Unlike a tap, this passes the item captured at bind time. Returning true consumes the
		// press, so no tap follows it.
		holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View v) {
				longClickListener.onItemLongClick(item);
				return true;
			}
		});

		// setBackgroundResource can replace the view's padding with the drawable's own, so the
		// padding is saved before the drawable is switched and restored after.
		savePadding(holder.bg);
		if (item.closed) {
			holder.bg.setBackgroundResource(R.drawable.item_normal_list_item_incative);
		} else {
			holder.bg.setBackgroundResource(R.drawable.item_normal_list_item);
		}
		applyPadding(holder.bg);

		if (item.no_points) {
			holder.no_points.setVisibility(View.VISIBLE);
		} else {
			holder.no_points.setVisibility(View.GONE);
		}
	}

	private void applyPadding(RelativeLayout item) {
		item.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
	}

	private void savePadding(RelativeLayout item) {
		paddingTop = item.getPaddingTop();
		paddingBottom = item.getPaddingBottom();
		paddingLeft = item.getPaddingLeft();
		paddingRight = item.getPaddingRight();
	}

	/**
	 * Only the first item whose id equals termId is marked. notifyItemChanged reruns bindItem,
	 * which swaps in the inactive background. An unknown id changes nothing.
	 */
	public void markClosed(String termId) {
		for (int i = 0; i < items.size(); i++) {
			TermHelp item = items.get(i);
			if (item.id.equals(termId)) {
				item.closed = true;
				notifyItemChanged(i);
				return;
			}
		}
	}

	/**
	 * Removes only the first match and tells the list to animate its removal at that index. An
	 * unknown id changes nothing.
	 */
	public void removeItem(String termId) {
		for (int i = 0; i < items.size(); i++) {
			TermHelp item = items.get(i);
			if (item.id.equals(termId)) {
				items.remove(i);
				notifyItemRemoved(i);
				return;
			}
		}
	}
}
