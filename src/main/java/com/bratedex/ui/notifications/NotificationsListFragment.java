/*
 * Shows the stored notifications as a swipeable list with a no-results text. When the view is
 * created, the list is filled from the database, and pull-to-refresh reloads it. A receiver
 * registered for the view's lifetime adds, removes or clears items when notification broadcasts
 * arrive. Swiping, tapping or choosing read-all deletes items from the store as well as from the
 * list. Swipe and tap cancel the shown system notifications once the list is empty, while read-all
 * cancels them whenever the list exists.
 */
package com.bratedex.ui.notifications;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.notifications.NotificationActions;
import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.ui.base.BaseFragment;
import com.bratedex.ui.notifications.adapters.NotificationsListAdapter;
import com.bratedex.ui.settings.SettingsActivity;
import com.bratedex.util.components.PaginatedRecyclerController;
import com.bratedex.util.db.DatabaseQueries;

import java.util.ArrayList;
import java.util.List;

public class NotificationsListFragment extends BaseFragment implements NotificationsListAdapter.OnNotificationClickListener {

    @Bind(R.id.refresh_layout) SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.notifications_list) RecyclerView recyclerView;
    @Bind(R.id.noResults) TextView noResults;

    /**
     * Pagination controller around the notifications adapter; adapter.adapter reaches the inner
     * adapter, whose item list the receiver and read-all read directly.
     */
    private PaginatedRecyclerController<NotificationModel, NotificationsListAdapter.ViewHolder> adapter;
    private BroadcastReceiver broadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_notifications, container, false);
        ButterKnife.bind(this, v);

        // The controller must exist before loadNotifications and the receiver use it, so the list
        // setup comes first.
        setupRecyclerView();
        loadNotifications();
        setupRefresh();
        // Registered here and unregistered in onDestroyView, so the receiver lives only as long as
        // the views it updates.
        registerReceivers();

        return v;
    }

    private void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.bratedex.BROADCAST_NEW_NOTIFICATION");
        intentFilter.addAction("com.bratedex.BROADCAST_DELETE_NOTIFICATION");
        intentFilter.addAction("com.bratedex.BROADCAST_DELETE_NOTIFICATION_ALL");

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Actions other than the three handled ones are ignored as well, by the check
                // below.
                if (TextUtils.isEmpty(action)) { return; }

                if (!action.equals("com.bratedex.BROADCAST_NEW_NOTIFICATION")
                        && !action.equals("com.bratedex.BROADCAST_DELETE_NOTIFICATION")
                        && !action.equals("com.bratedex.BROADCAST_DELETE_NOTIFICATION_ALL")) { return; }

                // Defaults to -1 when the extra is missing, which skips the new and single-delete
                // cases below.
                int id = intent.getIntExtra("com.bratedex.BROADCAST_EXTRA", -1);

                // For a new notification, the extra is a database id; the row is loaded and
                // inserted at the top of the list.
                if (action.equals("com.bratedex.BROADCAST_NEW_NOTIFICATION") && id >= 0) {
                    NotificationModel notificationModel = DatabaseQueries.getNotificationById(id);

                    if (notificationModel != null) {
                        setEmptyViewVisible(false);
                        adapter.addItem(notificationModel, 0);
                    }
                } else if (action.equals("com.bratedex.BROADCAST_DELETE_NOTIFICATION") && id >= 0) {
                    // For a delete, the extra is used as a list position rather than an id, and
                    // positions past the end are ignored.
                    List<NotificationModel> items = adapter.adapter.getItems();

                    if (items == null || id >= items.size()) { return; }

                    adapter.removeItemAt(id);

                    if (adapter.isEmpty()) {
                        setEmptyViewVisible(true);
                    }
                } else if (action.equals("com.bratedex.BROADCAST_DELETE_NOTIFICATION_ALL")) {
                    adapter.clearItems();
                    setEmptyViewVisible(true);
                }
            }
        };

        getActivity().registerReceiver(broadcastReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // The null check and the reset stop a second call from unregistering twice, which Android
        // rejects with an exception.
        if (broadcastReceiver != null) {
            getActivity().unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        super.onDestroyView();
    }

    private void setupRefresh() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadNotifications();
            }
        });
    }

    private void setupRecyclerView() {
        NotificationsListAdapter notificationsListAdapter = new NotificationsListAdapter(getContext(), this);
        notificationsListAdapter.setEnabled(true);

        adapter = new PaginatedRecyclerController<>(recyclerView, R.layout.notifications_list_item, notificationsListAdapter, false, true, null);

        // swipe towards the end edge deletes a notification
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.END) {
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                return false;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int swipeDir) {
                // The item is found by its position at swipe time and is then removed as an
                // object.
                int position = viewHolder.getAdapterPosition();
                NotificationModel notificationModel = adapter.getItem(position);


                if (notificationModel != null) {
                    // The stored row is deleted first, so a later reload does not bring the item
                    // back.
                    notificationModel.delete();
                    adapter.removeItemObject(notificationModel);

                    if (adapter.isEmpty()) {
                        setEmptyViewVisible(true);
                        NotificationActions.cancelAllNotifications(getContext());
                    }
                }
            }
        });

        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Replaces the whole list with the stored notifications; this runs both when the view is
     * created and on pull-to-refresh.
     */
    private void loadNotifications() {
        List<NotificationModel> results = DatabaseQueries.getNotifications();

        if (results.isEmpty()) {
            adapter.clearItems();
            setEmptyViewVisible(true);
        } else {
            setEmptyViewVisible(false);
            adapter.setItems(results);
        }

        // Posted to the view's message queue, so the spinner is stopped after the current pass,
        // including on the first call from onCreateView.
        swipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflateMenu(R.menu.notifications, inflater, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();

        switch (itemId) {
            case R.id.settings:
                startActivityForResult(new Intent(getActivity(), SettingsActivity.class), 2001);
                break;
            // Items with shown set (starred) are kept in the new list. The rest are deleted from the
            // store and dropped from the list.
            case R.id.read_all:
                ArrayList<NotificationModel> saveList = new ArrayList<>();
                List<NotificationModel> currentList = adapter.adapter.getItems();

                // With no item list, nothing is deleted and the system notifications are left
                // alone.
                if (currentList != null) {
                    for(NotificationModel notificationModel : currentList) {

                        if (notificationModel.shown) {
                            saveList.add(notificationModel);
                            continue;
                        }

                        notificationModel.delete();
                    }

                    adapter.setItems(saveList);

                    if (adapter.isEmpty()) {
                        setEmptyViewVisible(true);
                    }

                    // Unlike swipe and tap, read-all cancels the system notifications even when
                    // flagged items remain in the list.
                    NotificationActions.cancelAllNotifications(getContext());
                }
                break;
        }

        // Both handled items fall through to this call, so the parent's return value is what the
        // menu system receives.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shows the no-results text when true; when false it is hidden entirely and takes no space.
     */
    private void setEmptyViewVisible(boolean show) {
        if (show) {
            noResults.setVisibility(View.VISIBLE);
        } else {
            noResults.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNotificationClick(NotificationModel notificationModel) {
        NotificationActions.openNotification(
                (MainActivity) getActivity(),
                notificationModel.type,
                notificationModel.param,
                -1);

        // After opening, only items without the shown flag are deleted; flagged items stay in the
        // list.
        if (!notificationModel.shown) {
            notificationModel.delete();
            adapter.removeItemObject(notificationModel);
        }

        if (adapter.isEmpty()) {
            setEmptyViewVisible(true);
            NotificationActions.cancelAllNotifications(getContext());
        }
    }
}
