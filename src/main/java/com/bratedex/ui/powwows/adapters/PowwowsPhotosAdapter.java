/*
 * Backs a paginated recycler list of powwow photos that mixes gallery author header rows with
 * photo rows, and picks each row's layout and holder from the item's type. Photo rows load their
 * thumbnail through the shared image loader, show a status label when the photo is hidden, and
 * show an options button only on the viewer's own photos. Row taps and option taps go to the
 * listener with the item and its current position. hidePhoto, showPhoto and removePhoto change the
 * in-memory list by id and notify the list so rows redraw.
 */
package com.bratedex.ui.powwows.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratedex.R;
import com.bratedex.model.powwow.PowwowPhotoListItem;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

import java.util.ArrayList;

public class PowwowsPhotosAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter<PowwowPhotoListItem,
		PaginatedRecyclerController.ItemViewHolder> {

	private OnPowwowsPhotoActionListener listener;
	private int mode;
	private DisplayImageOptions imageOptions;

	public PowwowsPhotosAdapter(ArrayList<PowwowPhotoListItem> items,
			int mode, OnPowwowsPhotoActionListener listener) {
		super(0);
		this.listener = listener;
		this.mode = mode;

		// Shows the placeholder while an image loads and when the photo URL is empty, and caches
		// images both in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.ic_proz_placeholder)
				.showImageForEmptyUri(R.drawable.ic_proz_placeholder)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		// A null or empty list is replaced with a fresh list, so in that case later changes never
		// touch the caller's list.
		if (EmptyUtils.isEmpty(items)) {
			this.items = new ArrayList<>();
		} else {
			this.items = items;
		}
	}

	@Override
	public PaginatedRecyclerController.ItemViewHolder createHolder(ViewGroup parent, int viewType) {
		// Type 1 is the gallery author row
		if (viewType == PowwowPhotoListItem.TYPE_GALLERY) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.powwows_photo_gallery_list_item, parent, false);
			return new PhotosGalleryViewHolder(v);
		}

		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.powwows_photo_list_item, parent, false);
		return new PowwowsPhotosViewHolder(v);
	}

	@Override
	public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, PowwowPhotoListItem item) {
		// Uses the same type field that getItemViewType returned, so each cast matches the holder
		// built in createHolder.
		if (item.type == PowwowPhotoListItem.TYPE_GALLERY) {
			((PhotosGalleryViewHolder)holder).bind(item);
		} else {
			((PowwowsPhotosViewHolder)holder).bind(item);
		}
	}

	@Override
	public int getItemViewType(int position) {
		return items.get(position).type;
	}

	/**
	 * Only the first item whose id equals the given id is changed, items with a null id are
	 * skipped, and a null argument matches nothing; notifyItemChanged rebinds that row so its
	 * status label appears.
	 */
	public void hidePhoto(Integer id) {
		for (int i = 0; i < items.size(); i++) {
			PowwowPhotoListItem item = items.get(i);
			if (item.id != null && item.id.equals(id)) {
				item.visible = false;
				notifyItemChanged(i);
				break;
			}
		}
	}

	public void showPhoto(Integer id) {
		for (int i = 0; i < items.size(); i++) {
			PowwowPhotoListItem item = items.get(i);
			if (item.id != null && item.id.equals(id)) {
				item.visible = true;
				notifyItemChanged(i);
				break;
			}
		}
	}

	public void removePhoto(Integer id) {
		for (int i = 0; i < items.size(); i++) {
			PowwowPhotoListItem item = items.get(i);
			if (item.id != null && item.id.equals(id)) {
				// The item is removed before the removal is notified, so the list and the
				// adapter's item count agree when the view updates.
				items.remove(i);
				notifyItemRemoved(i);
				break;
			}
		}
	}

	public class PowwowsPhotosViewHolder extends PaginatedRecyclerController.ItemViewHolder {

		@Bind(R.id.image)
		ImageView image; // Photo

		@Bind(R.id.status)
		TextView status;

		@Bind(R.id.options)
		ImageButton options;

		PowwowsPhotosViewHolder(View v) {
			super(v);

			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// A negative position means the holder no longer maps to a valid item, so the
					// tap is ignored instead of reading outside the list.
					int pos = getValidPosition(items);
					if (pos < 0) { return; }
					listener.onItemClick(items.get(pos), pos, view);
				}
			});
		}

		public void bind(PowwowPhotoListItem photo) {
			// Thumbnail image
			image.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ImageLoader.getInstance().displayImage(photo.photo, image, imageOptions);

			// Status
			if (!photo.visible) {
				status.setVisibility(View.VISIBLE);
			} else {
				status.setVisibility(View.GONE);
			}

			if (photo.isAuthor) {
				options.setVisibility(View.VISIBLE);
			} else {
				options.setVisibility(View.GONE);
			}

		}

		@OnClick(R.id.options)
		void onOptionsClick(View optionsMenu) {
			int position = getValidPosition(items);

			if (position < 0) { return; }

			listener.onItemOptions(items.get(position), position, optionsMenu);
		}
	}

	public class PhotosGalleryViewHolder extends PaginatedRecyclerController.ItemViewHolder {

		@Bind(R.id.author)
		TextView author;

		PhotosGalleryViewHolder(View v) {
			super(v);
		}

		public void bind(PowwowPhotoListItem photo) {
			// Forces the header's height to wrap its content, overriding whatever height its
			// layout parameters held.
			itemView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
			author.setText(photo.galleryAuthor);
		}
	}

	public interface OnPowwowsPhotoActionListener extends PaginatedRecyclerController.OnItemClickListener<PowwowPhotoListItem> {
		void onItemOptions(PowwowPhotoListItem item, int position, View view);
	}
}
