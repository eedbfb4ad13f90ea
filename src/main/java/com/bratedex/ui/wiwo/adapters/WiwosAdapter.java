/*
 * Recycler adapter for a feed of Wiwo posts under one header row. Position 0 always gets the
 * header, whose term button and mine switch report straight to the WiwoActionListener. Every later
 * position is a post row filled by bindWiwo, which also rebuilds the post's replies inline through
 * bindReplies. Because rows are recycled, each bind resets visibility, backgrounds and click
 * listeners from the post's own flags. Every user action goes out through the listener; the
 * adapter adds or removes no items itself.
 */
package com.bratedex.ui.wiwo.adapters;

import android.app.Activity;
import android.content.Context;
import android.location.Geocoder;
import android.support.v7.widget.SwitchCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mikepenz.materialdrawer.view.BezelImageView;
import com.bratedex.R;
import com.bratedex.model.wiwo.post.Wiwo;
import com.bratedex.model.wiwo.replies.WiwoReply;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.ArraySpinner;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.components.PaginatedRecyclerController.BaseRecyclerAdapter;
import com.bratedex.util.components.PaginatedRecyclerController.ItemViewHolder;

import java.util.ArrayList;
import java.util.Locale;

public class WiwosAdapter extends BaseRecyclerAdapter<Wiwo, ItemViewHolder> {

	private static final int HEADER_TYPE = 0;
	private static final int NORMAL_TYPE = 1;

	private WiwoActionListener listener;
	/**
	 * Display options used only for post avatars; reply avatars and post images use the loader's
	 * defaults.
	 */
	private DisplayImageOptions imageLoader;
	/**
	 * Resolves coordinates to place names in the device's default locale for bindWiwo.
	 */
	private Geocoder geocoder;

	public WiwosAdapter(WiwoActionListener l, Activity activity) {
		super(R.layout.wiwo_list_item);
		listener = l;

		// Stable ids come from each post's id through getItemId(position), so ids must be unique across
		// the list.
		setHasStableIds(true);
		geocoder = new Geocoder(activity, Locale.getDefault());

		imageLoader = AppUtils.createAvatarOptions();
	}

	/**
	 * Header listeners are attached once here because they depend on no post; post rows get theirs
	 * in bindWiwo because each listener captures its post. A view type other than the two
	 * constants yields null.
	 */
	@Override
	public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
		ItemViewHolder holder = null;

		switch (viewType) {
		case HEADER_TYPE:
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.wiwo_list_header, parent, false);
			holder = new ViewHolderHeader(view);
			((ViewHolderHeader) holder).term.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onTermClick(v);
				}
			});
			((ViewHolderHeader) holder).mine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					listener.onMineChanged(isChecked);
				}
			});
			break;
		case NORMAL_TYPE:
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.wiwo_list_item, parent, false);
			holder = new ViewHolder(view);
			break;
		}

		return holder;
	}

	@Override
	public void onBindItem(ItemViewHolder holder, int position,
			final Wiwo wiwo) {
		// The header shows no post data, so its item is ignored.
		int type = getItemViewType(position);

		if (type == NORMAL_TYPE) {
			bindWiwo((ViewHolder) holder, wiwo);
		}
	}

	/**
	 * Holders are reused across posts, so every view that can change is set on each call;
	 * otherwise a row that last showed an owned post would keep its edit and delete buttons.
	 */
	private void bindWiwo(ViewHolder holder, final Wiwo wiwo) {
		// The message is parsed as HTML, with an italic marker for edited posts; for example "Hi"
		// becomes "Hi <i>(Edited)</i>" before parsing.
		holder.title
				.setText(Html.fromHtml(""
						+ wiwo.message
						+ (wiwo.isUpdated ? " <i>(Edited)</i>" : "")));
		holder.author.setText(wiwo.author);
		holder.date.setText(wiwo.date);

		ImageLoader.getInstance().displayImage(wiwo.profileImageUrl, holder.avatar,
				imageLoader);

		if (wiwo.imageUrl != null) {
			ImageLoader.getInstance().displayImage(wiwo.imageUrl, holder.image);
			holder.image.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onImageClick(v, wiwo.imageUrl);
				}
			});
		}

		// Caches the place name on the post so later binds skip the lookup. This needs locationStr
		// to be non-null, and an empty result is looked up again on the next bind.
		if (wiwo.locationStr.isEmpty() && wiwo.loc_lat != null) {
			wiwo.locationStr = AppUtils.reverseGeocode(geocoder,
					wiwo.loc_lat, wiwo.loc_lng);
		}

		setVisible(wiwo.imageUrl != null, holder.image);
		setVisible(wiwo.isHidden, holder.hidden);
		setVisible(wiwo.isPro, holder.imgPro);
		setVisible(wiwo.isCert, holder.imgCert);

		// Edit, delete and share are for the owner only; share is hidden again below when the post
		// is hidden.
		setVisible(wiwo.isMine, holder.delete);
		setVisible(wiwo.isMine, holder.edit);
		setVisible(wiwo.isMine, holder.share);

		// Each line hides when its flag marks it absent or its text is empty; for example, a blank
		// place name with latitude set shows no location.
		setTextOrHide(wiwo.source.isEmpty(), holder.source, wiwo.source);
		setTextOrHide(wiwo.representative_terms == null, holder.terms,
				wiwo.representative_terms);

		setTextOrHide(wiwo.from_platform == null, holder.postedFrom,
				formatPostedFrom(wiwo.from_platform));
		setTextOrHide(wiwo.loc_lat == null, holder.location,
				wiwo.locationStr);

		// Owned and hidden: inactive background, no share. Owned and visible: selected background
		// with share. Anyone else's: plain background.
		if (wiwo.isMine) {
			if (wiwo.isHidden) {
				holder.bg.setBackgroundResource(R.drawable.item_normal_list_item_incative);
				holder.share.setVisibility(View.GONE);
			} else {
				holder.bg.setBackgroundResource(R.drawable.item_normal_list_item_selected);
				holder.share.setVisibility(View.VISIBLE);
				holder.share.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						listener.onShare(v, wiwo);
					}
				});
			}
			holder.edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onEdit(v, wiwo);
				}
			});
			holder.delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onDelete(wiwo);
				}
			});
		} else {
			holder.bg.setBackgroundResource(R.drawable.item_normal_list_item);
		}

		holder.addReply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onAddReply(wiwo);
			}
		});

		bindReplies(wiwo.replies, holder.repliesList);
	}

	/**
	 * removeAllViews comes first because a recycled row still holds the previous post's replies,
	 * which would otherwise pile up; a null or empty list then leaves the container empty. Each
	 * reply gets a freshly inflated view, which is filled and appended in list order.
	 */
	private void bindReplies(ArrayList<WiwoReply> replies,
			LinearLayout repliesList) {
		repliesList.removeAllViews();

		if (replies == null || replies.isEmpty()) {
			return;
		}

		Context context = repliesList.getContext();
		for (final WiwoReply reply : replies) {

			View view = LayoutInflater.from(context).inflate(
					R.layout.wiwo_list_reply, repliesList, false);

			TextView replyAuthor = (TextView) ButterKnife.findById(view,
					R.id.author);
			TextView replyDate = (TextView) ButterKnife
					.findById(view, R.id.date);
			BezelImageView replyAvatar = (BezelImageView) ButterKnife
					.findById(view, R.id.avatar);
			TextView replyPostedFrom = (TextView) ButterKnife
					.findById(view, R.id.postedFrom);
			ImageView replyImgPro = (ImageView) ButterKnife.findById(view,
					R.id.imgPro);
			ImageView replyImgCert = (ImageView) ButterKnife
					.findById(view, R.id.imgCert);
			TextView replyMessage = (TextView) ButterKnife.findById(view,
					R.id.message);
			RelativeLayout replyBg = (RelativeLayout) ButterKnife.findById(
					view, R.id.bg);

			Spinner replyMenu = (Spinner) ButterKnife.findById(view,
					R.id.menu);

			if (reply.isMine) {
				replyBg.setBackgroundResource(R.drawable.shape_reply_selected_rounded_corner);
			} else {
				replyBg.setBackgroundResource(R.drawable.shape_reply_normal_rounded_corner);
			}

			// Unlike the post title, an unedited reply is set as plain text, so any markup in it
			// shows as typed.
			if (reply.isUpdated) {
				replyMessage.setText(Html.fromHtml(reply.message
						+ " <i>(Edited)</i>"));
			} else {
				replyMessage.setText(reply.message);
			}

			replyAuthor.setText(reply.author);
			replyDate.setText(reply.date);
			setTextOrHide(reply.from_platform == null, replyPostedFrom,
					formatPostedFrom(reply.from_platform));

			setVisible(reply.isPro, replyImgPro);
			setVisible(reply.isCert, replyImgCert);

			// Only the author's own replies show the menu and get its adapter and listener.
			setVisible(reply.isMine, replyMenu);

			ImageLoader.getInstance().displayImage(reply.profileImageUrl,
					replyAvatar);

			if (reply.isMine) {
				// The menu maps by index: 0 is Edit and 1 is Delete, matching the checks in
				// onItemSelected. The hidden empty last entry is the starting selection, so binding
				// picks neither and a tap on Edit is a change too.
				ArrayList<String> menuTemplates = new ArrayList<String>(3);
				menuTemplates.add("Edit");
				menuTemplates.add("Delete");
				menuTemplates.add("");
				final ArraySpinner<String> menu = new ArraySpinner<String>(replyMenu, menuTemplates, true);
				menu.adapter.setItemResource(R.layout.simple_spinner_item_zero);
				menu.adapter.setDropDownResource(R.layout.simple_spinner_item_medium);

				// The listener reads the reply back from this tag, not from the loop variable.
				replyMenu.setTag(reply);
				replyMenu.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view, int item,
							long id) {
						WiwoReply reply = (WiwoReply) parent.getTag();
						if (reply != null) {
							if (item == 0) {
								listener.onReplyEdit(reply);
							} else if (item == 1) {
								listener.onReplyDelete(reply);
							}
							// Back to the blank entry, so the same action can be picked again.
							if (item != 2) parent.setSelection(2);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
			}

			repliesList.addView(view);
		}
	}

	/**
	 * Wraps the name in a coloured font tag; for example "Android" shows "Posted from Android"
	 * with the name coloured. A null platform gives "Posted from null", which callers hide through
	 * setTextOrHide's empty flag.
	 */
	public CharSequence formatPostedFrom(String platform) {
		return Html.fromHtml("Posted from <font color=\"#336666\">" + platform
				+ "</font>");
	}

	/**
	 * Shows v with the text only when empty is false and the text is not the empty string, and
	 * otherwise hides it; the text is read only when empty is false.
	 */
	private void setTextOrHide(boolean empty, TextView v,
			CharSequence text) {
		if (!empty && !text.toString().isEmpty()) {
			setVisible(true, v);
			v.setText(text);
		} else {
			setVisible(false, v);
		}
	}

	/**
	 * Uses GONE, so hidden views take no room in the row.
	 */
	private void setVisible(boolean visible, View v) {
		if (visible) {
			v.setVisibility(View.VISIBLE);
		} else {
			v.setVisibility(View.GONE);
		}
	}

	/**
	 * The stable id is the post id at that position, or -1 if the list is null.
	 */
	@Override
	public long getItemId(int position) {
		if (items == null) {
			return -1L;
		}

		return items.get(position).id;
	}

	@Override
	public final int getItemViewType(int position) {
		return position == 0 ? HEADER_TYPE : NORMAL_TYPE;
	}

	/**
	 * Header row with the term button and mine switch that createHolder wires.
	 */
	public class ViewHolderHeader extends ItemViewHolder {
		@Bind(R.id.term)
		Button term;
		
		@Bind(R.id.mine)
		SwitchCompat mine;

		public ViewHolderHeader(View v) {
			super(v);
		}
	}

	public class ViewHolderReply extends ItemViewHolder {

		@Bind(R.id.reply)
		TextView reply;

		protected ViewHolderReply() {
			super(null);
		}

	}

	public class ViewHolder extends ItemViewHolder {

		@Bind(R.id.source)
		TextView source;
		@Bind(R.id.title)
		TextView title;
		@Bind(R.id.author)
		TextView author;
		@Bind(R.id.date)
		TextView date;
		@Bind(R.id.avatar)
		public BezelImageView avatar;
		@Bind(R.id.bg)
		LinearLayout bg;
		@Bind(R.id.hidden)
		TextView hidden;
		@Bind(R.id.share)
		ImageButton share;
		@Bind(R.id.delete)
		ImageButton delete;
		@Bind(R.id.edit)
		ImageButton edit;
		@Bind(R.id.addReply)
		ImageButton addReply;
		@Bind(R.id.image)
		ImageView image;
		@Bind(R.id.terms)
		TextView terms;
		@Bind(R.id.location)
		TextView location;
		@Bind(R.id.postedFrom)
		TextView postedFrom;
		@Bind(R.id.imgPro)
		ImageView imgPro;
		@Bind(R.id.imgCert)
		ImageView imgCert;
		@Bind(R.id.repliesList)
		LinearLayout repliesList;

		public ViewHolder(View v) {
			super(v);
		}
	}

	/**
	 * Receives every user action from the list; callbacks that take a View get the tapped view.
	 */
	public interface WiwoActionListener {
		public void onTermClick(View view);

		public void onMineChanged(boolean isOn);

		public void onImageClick(View v, String imageUrl);

		public void onShare(View v, Wiwo wiwo);

		public void onEdit(View v, Wiwo wiwo);

		public void onDelete(Wiwo wiwo);

		public void onReplyDelete(WiwoReply reply);

		public void onReplyEdit(WiwoReply reply);

		public void onAddReply(Wiwo wiwo);
	}

	@Override
	public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View v,
			int viewType) {
		return null;
	}
}
