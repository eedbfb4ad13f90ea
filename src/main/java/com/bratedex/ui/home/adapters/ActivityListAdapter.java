/*
 * Shows a list of activity items, each row with an avatar from the image loader, an HTML title and
 * a timestamp. The base recycler adapter calls instantiateHolder and onBindItem, which forward to
 * the typed createActivityViewHolder and bindItemView. The start of today is captured once in the
 * constructor and decides, for each item, whether the row shows only the time or a short date and
 * time. updateItems replaces the list, and row clicks go to the listener passed in.
 */
package com.bratedex.ui.home.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;
import com.bratedex.model.actions.ActivityItem;
import com.bratedex.util.AppUtils;
import com.bratedex.util.DateUtils2;
import com.bratedex.util.TintUtils;
import com.bratedex.util.components.RecyclerComponents;

import java.util.Date;
import java.util.List;

public class ActivityListAdapter extends RecyclerComponents.BaseRecyclerAdapter {

	/**
	 * Built once with the tinted user icon as the placeholder while loading and for empty URLs,
	 * and cached in memory and on disk.
	 */
	private DisplayImageOptions imageOptions;
	/**
	 * Fixed at construction and not recomputed on later binds.
	 */
	private Date todayStart;
	
	@Override
	public RecyclerComponents.ItemViewHolder instantiateHolder(View convertView, int layoutType) {
		return createActivityViewHolder(convertView, layoutType);
	}

	@Override
	public void onBindItem(RecyclerComponents.ItemViewHolder itemHolder, int position, Object item) {
		bindItemView((ActivityListViewHolder) itemHolder, position, (ActivityItem) item);
	}

	public ActivityListAdapter(Context context, RecyclerComponents.OnItemClickListener<ActivityItem> itemClickListener) {
		super(R.layout.fragment_home_activity_item);
		this.itemClickListener = itemClickListener;
		Drawable userDrawable = TintUtils.tintDrawable(context, R.drawable.ic_user_green, R.color.white);
		imageOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(userDrawable)
			.showImageForEmptyUri(userDrawable)
			.cacheInMemory(true)
			.cacheOnDisk(true).build();
		todayStart = DateUtils2.getTodayStart();
	}

	public ActivityListViewHolder createActivityViewHolder(View convertView, int layoutType) {
		return new ActivityListViewHolder(convertView);
	}

	public void bindItemView(final ActivityListViewHolder holder, final int position, ActivityItem activityItem) {
		ImageLoader.getInstance().displayImage(activityItem.avatarUrl, holder.avatar, imageOptions);
		holder.title.setText(Html.fromHtml(activityItem.title));
		// items from today show only the time
		if (todayStart.before(activityItem.date)) {
			holder.timeToday.setText(AppUtils.timeFormat.format(activityItem.date));
			// Both branches set both visibilities, because a recycled holder may still carry the
			// other branch's state.
			holder.timeToday.setVisibility(View.VISIBLE);
			holder.time.setVisibility(View.GONE);
			// A row without the date gives the title one more line, 4 instead of 3.
			holder.title.setMaxLines(4);
		} else {
			holder.time.setText(AppUtils.shortDateTimeFormat.format(activityItem.date));
			holder.timeToday.setVisibility(View.GONE);
			holder.time.setVisibility(View.VISIBLE);
			holder.title.setMaxLines(3);
		}
	}

	public void updateItems(List<ActivityItem> items, boolean update) {
		this.items = items;
		// With update false the new list is stored but the view is not told to refresh.
		if (update) notifyDataSetChanged();
	}

	@Override
	public long getItemId(int pos) {
		// Stable ids come from each item's id, cast from the untyped item list.
		return ((ActivityItem) items.get(pos)).id;
	}

	public class ActivityListViewHolder extends RecyclerComponents.ItemViewHolder {
		@Bind(R.id.avatar)
		BezelImageView avatar;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.time)
		TextView time;
		@Bind(R.id.time_today)
		TextView timeToday;

		ActivityListViewHolder(View view) {
			super(view);
			view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					if (itemClickListener != null) {
						// The click is ignored when getValidPosition returns a negative value, so
						// items.get is never reached with a bad index.
						int pos = getValidPosition(items);
						if (pos < 0) return;
						itemClickListener.onItemClick(items.get(pos), pos, v);
					}
				}
			});
		}
	}
}
