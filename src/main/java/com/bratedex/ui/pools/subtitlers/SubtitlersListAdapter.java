/*
 * Builds and fills list rows for subtitlers. The paginated controller gets a SubtitlersViewHolder
 * from instantiateHolder for every view type and then calls onBindItem. bindItem sets the fields
 * shared by pool rows, and the services and software views are then filled from the Subtitler.
 */
package com.bratedex.ui.pools.subtitlers;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.pools.subtitlers.Subtitler;
import com.bratedex.ui.pools.PoolUserAdapter;
import com.bratedex.ui.pools.PoolsViewHolder;
import com.bratedex.util.components.PaginatedRecyclerController;

public class SubtitlersListAdapter extends PoolUserAdapter {
	public SubtitlersListAdapter(Context ctx, PoolUserActionListener listener, int resourceId) {
		super(ctx, listener, resourceId);
	}

	@Override public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View v, int viewType) {
		return createViewHolder(v, viewType);
	}

	public SubtitlersViewHolder createViewHolder(View v, int viewType) {
		return new SubtitlersViewHolder(v);
	}

	/**
	 * Adds the services and software views to the shared pool row; its generated binder fills
	 * them.
	 */
	public class SubtitlersViewHolder extends PoolsViewHolder {
		@Bind(R.id.services) TextView services;
		@Bind(R.id.software) TextView software;
		public SubtitlersViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object item) {
		// The casts assume only SubtitlersViewHolder instances and Subtitler items reach this
		// adapter; anything else throws ClassCastException.
		bindSubtitler((SubtitlersViewHolder) holder, position, (Subtitler) item);
	}

	public void bindSubtitler(SubtitlersViewHolder holder, int position, Subtitler item) {
		bindItem(holder, item);
		// Both empty checks treat null and "" alike, and each flag goes to setTextOrHide with its
		// text.
		final boolean servicesEmpty = TextUtils.isEmpty(item.services);
		final boolean softwareEmpty = TextUtils.isEmpty(item.software);
		setTextOrHide(servicesEmpty, holder.services, item.services);
		setTextOrHide(softwareEmpty, holder.software, item.software);
	}
}
