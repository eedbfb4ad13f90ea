/*
 * Binds pool user records into PoolsViewHolder rows of a paginated recycler list and forwards row
 * clicks to a PoolUserActionListener. Records arrive through setUsers or appendUsers, which copy
 * the saved state from a set of saved user uuids onto each record's saved flag. updateSavedList,
 * markSavedFromList and markUnsaved change that set and the flags, then notify the rows whose
 * state changed. bindItem is the shared binding step for subclasses: it shows or hides each
 * optional field, picks the favorite icon from the uuid set and wires the click handlers.
 */
package com.bratedex.ui.pools;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratedex.R;
import com.bratedex.model.pools.PoolUser;
import com.bratedex.model.userLists.UserList;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.model.UserListDB;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;

/**
 * Lists users (freelancers, interpreters, etc...)
 */
public abstract class PoolUserAdapter<TT extends PoolUser, VH extends PoolsViewHolder> extends PaginatedRecyclerController.BaseRecyclerAdapter<TT, VH> {

    public PoolUserActionListener listener;
    /**
     * Uuids of users the current user has saved; bindItem reads this set to choose the save icon,
     * so the set, not each item's saved flag, decides what the icon shows.
     */
    private HashSet<String> savedUuids;
    private DisplayImageOptions imageLoader;
    /**
     * Loaded once in the constructor and reused by every row, so binding does no resource lookup.
     */
    private Drawable favoriteIcon;
    private Drawable favoriteBlankIcon;

    public PoolUserAdapter(Context context, PoolUserActionListener listener, int layout) {
        super(layout);
        this.layoutResId = layout;
        this.listener = listener;
        this.savedUuids = new HashSet<>();
        imageLoader = AppUtils.createAvatarOptions();
        favoriteIcon = ContextCompat.getDrawable(context, R.drawable.ic_favorite);
        favoriteBlankIcon = ContextCompat.getDrawable(context, R.drawable.ic_favorite_blank);
    }

    protected void bindItem(final PoolsViewHolder holder, final TT item) {
        holder.name.setText(item.name);
        //hide non-existent fields
        setTextOrHide(TextUtils.isEmpty(item.tagline), holder.tagline, item.tagline);
        setTextOrHide(TextUtils.isEmpty(item.bio), holder.bio, item.bio);
        setTextOrHide(TextUtils.isEmpty(item.languagePairs), holder.langPairs, item.languagePairs);
        setTextOrHide(TextUtils.isEmpty(item.nativeLangs), holder.nativeLang, item.nativeLangs);
        setTextOrHide(TextUtils.isEmpty(item.country), holder.country, item.country);
        // The rate title uses INVISIBLE rather than GONE, so it keeps its space in the row when no
        // currency is set.
        if (EmptyUtils.isEmptyString(item.hourlyRateCurrency)) {
            holder.rateTitle.setVisibility(View.INVISIBLE);
        } else {
            holder.rateTitle.setVisibility(View.VISIBLE);
        }
        // Hidden when the rate is zero; otherwise the text is rate and currency joined by a space,
        // trimmed so a null currency leaves no trailing space: a rate printing as 25 with EUR
        // gives "25 EUR", and with a null currency gives "25".
        setTextOrHide(item.hourlyRate.doubleValue() == 0, holder.rate,
                String.format(Locale.getDefault(), "%s %s", item.hourlyRate,
                        item.hourlyRateCurrency == null ? "" : item.hourlyRateCurrency).trim());
        if (!TextUtils.isEmpty(item.time)) {
            holder.time.setText(item.time);
            holder.time.setVisibility(View.VISIBLE);
        } else {
            holder.time.setVisibility(View.INVISIBLE);
        }

        ImageLoader.getInstance().displayImage(item.avatar, holder.avatar, imageLoader);
        if (savedUuids.contains(item.uuid)) {
            holder.save.setImageDrawable(favoriteIcon);
        } else {
            holder.save.setImageDrawable(favoriteBlankIcon);
        }

        // Each handler reads the holder's adapter position at click time instead of capturing the
        // bound position, so it finds the right item after rows are inserted or moved; a negative
        // position means the row has no current place, and the click is ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (position < 0) {
                    return;
                }
                listener.onItemClick(items.get(position), position);
            }
        });
        holder.contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    if (position >= 0) {
                        listener.onContactClick(v, items.get(position));
                    }
                }
            }
        });
        holder.email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    if (position >= 0) {
                        listener.onEmailClick(items.get(position));
                    }
                }
            }
        });
        holder.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = holder.getAdapterPosition();
                    if (position >= 0) {
                        listener.onSaveClick(v, items.get(position));
                    }
                }
            }
        });
    }

    /**
     * Hides the view if the condition holds or the text is empty, otherwise shows the text on it
     */
    protected void setTextOrHide(boolean condition, TextView view, CharSequence text) {
        // The condition is checked first and short-circuits, so callers that pass
        // TextUtils.isEmpty(text) as the condition never reach toString on a null text.
        if (condition || text.toString().isEmpty()) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    public void setUsers(List<TT> users) {
        // The adapter keeps the caller's list itself, so later appends add into that same list.
        items = users;
        applySavedFlags(items);
        notifyDataSetChanged();
    }

    private void applySavedFlags(List<TT> users) {
        // With an empty saved set no flag is touched, so items keep whatever saved value they
        // arrived with.
        if (savedUuids.size() > 0) {
            for (TT user : users) {
                if (savedUuids.contains(user.uuid)) {
                    user.saved = true;
                } else {
                    user.saved = false;
                }
            }
        }
    }

    public void appendUsers(List<TT> users) {
        applySavedFlags(users);
        if (items == null) {
            items = users;
            notifyDataSetChanged();
        } else {
            // New rows are reported as a range starting at the old size: with 20 rows and 10
            // appended, positions 20 to 29 are inserted.
            int start = items.size();
            items.addAll(users);
            notifyItemRangeInserted(start, users.size());
        }
    }

    public void updateSavedList(List<UserListDB> users) {
        // The set is replaced first; on a null list it returns here, leaving every item's
        // saved flag as it was.
        savedUuids = new HashSet<>();
        if (users == null) {
            return;
        }
        for (UserListDB user : users) {
            savedUuids.add(user.userUuid);
        }

        if (items != null && items.size() > 0) {
            for(int i=0;i<items.size();i++) {
                PoolUser item = items.get(i);
                // Only items whose flag disagrees with the new set are flipped and redrawn, so an
                // unchanged saved list triggers no row updates.
                if (item.saved && !savedUuids.contains(item.uuid)) {
                    item.saved = false;
                    notifyItemChanged(i);
                } else if (!item.saved && savedUuids.contains(item.uuid)){
                    item.saved = true;
                    notifyItemChanged(i);
                }
            }
        }

    }

    public void markUnsaved(TT item) {
        if (savedUuids.size() > 0) {
            savedUuids.remove(item.uuid);
        }
        item.saved = false;
        // indexOf compares with the item's equals, and a row is redrawn only when the item is in
        // the current list.
        int pos = items.indexOf(item);
        if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }

    public void markSavedFromList(UserList list, TT item) {
        if (list == null) {
            return;
        }
        // The item is marked saved before the loop, whether or not its uuid appears among the
        // list's users.
        item.saved = true;
        String uuid;
        for (UserListUser user : list.users) {
            uuid = user.uuid;
            // A user without a uuid falls back to the value AppUtils.stripApiUserPrefix takes from
            // its link.
            if (TextUtils.isEmpty(uuid)) {
                uuid = AppUtils.stripApiUserPrefix(user.link);
            }
            if (!savedUuids.contains(uuid)) {
                savedUuids.add(uuid);
            }
        }
        int pos = items.indexOf(item);
        if (pos >= 0) {
            notifyItemChanged(pos);
        }
    }

    /**
     * Receives row actions with the record of the clicked row; onItemClick also gets its adapter
     * position, and onContactClick and onSaveClick get the clicked view.
     */
    public interface PoolUserActionListener<T extends PoolUser> {
        void onItemClick(T user, int position);

        void onContactClick(View v, T user);

        void onEmailClick(T user);

        void onSaveClick(View v, T user);
    }

}
