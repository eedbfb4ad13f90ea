/*
 * Backs a settings list of home screen sections that the user can switch on or off and reorder by
 * dragging. Each row's switch writes straight into its HomeSettingsItem. Pressing the icon tells
 * the OnDragStartListener to start a drag and enlarges the icon. onItemMove reorders the shared
 * items list during the drag, and resetIconScale shrinks the icon back.
 */
package com.bratedex.ui.settings.adapters;

import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.sections.ForumSection;

import java.util.ArrayList;
import java.util.Collections;

public class HomeSettingsListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {

	private OnDragStartListener listener;
	public interface OnDragStartListener {
		void onStartDrag(HomeSettingsViewHolder viewHolder);
	}

	public HomeSettingsListAdapter(ArrayList<HomeSettingsItem> items, OnDragStartListener listener) {
		super(R.layout.fragment_home_settings_item);
		// The caller's list is kept by reference, so toggles and moves made here are visible in
		// it.
		this.items = items;
		this.listener = listener;
	}

	@Override
	public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View view, int viewType) {
		return createViewHolder(view, viewType);
	}

	@Override
	public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object object) {
		bindItem((HomeSettingsViewHolder)holder, position, (HomeSettingsItem)object);
	}


	public class HomeSettingsViewHolder extends PaginatedRecyclerController.ItemViewHolder {

		@Bind(R.id.icon) ImageView icon;
		@Bind(R.id.title) TextView title;
		@Bind(R.id.description) TextView description;
		@Bind(R.id.enabled) Switch enabled;

		HomeSettingsViewHolder(View v) {
			super(v);
			// The position is read when the switch changes, so the write follows the row after
			// moves. setChecked in bindItem also triggers this listener when the state changes,
			// and it writes back the value it was given.
			enabled.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					((HomeSettingsItem) items.get(getAdapterPosition())).enabled = isChecked;
				}
			});
			icon.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent event) {
					if (MotionEventCompat.getActionMasked(event) == MotionEvent.ACTION_DOWN) {
						listener.onStartDrag(HomeSettingsViewHolder.this);
						view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(300).start();
					}

					// Returning true consumes every touch on the icon, not just the press that
					// starts the drag.
					return true;
				}
			});
		}
	}

	public HomeSettingsViewHolder createViewHolder(View v, int viewType) {
		return new HomeSettingsViewHolder(v);
	}

	public void bindItem(HomeSettingsViewHolder holder, int position, HomeSettingsItem item) {
		holder.icon.setImageResource(item.screen.getIconResId());
		holder.title.setText(item.screen.getTitle());
		holder.enabled.setChecked(item.enabled);
	}

	// Moves the dragged item step by step to the target position
	public boolean onItemMove(RecyclerView.ViewHolder fromViewHolder, RecyclerView.ViewHolder toViewHolder) {
		// Swapping neighbours one at a time shifts every item in between by one. For example,
		// moving 0 to 2 in [A,B,C] gives [B,A,C] and then [B,C,A], not the plain swap [C,B,A].
		int fromPosition = fromViewHolder.getAdapterPosition();
		int toPosition = toViewHolder.getAdapterPosition();

		// A position at or past items.size() returns false and leaves the list unchanged.
		if (fromPosition < items.size() && toPosition < items.size()) {
			if (fromPosition < toPosition) {
				for (int i = fromPosition; i < toPosition; i++) {
					Collections.swap(items, i, i + 1);
				}
			} else {
				for (int i = fromPosition; i > toPosition; i--) {
					Collections.swap(items, i, i - 1);
				}
			}

			// One move notification covers the whole shift, because the loop above amounts to
			// taking out one item and inserting it elsewhere.
			notifyItemMoved(fromPosition, toPosition);
			return true;
		}

		return false;
	}

	/**
	 * Reverses the 1.2 scale set by the icon's touch listener, in 150 ms instead of the 300 ms
	 * used to grow it.
	 */
	public void resetIconScale(HomeSettingsViewHolder viewHolder) {
		viewHolder.icon.animate().scaleX(1.0f).scaleY(1.0f).setDuration(150).start();
	}

	/**
	 * The enabled flag is mutable because the row's switch updates it in place.
	 */
	public static class HomeSettingsItem {
		public ForumSection screen;
		public boolean enabled;

		public HomeSettingsItem(ForumSection screen, boolean enabled) {
			this.screen = screen;
			this.enabled = enabled;
		}
	}
}
