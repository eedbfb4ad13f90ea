/*
 * Drives a RecyclerView list of directory members: position 0 is a header row with search and
 * post-job buttons, and every later position is a member card filled from a DirectoryItem. A set
 * of saved user uuids, replaced by setSavedLists and grown by saveToList and unsave, chooses the
 * heart icon on each card and sets the items' saved flags. setItems2 and appendItems pass new
 * items through markSavedItems before telling the RecyclerView. Button clicks on cards and on the
 * header go to an ItemActionListener, and the icons are loaded once in the constructor and shared
 * by all rows.
 */
package com.bratedex.ui.directory;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.mikepenz.materialdrawer.view.BezelImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratedex.R;
import com.bratedex.model.directory.DirectoryItem;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController.BaseRecyclerAdapter;
import com.bratedex.util.components.PaginatedRecyclerController.ItemViewHolder;
import com.bratedex.util.db.model.UserListDB;

import java.util.HashSet;
import java.util.List;

/**
 * Adapter for a directory or list search result
 */
public class DirectoryListAdapter extends BaseRecyclerAdapter<DirectoryItem, ItemViewHolder> {
    /**
     * Uuids of users held in saved lists; onBindItem reads this set, not item.saved, to choose the
     * heart icon.
     */
    private HashSet<String> savedUuids;
    private ItemActionListener listener;
    private DisplayImageOptions imageOptions;
    private Drawable savedIcon;
    private Drawable unsavedIcon;
    private Drawable availableIcon;
    private Drawable unavailableIcon;
    private Drawable unspecifiedIcon;
    private Drawable businessIcon;
    private Drawable professionalIcon;
    private Context context;
    /**
     * Read only when a header holder is constructed, so it must be set before the header row is
     * created.
     */
    private boolean searchVisible;

    /**
     * Every drawable is loaded once here and reused for every bound row instead of being fetched
     * per bind.
     */
    public DirectoryListAdapter(Context context, ItemActionListener actionListener) {
        super(R.layout.directory_list_item);
        this.context = context;
        this.listener = actionListener;
        imageOptions = AppUtils.createAvatarOptions();
        savedUuids = new HashSet<String>();

        savedIcon = ContextCompat.getDrawable(context, R.drawable.ic_favorite);
        unsavedIcon = ContextCompat.getDrawable(context, R.drawable.ic_favorite_blank);
        availableIcon = ContextCompat.getDrawable(context, R.drawable.ic_circle_on);
        unavailableIcon = ContextCompat.getDrawable(context, R.drawable.ic_circle_off);
        unspecifiedIcon = ContextCompat.getDrawable(context, R.drawable.ic_circle_unspecified);
        businessIcon = ContextCompat.getDrawable(context, R.drawable.ic_corporate);
        professionalIcon = ContextCompat.getDrawable(context, R.drawable.ic_pro);
    }

    /**
     * viewType comes from getItemViewType: 0 inflates the header layout, anything else inflates
     * the member card layout. attachToRoot is false because the RecyclerView adds the row itself.
     */
    @Override
    public ItemViewHolder createHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.directory_list_header, parent, false);
            return new ViewHolderHeader(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
            return new ViewHolderItem(v);
        }
    }

    @Override
    public ItemViewHolder instantiateHolder(View itemView, int viewType) {
        return null;
    }

    /**
     * Only type 1 positions are filled; the header at position 0 has no data to bind. Every
     * optional text field goes through setTextOrHide, so a recycled card never keeps text from its
     * previous item.
     */
    @Override
    public void onBindItem(ItemViewHolder holder, int position, DirectoryItem item) {
        if (getItemViewType(position) == 1) {
            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;

            viewHolderItem.author.setText(item.name);
            setTextOrHide(TextUtils.isEmpty(item.tagline), viewHolderItem.tagline, item.tagline);
            setTextOrHide(TextUtils.isEmpty(item.country), viewHolderItem.country, item.country);
            setTextOrHide(TextUtils.isEmpty(item.kudoz_pair), viewHolderItem.kudoz_pair, item.kudoz_pair);
            setTextOrHide(TextUtils.isEmpty(item.kudoz_specialty), viewHolderItem.kudoz_specialty, item.kudoz_specialty);
            setTextOrHide(TextUtils.isEmpty(item.kudoz_sum), viewHolderItem.kudoz_sum, item.kudoz_sum);
            setTextOrHide(TextUtils.isEmpty(item.exp_years), viewHolderItem.exp_years, item.exp_years);
            setTextOrHide(TextUtils.isEmpty(item.time), viewHolderItem.time, item.time);

            // availability is a nullable Boolean with three states: null shows the unspecified
            // circle, true the on circle, false the off circle, always in the right-hand drawable
            // slot.
            if (item.availability == null) {
                viewHolderItem.availability.setCompoundDrawablesWithIntrinsicBounds(null, null, unspecifiedIcon, null);
            } else if (item.availability == true) {
                viewHolderItem.availability.setCompoundDrawablesWithIntrinsicBounds(null, null, availableIcon, null);
            } else {
                viewHolderItem.availability.setCompoundDrawablesWithIntrinsicBounds(null, null, unavailableIcon, null);
            }

            // business and professional each show their own icon in the same badge view; any other
            // membership type hides it.
            if (item.membershipType == MembershipType.business) {
                viewHolderItem.businessBadge.setImageDrawable(businessIcon);
                viewHolderItem.businessBadge.setVisibility(View.VISIBLE);
            } else if (item.membershipType == MembershipType.professional) {
                viewHolderItem.businessBadge.setImageDrawable(professionalIcon);
                viewHolderItem.businessBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.businessBadge.setVisibility(View.GONE);
            }

            if (item.certPro) {
                viewHolderItem.certProBadge.setVisibility(View.VISIBLE);
            } else {
                viewHolderItem.certProBadge.setVisibility(View.GONE);
            }

            // The heart comes from the uuid set, so a row bound after saveToList or unsave
            // reflects the change even if its saved flag was not updated.
            if (savedUuids.contains(item.uuid)) {
                viewHolderItem.save.setImageDrawable(savedIcon);
            } else {
                viewHolderItem.save.setImageDrawable(unsavedIcon);
            }

            // The avatar loads asynchronously with the shared avatar options created in the
            // constructor.
            ImageLoader.getInstance().displayImage(item.avatar, viewHolderItem.avatar, imageOptions);
        }
    }


    /**
     * Hides the view when the caller's emptiness flag is true or the text is empty, and otherwise
     * shows it with the text. For example, a tagline of "" gives GONE, and "Translator" makes the
     * view visible with that text.
     */
    private void setTextOrHide(boolean isEmpty, TextView textView, CharSequence text) {
        if (isEmpty || text.toString().isEmpty()) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }


    /**
     * Keeps the given list itself as the data, marks its saved flags from the uuid set, then
     * redraws every row.
     */
    public void setItems2(List<DirectoryItem> items) {
        this.items = items;
        markSavedItems(this.items);
        notifyDataSetChanged();
    }

    /**
     * Removing the uuid also makes any other row for that user show the unsaved heart on its next
     * bind. Only the row holding this exact item is refreshed, and nothing is refreshed when it is
     * not in the list.
     */
    public void unsave(DirectoryItem item) {
        if (savedUuids.size() > 0) {
            savedUuids.remove(item.uuid);
        }
        item.saved = false;
        int pos = items.indexOf(item);
        if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Leaves all saved flags as they are when the uuid set is empty, so it never clears flags.
     * Null entries, such as a header slot, are skipped.
     */
    private void markSavedItems(List<DirectoryItem> items) {
        if (savedUuids.size() > 0) {
            for (DirectoryItem i : items) {
                // skip null entries
                if (i == null) {
                    continue;
                }
                if (savedUuids.contains(i.uuid)) {
                    i.saved = true;
                } else {
                    i.saved = false;
                }
            }
        }
    }

    /**
     * With no current list the given list becomes the data and everything is redrawn. Otherwise
     * the new rows are announced from the old size: 21 rows plus 10 new items gives
     * notifyItemRangeInserted(21, 10).
     */
    public void appendItems(List<DirectoryItem> items) {
        markSavedItems(items);

        if (this.items == null) {
            this.items = items;
            notifyDataSetChanged();
        } else {
            int posStart = this.items.size();
            this.items.addAll(items);

            notifyItemRangeInserted(posStart, items.size());
        }
    }

    /**
     * Replaces the whole set. For null or empty input the set ends up empty and rows still marked
     * as saved are refreshed.
     */
    public void setSavedLists(List<UserListDB> savedLists) {
        // A fresh set replaces the old one, so uuids added earlier by saveToList are dropped
        // unless they appear in savedLists.
        this.savedUuids = new HashSet<String>();

        if (savedLists != null) {
            for (UserListDB list : savedLists) {
                this.savedUuids.add(list.userUuid);
            }
        }

        // refresh the items whose saved state changed, skipping the header at position 0
        if (items != null && items.size() > 1) {
            // Starts at 1 to skip the header and notifies only the rows whose saved flag flips. A
            // single-row list holds only the header, so nothing is checked.
            for (int i = 1; i < items.size(); i++) {
                DirectoryItem item = items.get(i);

                if (item.saved && !savedUuids.contains(item.uuid)) {
                    item.saved = false;
                    notifyItemChanged(i);
                } else if (!item.saved && savedUuids.contains(item.uuid)) {
                    item.saved = true;
                    notifyItemChanged(i);
                }
            }
        }
    }

    /**
     * Has no effect on a header holder that already exists, because the header reads this flag
     * only in its constructor.
     */
    public void setSearchVisible(boolean searchVisible) {
        this.searchVisible = searchVisible;
    }

    /**
     * A null result changes nothing, and the selected item stays unsaved. Otherwise the item is
     * marked saved and every user of the returned list is added to the uuid set. Duplicate uuids
     * have no effect because the set holds each value once.
     */
    public void saveToList(UserList saveResult, DirectoryItem selectedItem) {
        if (saveResult == null) {
            return;
        }

        selectedItem.saved = true;

        // mark all users of the list as saved
        for (UserListUser user : saveResult.users) {
            String uuid = user.uuid;

            // no uuid given: take it from the user's link
            if (TextUtils.isEmpty(uuid)) {
                // When a user has no uuid, one is derived from the user's link with
                // AppUtils.stripApiUserPrefix.
                uuid = AppUtils.stripApiUserPrefix(user.link);
            }

            if (!savedUuids.contains(uuid)) {
                savedUuids.add(uuid);
            }
        }

        // notify adapter of change to the saved item
        int pos = items.indexOf(selectedItem);
        // Only the selected item's row is redrawn, even if other rows belong to users just added
        // to the set.
        if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }

    // position 0 holds the header, all others are directory items
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }


    /**
     * The click listeners are attached once, when the card is created. Each click looks up the
     * item at the card's current position, so a recycled card always reports the item it now
     * shows.
     */
    public class ViewHolderItem extends ItemViewHolder {
        @Bind(R.id.avatar)          BezelImageView avatar;
        @Bind(R.id.certProBadge)    ImageView certProBadge;
        @Bind(R.id.businessBadge)   ImageView businessBadge;
        @Bind(R.id.author)          TextView author;
        @Bind(R.id.tagline)         TextView tagline;
        @Bind(R.id.country)         TextView country;
        @Bind(R.id.time)            TextView time;
        @Bind(R.id.exp_years)       TextView exp_years;
        @Bind(R.id.kudoz_pair)      TextView kudoz_pair;
        @Bind(R.id.kudoz_specialty) TextView kudoz_specialty;
        @Bind(R.id.kudoz_sum)       TextView kudoz_sum;
        @Bind(R.id.availability)    TextView availability;
        @Bind(R.id.email)           ImageButton email;
        @Bind(R.id.contact)         ImageButton contact;
        @Bind(R.id.save)            ImageButton save;

        public ViewHolderItem(View view) {
            super(view);

            this.contact.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A negative position means the card has no valid adapter position, so the
                    // click is dropped.
                    int pos = getValidPosition(items);
                    if (listener != null && pos >= 0) {
                        listener.onContactClick(view, items.get(pos));
                    }
                }
            });

            this.email.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getValidPosition(items);
                    if (listener != null && pos >= 0) {
                        listener.onEmailClick(items.get(pos));
                    }
                }
            });

            this.save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int pos = getValidPosition(items);
                    if (listener != null && pos >= 0) {
                        listener.onSaveClick(view, items.get(pos));
                    }
                }
            });
        }
    }

    /**
     * The search button gets a listener only when searchVisible is true at construction; otherwise
     * its visibility is left as the layout defines it. The post-job button is always wired.
     */
    public class ViewHolderHeader extends ItemViewHolder {
        @Bind(R.id.search)          Button search;
        @Bind(R.id.post_job)        Button postJob;


        public ViewHolderHeader(View view) {
            super(view);

            if (searchVisible) {
                this.search.setVisibility(View.VISIBLE);
                this.search.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onSearchClick();
                        }
                    }
                });
            }

            this.postJob.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onPostJobClick();
                    }
                }
            });
        }
    }

    /**
     * Receives the row and header actions. The adapter skips every callback when no listener was
     * given, and the card callbacks receive the DirectoryItem at the clicked position.
     */
    public interface ItemActionListener {
        void onContactClick(View view, DirectoryItem item);
        void onEmailClick(DirectoryItem item);
        void onSaveClick(View view, DirectoryItem item);
        void onSearchClick();
        void onPostJobClick();
    }
}
