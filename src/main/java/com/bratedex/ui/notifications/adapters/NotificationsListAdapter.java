/*
 * Renders notification rows for a paginated list, with title, message, formatted date and a star
 * whose icon mirrors the notification's shown flag. A row tap goes to the listener given at
 * construction, and a star tap flips and saves the flag in place. Both are ignored until
 * setEnabled(true) is called. Holders are made by instantiateHolder through newViewHolder, and
 * onBindItem casts each item and hands it to bindNotification.
 */
package com.bratedex.ui.notifications.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.bratedex.R;
import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.util.AppUtils;
import com.bratedex.util.components.PaginatedRecyclerController;

public class NotificationsListAdapter extends PaginatedRecyclerController.BaseRecyclerAdapter
{
    private Drawable unselectedStar;
    private Drawable selectedStar;
    private OnNotificationClickListener clickListener;
    /**
     * Row taps and star toggles are handled only while enabled.
     */
    private boolean enabled;

    /**
     * Passes the row layout to the base adapter, which inflates it for every holder.
     */
    public NotificationsListAdapter(Context context, OnNotificationClickListener listener) {
        super(R.layout.notifications_list_item);
        clickListener = listener;

        unselectedStar = ContextCompat.getDrawable(context, R.drawable.ic_star24);
        selectedStar = ContextCompat.getDrawable(context, R.drawable.ic_star24_selected);
    }

    /**
     * The flag starts false, so taps do nothing until this is called with true.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(NotificationModel notification);
    }

    public class ViewHolder extends PaginatedRecyclerController.ItemViewHolder {
        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.message)
        TextView message;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.save)
        ImageButton save;

        /**
         * save is used right after super(view), so the bound fields must already be set when the
         * base constructor returns, or this line would fail on a null button.
         */
        public ViewHolder(View view) {
            super(view);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position check below rejects a holder that is no longer placed; for
                    // example, with three items a position of 3 is ignored.
                    if (!enabled || items == null || items.isEmpty()) return;

                    int i = getAdapterPosition();

                    if(i >= 0 && items != null && i <= items.size() - 1) {
                        clickListener.onNotificationClick((NotificationModel) items.get(i));
                    }
                }
            });

            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!enabled || items == null || items.isEmpty()) return;

                    int i = getAdapterPosition();

                    // The icon is switched here directly instead of rebinding the row, using the
                    // same shown-to-icon mapping as bindNotification so a later rebind shows the
                    // same star.
                    if(i >= 0 && items != null && i <= items.size() - 1) {
                        NotificationModel notification = (NotificationModel) items.get(i);
                        notification.shown = !notification.shown;
                        notification.save();

                        if(notification.shown) {
                            save.setImageResource(R.drawable.ic_star24_selected);
                        }
                        else {
                            save.setImageResource(R.drawable.ic_star24);
                        }
                    }
                }
            });
        }
    }

    @Override
    public PaginatedRecyclerController.ItemViewHolder instantiateHolder(View v, int viewType) {
        return newViewHolder(v, viewType);
    }

    /**
     * viewType is not used, so every row gets the same holder type.
     */
    public ViewHolder newViewHolder(View view, int viewType) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindItem(PaginatedRecyclerController.ItemViewHolder holder, int position, Object item) {
        bindNotification((ViewHolder) holder, position, (NotificationModel) item);
    }

    /**
     * Every view is set on both branches, so a recycled row never keeps the date or star of the
     * item it showed before.
     */
    public void bindNotification(ViewHolder holder, int position, NotificationModel notification) {
        holder.title.setText(notification.title);
        holder.message.setText(notification.message);
        if(notification.date != null) {
            holder.date.setText(AppUtils.shortDateTimeFormat.format(notification.date));
        }
        else {
            holder.date.setText(null);
        }
        if(notification.shown) {
            holder.save.setImageResource(R.drawable.ic_star24_selected);
        }
        else {
            holder.save.setImageResource(R.drawable.ic_star24);
        }
    }

    /**
     * Uses the model id as the row id; position must be a valid index into items.
     */
    @Override
    public long getItemId(int position) {
        return ((NotificationModel) items.get(position)).modelId;
    }
}
