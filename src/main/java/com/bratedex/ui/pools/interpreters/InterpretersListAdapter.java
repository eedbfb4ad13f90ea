/*
 * Builds and fills list rows for interpreters. The paginated controller asks instantiateHolder for
 * a holder, which is an InterpretersViewHolder for every view type, and then calls onBindItem.
 * bindItem sets the fields shared with other pool rows, and the modes and modalities views are
 * then filled from the Interpreter.
 */
package com.bratedex.ui.pools.interpreters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.model.pools.interpreters.Interpreter;
import com.bratedex.ui.pools.PoolUserAdapter;
import com.bratedex.ui.pools.PoolsViewHolder;
import com.bratedex.util.components.PaginatedRecyclerController;

public class InterpretersListAdapter extends PoolUserAdapter {
	public InterpretersListAdapter(Context ctx, PoolUserActionListener listener, int resourceId) {
		super(ctx, listener, resourceId);
	}

	@Override public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View v, int viewType) {
		return createViewHolder(v, viewType);
	}

	public InterpretersViewHolder createViewHolder(View v, int viewType) {
		return new InterpretersViewHolder(v);
	}

	/**
	 * Adds the modes and modalities views to the shared pool row; its generated binder fills them.
	 */
	public class InterpretersViewHolder extends PoolsViewHolder {
		@Bind(R.id.modes) TextView modes;
		@Bind(R.id.modalities) TextView modalities;
		public InterpretersViewHolder(View itemView) {
			super(itemView);
		}
	}

	@Override public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object item) {
		// Both casts assume the controller passes only InterpretersViewHolder instances and
		// Interpreter items; anything else throws ClassCastException.
		bindInterpreter((InterpretersViewHolder) holder, position, (Interpreter) item);
	}

	public void bindInterpreter(InterpretersViewHolder holder, int position, Interpreter item) {
		bindItem(holder, item);
		// TextUtils.isEmpty treats null and "" alike, and each flag goes to setTextOrHide along
		// with its text.
		final boolean modesEmpty = TextUtils.isEmpty(item.modes);
		setTextOrHide(modesEmpty, holder.modes, item.modes);
		final boolean modalityEmpty = TextUtils.isEmpty(item.modalities);
		setTextOrHide(modalityEmpty, holder.modalities, item.modalities);
	}
}
