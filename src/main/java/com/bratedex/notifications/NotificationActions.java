/*
 * Static helpers that switch topic-based notifications on and off and act on a notification the
 * user opened. Each enable or disable call subscribes to or unsubscribes from the Firebase
 * Messaging topic given by the type's channel, and records the choice as an analytics user
 * property. The disable paths also clear every stored NotificationModel row and cancel the pending
 * delivery alarm. routeNotification removes the opened notification from storage and broadcasts
 * that removal, then opens the screen for its type on MainActivity and finally cancels the shown
 * system notification.
 */
package com.bratedex.notifications;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;
import com.bratedex.MainActivity;
import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.ui.common.dialogs.EmailClientChooser;
import com.bratedex.ui.jobs.JobDetailActivity;
import com.bratedex.ui.powwows.PowwowDetailActivity;
import com.bratedex.ui.quotes.QuoteDetailActivity;
import com.bratedex.ui.termHelp.KudozDetailActivity;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.db.DatabaseQueries;
import com.raizlabs.android.dbflow.sql.language.Delete;

public class NotificationActions {

    /**
     * Subscribe to the news topic.
     */
    public static void subscribeNews() {
        FirebaseMessaging.getInstance().subscribeToTopic(NotificationType.news.getChannel());
    }

    /**
     * Subscribe to the polls topic.
     * <p>
     * If there are stored notifications, the alarm that delivers them is scheduled again.
     */
    public static void enablePollNotifications(Context context) {
        FirebaseMessaging.getInstance().subscribeToTopic(NotificationType.polls.getChannel());

        AnalyticsLogger.setNotificationsPollProperty(context, true);

        if (DatabaseQueries.hasNotifications()) {
            // Only a positive delay reschedules delivery; a zero or negative value leaves nothing
            // scheduled by this call.
            long millis = NotificationsService.getDoNotDisturbDelay();
            if (millis > 0) {
                NotificationsService.scheduleAlarm(context, millis);
            }
        }
    }

    /**
     * Unsubscribe from the polls topic.
     * <p>
     * In addition, stored notifications are deleted and any delayed future delivery is cancelled.
     */
    public static void disablePollNotifications(Context context) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(NotificationType.polls.getChannel());

        AnalyticsLogger.setNotificationsPollProperty(context, false);

        // The whole table is cleared, so stored notifications of every type are removed, not only
        // polls.
        Delete.table(NotificationModel.class);

        // cancel any future delayed deliveries
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // AlarmManager.cancel only drops an alarm whose PendingIntent matches this one (same
        // service component and request code 0), so the scheduling side must build its
        // PendingIntent the same way.
        Intent scheduledIntent = new Intent(context, NotificationsServiceScheduled.class);
        alarmMgr.cancel(PendingIntent.getService(context, 0, scheduledIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Subscribe to the contests topic.
     */
    public static void enableContestNotifications(Context context) {
        FirebaseMessaging.getInstance().subscribeToTopic(NotificationType.contests.getChannel());
        AnalyticsLogger.setNotificationsContestsProperty(context, true);
    }

    /**
     * Unsubscribe from the contests topic.
     * <p>
     * Stored notifications are deleted and any delayed future delivery is cancelled.
     */
    public static void disableContestNotifications(Context context) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(NotificationType.contests.getChannel());

        AnalyticsLogger.setNotificationsContestsProperty(context, false);

        // As in the polls path, this clears stored notifications of every type.
        Delete.table(NotificationModel.class);

        // cancel any future delayed deliveries
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent scheduledIntent = new Intent(context, NotificationsServiceScheduled.class);
        alarmMgr.cancel(PendingIntent.getService(context, 0, scheduledIntent, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * Inform all interested parties that a notification should be deleted.
     *
     * @param context current context
     */
    public static void sendDeleteBroadcast(Context context, int messageId) {
        // Receivers registered for this action get the id under the extra key shared with
        // sendNewBroadcast.
        Intent intent = new Intent("com.bratedex.BROADCAST_DELETE_NOTIFICATION");
        intent.putExtra("com.bratedex.BROADCAST_EXTRA", messageId);
        context.sendBroadcast(intent);
    }

    /**
     * Inform all interested parties that a new notification exists.
     *
     * @param context current context
     */
    public static void sendNewBroadcast(Context context, int messageId) {
        Intent intent = new Intent("com.bratedex.BROADCAST_NEW_NOTIFICATION");
        intent.putExtra("com.bratedex.BROADCAST_EXTRA", messageId);
        context.sendBroadcast(intent);
    }

    /**
     * Returns true once a screen for the type has been opened and the system notification
     * cancelled. It returns false for priority_msg, which only opens an email composer and leaves
     * the notification shown, and for types the switch does not handle. The stored row is deleted
     * and the click logged before the switch, whatever the result.
     */
    public static boolean routeNotification(MainActivity mainActivity, NotificationType notifType, String argument, int messageId) {
        // delete notification from the DB
        if (notifType != NotificationType.grouped && messageId >= 0) {
            // skip grouped notifications and invalid ids
            DatabaseQueries.deleteNotificationById(messageId);
            sendDeleteBroadcast(mainActivity, messageId);
        }

        AnalyticsLogger.logNotificationClicked(mainActivity, argument);

        switch (notifType) {
            case polls:
                mainActivity.openPolls(argument);
                break;
            case contests:
                // Contests open with no argument; the notification's argument is only logged.
                mainActivity.openContests(null);
                break;
            case priority_msg:
                EmailClientChooser.composeEmail(mainActivity);
                return false;
            case jobs_daily_summary:
                mainActivity.openJobsListWithFilter(argument);
                break;
            case jobs_immediate_alerts:
                // Each branch that launches a separate detail activity first pops MainActivity's
                // fragment stack.
                mainActivity.popAllFragments();
                JobDetailActivity.start(mainActivity, argument, 0);
                break;
            case powwow_immediate_alerts:
                mainActivity.popAllFragments();
                // currentUser must already be set here; a null user fails with a
                // NullPointerException.
                PowwowDetailActivity.startById(mainActivity, argument, mainActivity.currentUser.uuid);
                break;
            case jobs_action_taken:
            case jobs_note_addition:
                mainActivity.popAllFragments();
                QuoteDetailActivity.start(mainActivity, argument, mainActivity.currentUser);
                break;
            case kudoz_daily_summary:
                mainActivity.openTermHelpFiltered(argument);
                break;
            case kudoz_answer_post:
            case kudoz_answer_selection:
            case kudoz_immediate_alerts:
                mainActivity.popAllFragments();
                KudozDetailActivity.start(mainActivity, argument);
                break;
            case forums_daily_summary:
            case forums_immediate_alerts:
                mainActivity.openForumFiltered(argument);
                break;
            case wiwo_daily_summary:
            case wiwo_immediate_alerts:
            case wiwo_reactions:
                mainActivity.openWiwoList(argument);
                break;
            case grouped:
                // Grouped notifications open the in-app notification list rather than a single
                // item.
                mainActivity.openNotifications(true);
                break;
            default:
                return false;
        }

        // Reached only through a break, so the system notification is cancelled only after a
        // handled type has been routed.
        DismissNotifBroadcastReceiver.cancelNotification(mainActivity, notifType);
        return true;
    }

    /**
     * Same as routeNotification, for a notification opened from the in-app list.
     */
    public static boolean openNotification(MainActivity mainActivity, NotificationType notifType, String argument, int messageId) {
        // Gives the same result and side effects as routeNotification: row deletion, delete
        // broadcast, analytics and cancellation.
        return routeNotification(mainActivity, notifType, argument, messageId);
    }

    public static void sendDeleteAllBroadcast(Context context) {
        // Carries no extra; receivers take it to mean every notification was removed.
        Intent intent = new Intent("com.bratedex.BROADCAST_DELETE_NOTIFICATION_ALL");
        context.sendBroadcast(intent);
    }

    public static void cancelAllNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and cancelAll removes every notification this app has
        // posted.
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }
    }
}
