/*
 * Adapts a paginated list of UserListUser entries to rows that show an avatar, a display name and
 * notes, with move, add-notes and delete buttons on each row. The paging base class calls
 * instantiateHolder and onBindItem, which cast to this adapter's holder and item types and
 * delegate to createItemHolder and bindItem. Button clicks go to the ItemActionListener given at
 * construction, together with the item at the holder's current position.
 */
package com.bratedex.ui.directory.userLists;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.mikepenz.materialdrawer.view.BezelImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bratedex.R;
import com.bratedex.model.userLists.UserListUser;
import com.bratedex.util.ImageUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

public class UsersAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter {
    private DisplayImageOptions imageOptions;
    private ItemActionListener listener;

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View itemView, int viewType) {
        return createItemHolder(itemView, viewType);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object item) {
        // The cast assumes every item given to this adapter is a UserListUser; any other type
        // throws ClassCastException.
        bindItem((ViewHolderItem) holder, position, (UserListUser) item);
    }

    public UsersAdapter(ItemActionListener listener) {
        super(R.layout.user_list_user_list_item);
        this.listener = listener;
        // The display options are fetched once here and reused for every avatar load.
        this.imageOptions = ImageUtils.getDisplayOptions();
    }

    public ViewHolderItem createItemHolder(View itemView, int viewType) {
        return new ViewHolderItem(itemView);
    }


    public void bindItem(ViewHolderItem holder, int position, UserListUser item) {
        // Shows the name when present, else falls back to the link, so an entry with an empty or
        // null name still gets a label.
        if (TextUtils.isEmpty(item.name)) {
            holder.user.setText(item.link);
        } else {
            holder.user.setText(item.name);
        }
        ImageLoader.getInstance().displayImage(item.avatar, holder.avatar, this.imageOptions);
        setTextOrHide(holder.notes, item.notesStr);
    }

    /**
     * Empty or null text removes the view from the layout (GONE) instead of leaving a blank gap;
     * the VISIBLE branch restores a recycled row that an earlier item had hidden.
     */
    public void setTextOrHide(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }


    public class ViewHolderItem extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.avatar)
        BezelImageView avatar;
        @Bind(R.id.user)
        TextView user;
        @Bind(R.id.notes)
        TextView notes;
        @Bind(R.id.move)
        ImageButton move;
        @Bind(R.id.add_notes)
        ImageButton add_notes;
        @Bind(R.id.delete)
        ImageButton delete;

        public ViewHolderItem(View itemView) {
            // The buttons are used right after super(itemView), so the base constructor must
            // already have bound them; each listener looks up its item at click time, so a
            // recycled holder reports the item it currently shows.
            super(itemView);
            move.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A negative position or a missing listener makes the click do nothing.
                    int pos = getValidPosition(items);
                    if (listener != null && pos >= 0) {
                        listener.onMove(v, (UserListUser) items.get(pos));
                    }
                }
            });
            add_notes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getValidPosition(items);
                    if (listener != null && pos >= 0) {
                        listener.onAddNotes((UserListUser) items.get(pos));
                    }
                }
            });
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pos = getValidPosition(items);
                    if (listener != null && pos >= 0) {
                        listener.onDelete((UserListUser) items.get(pos));
                    }
                }
            });
        }
    }

    public interface ItemActionListener {
        void onMove(View v, UserListUser net);

        void onAddNotes(UserListUser net);

        void onDelete(UserListUser net);
    }

}
