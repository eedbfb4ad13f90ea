/*
 * Handles broadcasts fired when a notification is swiped away or one of its dismiss actions is
 * tapped. For the grouped type, only a clear-all request acts: it deletes every stored
 * NotificationModel, broadcasts the deletion and cancels all notifications. For other intents it
 * deletes the stored row by id when one is given, then cancels the notification tagged by the
 * type, or only logs the cancellation when no type is present.
 */
package com.bratedex.notifications;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.db.DatabaseQueries;
import com.raizlabs.android.dbflow.sql.language.Delete;

public class DismissNotifBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The type arrives as a serialized enum from createIntent. The swipe-delete intent from
        // buildNotificationBuilder carries only the param, so there the type is null and the id is
        // -1, and only the analytics log runs.
        NotificationType notifType = (NotificationType) intent.getSerializableExtra("EXTRA_NOTIFICATIONS_TYPE");
        int notifId = intent.getIntExtra("EXTRA_NOTIFICATIONS_ID", -1);

        // Grouped without the clear-all flag does nothing. The clear-all flag on any other type is
        // ignored.
        if (notifType == NotificationType.grouped) {
            if (intent.getBooleanExtra("EXTRA_NOTIFICATIONS_CLEAR_ALL", false)) {
                Delete.table(NotificationModel.class);
                NotificationActions.sendDeleteAllBroadcast(context);
                NotificationActions.cancelAllNotifications(context);
            }
            return;
        }

        if (notifId >= 0) {
            DatabaseQueries.deleteNotificationById(notifId);
            NotificationActions.sendDeleteBroadcast(context, notifId);
        }

        if (notifType != null) {
            cancelNotification(context, notifType);
        } else {
            String notifParam = intent.getStringExtra("EXTRA_NOTIFICATIONS_PARAM");

            AnalyticsLogger.logNotificationCanceled(
                    context,
                    notifParam == null ? "unknown" : notifParam
            );
        }

    }

    /**
     * The tag and id, type name and category, are the pair postNotification uses in notify.
     */
    public static void cancelNotification(Context context, NotificationType notifType) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(notifType.toString(), notifType.getCategory());
    }
}
