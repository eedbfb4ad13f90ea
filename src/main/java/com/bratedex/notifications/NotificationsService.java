/*
 * Receives FCM messages and turns each into a NotificationModel, picking the parser by sender
 * topic. deliverNotification drops disabled models. Inside a do-not-disturb window it saves the
 * model and sets an alarm for NotificationsServiceScheduled, which later calls
 * showLatestNotification. Otherwise it saves the model and shows it, with open and dismiss actions
 * for types outside a fixed set. Every post first cancels all of the app's notifications, so one
 * stays visible, tagged by type name and category. Ringtone, vibration, LED and do-not-disturb
 * settings are read from Pref at each use.
 */
package com.bratedex.notifications;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bratedex.MainActivity;
import com.bratedex.R;
import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.util.AnalyticsLogger;
import com.bratedex.util.AppUtils;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.db.DatabaseQueries;
import com.bratedex.util.pref.Pref;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class NotificationsService extends FirebaseMessagingService {

    /**
     * getFrom is compared with these strings, each "/topics/" plus the type's channel.
     */
    public static final String pollsTopic = "/topics/" + NotificationType.polls.getChannel();
    public static final String newsTopic = "/topics/" + NotificationType.news.getChannel();
    public static final String contestsTopic = "/topics/" + NotificationType.contests.getChannel();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        if (remoteMessage == null) {
            return;
        }

        // While notifications are off (the default), messages are dropped before any logging.
        if (!Pref.getBooleanOrDefault("notifications_use", false)) {
            return;
        }

        AnalyticsLogger.logRemoteMessage(this, remoteMessage);

        String from = remoteMessage.getFrom();
        if (from == null) {
            return;
        }

        // Polls and contests read fixed data keys, and news reads the notification payload. Any
        // other sender is parsed as a data message with a "type" key.
        if (pollsTopic.equals(from)) {
            handleTypedMessage(remoteMessage.getData(),
                    NotificationType.polls,
                    "question",
                    "quickpoll_id"
            );

        } else if (contestsTopic.equals(from)) {
            handleTypedMessage(remoteMessage.getData(),
                    NotificationType.contests,
                    "message",
                    "id"
            );

        } else if (newsTopic.equals(from)) {
            handleNotificationMessage(remoteMessage.getNotification(), remoteMessage.getData());

        } else {
            handleDataMessage(remoteMessage.getData());
        }

    }

    private void handleDataMessage(Map<String, String> dataMap) {
        if (dataMap == null || dataMap.isEmpty()) {
            return;
        }

        String notifType = dataMap.get("type");
        if (TextUtils.isEmpty(notifType)) {
            return;
        }

        NotificationType type;
        try {
            // valueOf is case-sensitive and throws for unknown names, so any unrecognised type
            // string becomes specific.
            type = NotificationType.valueOf(notifType);
        } catch (IllegalArgumentException e) {
            type = NotificationType.specific;
        }

        deliverNotification(
                new NotificationModel(dataMap, type)
        );
    }

    private void handleNotificationMessage(RemoteMessage.Notification notification,
                                           Map<String, String> dataMap) {
        if (notification == null && (dataMap == null || dataMap.isEmpty())) {
            return;
        }

        String title = null;
        String message = null;
        if (notification != null) {
            title = notification.getTitle();
            message = notification.getBody();
        }

        // Title and body from the notification payload win. The data keys fill only values that
        // are still empty, and the param is always empty.
        if (TextUtils.isEmpty(title)) {
            title = dataMap.get("title");
        }
        if (TextUtils.isEmpty(message)) {
            message = dataMap.get("message");
        }

        deliverNotification(
                new NotificationModel(title, message, "", NotificationType.news)
        );
    }

    private void handleTypedMessage(Map<String, String> dataMap,
                                    NotificationType notificationType,
                                    String contentKey,
                                    String paramKey) {

        if (dataMap == null || dataMap.isEmpty()) {
            return;
        }

        // A missing key yields null. Content becomes the message, and the title is left null.
        String content = dataMap.get(contentKey);
        String param = dataMap.get(paramKey);

        deliverNotification(
                new NotificationModel(null, content, param, notificationType)
        );
    }

    private void deliverNotification(NotificationModel notificationModel) {

        if (!notificationModel.enabled) {
            return;
        }

        // The value is not a duration but the absolute epoch time at which the window ends. Any
        // positive value means the current time lies inside the window.
        long doNotDisturbDelay = getDoNotDisturbDelay();
        if (doNotDisturbDelay > 0) {
            scheduleNotification(this, notificationModel, doNotDisturbDelay);
            return;
        }

        saveNotification(this, notificationModel);

        // These five types get a plain notification. Every other type also gets open and dismiss
        // actions.
        if (notificationModel.type == NotificationType.specific ||
                notificationModel.type == NotificationType.priority_msg ||
                notificationModel.type == NotificationType.news ||
                notificationModel.type == NotificationType.polls ||
                notificationModel.type == NotificationType.contests) {

            showNotification(this, notificationModel);

        } else {
            showWithActions(this, notificationModel);
        }
    }

    /**
     * Returns -1 when do-not-disturb is off, a bound is unset or a bound fails to parse. Otherwise
     * the bounds are compared with currTime as millisecond offsets within a day. For 13:00–15:00
     * at 14:00, currTime is 50,400,000, which is in range, so the result is today 15:00. For
     * 22:00–07:00, 23:00 gives tomorrow 07:00, 03:00 gives today 07:00, and 12:00 gives -1. Equal
     * bounds fall to the overnight branch and so always return an end time.
     */
    public static long getDoNotDisturbDelay() {

        if (!Pref.getBooleanOrDefault("notifications_do_not_disturb_use", false)) {
            return -1;
        }

        String startStr = Pref.getStringOrDefault("notifications_do_not_disturb_start", "");
        String endStr = Pref.getStringOrDefault("notifications_do_not_disturb_end", "");

        if (startStr.isEmpty() || endStr.isEmpty()) {
            return -1;
        }

        try {
            long startTime = AppUtils.parseTime(startStr).getTime();
            long endTime = AppUtils.parseTime(endStr).getTime();

            Calendar calendar = Calendar.getInstance();
            int currHours = calendar.get(Calendar.HOUR_OF_DAY);
            int currMin = calendar.get(Calendar.MINUTE);

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            long todayStart = calendar.getTimeInMillis();

            // Seconds are ignored. The largest value, 86,340,000, fits in an int.
            long currTime = (currHours * 60 * 60 + currMin * 60) * 1000;

            if (startTime < endTime) {
                if (currTime >= startTime && currTime <= endTime) {
                    return todayStart + endTime;
                }
                return -1;
            }

            if (currTime >= endTime && currTime <= startTime) {
                return -1;
            }

            if (currTime > endTime) {
                // The calendar was reset to today's midnight above, so adding one day gives
                // tomorrow's midnight.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                long tomorrowStart = calendar.getTimeInMillis();
                return tomorrowStart + endTime;
            }

            return todayStart + endTime;

        } catch (ParseException e) {
            ErrorReporter.logException(e, "Time has wrong format: " + startStr + " " + endStr);
            return -1;
        }
    }

    /**
     * The model is only stored here. showLatestNotification displays it when the alarm fires.
     */
    private void scheduleNotification(Context context, NotificationModel notificationModel, long delay) {

        saveNotification(context, notificationModel);
        scheduleAlarm(context, delay);
    }

    /**
     * delay is an absolute wall-clock time for RTC_WAKEUP. Because the intent and request code are
     * fixed, cancel and set keep at most one pending alarm, and each call replaces it.
     */
    public static void scheduleAlarm(Context context, long delay) {

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, NotificationsServiceScheduled.class);
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        alarmManager.cancel(pendingIntent);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(delay);

        alarmManager.set(AlarmManager.RTC_WAKEUP, delay, pendingIntent);
    }

    /**
     * The content intent, sound and defaults, and hidden icon are applied first. cancelAll then
     * removes every notification the app is showing, so only this one remains. If the manager is
     * null, nothing is posted.
     */
    private static void postNotification(Context context, NotificationCompat.Builder builder, NotificationModel notificationModel) {
        builder.setContentIntent(createContentIntent(context, notificationModel));
        Notification notification = buildNotification(builder);
        hideRightIcon(notification, context);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The builders use the same channel id, so the two must stay equal.
            String CHANNEL_ID = "CHANNEL_GENERAL";
            createChannel(notificationManager, CHANNEL_ID, "Push notifications", "Display push notifications");
        }

        notificationManager.cancelAll();
        notificationManager.notify(notificationModel.type.toString(), notificationModel.type.getCategory(), notification);
    }

    /**
     * For the four daily summary types, older stored rows of that type are deleted first, so only
     * the newest is kept. The broadcast then announces the saved model's id.
     */
    public static void saveNotification(Context context, NotificationModel notificationModel) {

        if (notificationModel.type == NotificationType.jobs_daily_summary ||
                notificationModel.type == NotificationType.forums_daily_summary ||
                notificationModel.type == NotificationType.kudoz_daily_summary ||
                notificationModel.type == NotificationType.wiwo_daily_summary) {

            DatabaseQueries.deleteNotificationsByType(notificationModel.type);
        }

        notificationModel.save();
        NotificationActions.sendNewBroadcast(context, notificationModel.modelId);
    }

    /**
     * The channel is created once. Android keeps a channel's sound, vibration and light settings
     * after creation, so these preferences take effect only on the first call.
     */
    private static void createChannel(NotificationManager notificationManager, String CHANNEL_ID, String name, String description) {
        if (notificationManager.getNotificationChannel(CHANNEL_ID) != null) {
            return;
        }

        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT);
        mChannel.setDescription(description);
        mChannel.setShowBadge(true);

        // An empty ringtone preference makes the channel silent.
        if (Pref.getStringOrDefault("notifications_new_poll_ringtone", "").isEmpty()) {
            mChannel.setSound(null, null);
        }
        mChannel.enableVibration(Pref.getBooleanOrDefault("notifications_new_poll_vibrate", false));
        mChannel.enableLights(Pref.getBooleanOrDefault("notifications_new_poll_led", false));

        notificationManager.createNotificationChannel(mChannel);
    }

    public static NotificationCompat.Builder buildNotificationBuilder(Context context, NotificationModel notificationModel, NotificationSummaryStyle style) {

        // Only the param is put here, so a swipe-away reaches DismissNotifBroadcastReceiver with
        // no type or id and is just logged. Request code 1 with FLAG_CANCEL_CURRENT replaces any
        // earlier delete intent.
        Intent intent = new Intent(context, DismissNotifBroadcastReceiver.class);
        intent.putExtra("EXTRA_NOTIFICATIONS_PARAM", notificationModel.param);

        PendingIntent deletePendingIntent = PendingIntent.getBroadcast(
                context.getApplicationContext(),
                1,
                intent,
                PendingIntent.FLAG_CANCEL_CURRENT
        );

        return new NotificationCompat.Builder(context, "CHANNEL_GENERAL")
                .setSmallIcon(R.drawable.ic_logo_status_bar)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_logo))
                .setContentTitle(style.contentTitle)
                .setTicker(style.contentTitle)
                .setContentText(style.contentText)
                .setColor(Color.rgb(0x33, 0x66, 0x66))
                .setStyle(style.notificationStyle)
                .setNumber(style.count)
                .setContentInfo(style.getCountText())
                .setSubText(style.getDisplayTitle())
                .setAutoCancel(true)
                .setDeleteIntent(deletePendingIntent);
    }

    /**
     * A null style is built from the model alone. "Mark all as read" is added only when the style
     * counts more than one notification, which happens when showLatestNotification passes the
     * stored list.
     */
    public static NotificationCompat.Builder buildSummaryBuilder(Context context, NotificationModel notificationModel, NotificationSummaryStyle style) {
        if (style == null) {
            style = new NotificationSummaryStyle(notificationModel, null);
        }

        NotificationCompat.Builder builder = buildNotificationBuilder(context, notificationModel, style);
        if (style.count > 1) {
            addDismissAction(builder, context, notificationModel, "Mark all as read", true);
        }

        return builder;
    }

    public static void showNotification(Context context, NotificationModel notificationModel) {
        NotificationCompat.Builder builder = buildSummaryBuilder(context, notificationModel, null);
        postNotification(context, builder, notificationModel);
    }

    public static Notification buildNotification(NotificationCompat.Builder builder) {
        String ringtone = Pref.getStringOrDefault("notifications_new_poll_ringtone", "");
        if (!ringtone.isEmpty()) {
            builder.setSound(Uri.parse(ringtone));
        }

        // Vibrate and lights are OR-ed into one flag set. With both off it stays 0, and no
        // defaults are used.
        int notificationDefault = 0;
        if (Pref.getBooleanOrDefault("notifications_new_poll_vibrate", false)) {
            notificationDefault |= Notification.DEFAULT_VIBRATE;
        }
        if (Pref.getBooleanOrDefault("notifications_new_poll_led", false)) {
            notificationDefault |= Notification.DEFAULT_LIGHTS;
        }
        builder.setDefaults(notificationDefault);

        return builder.build();
    }

    /**
     * Looks up the platform's "right_icon" view id by name. An id of 0 means it was not found, and
     * nothing changes. Otherwise the icon is hidden in each content view that exists; the heads-up
     * view is checked only on API 21 and later.
     */
    private static void hideRightIcon(Notification notification, Context context) {
        Resources resources = context.getResources();
        String packageName = android.R.class.getPackage().getName();
        int rightIconId = resources.getIdentifier("right_icon", "id", packageName);
        if (rightIconId != 0) {

            if (notification.contentView != null) {
                notification.contentView.setViewVisibility(rightIconId, View.INVISIBLE);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(rightIconId, View.INVISIBLE);
                }
            }

            if (notification.bigContentView != null) {
                notification.bigContentView.setViewVisibility(rightIconId, View.INVISIBLE);
            }
        }
    }

    /**
     * The type goes in as its code here, as MainActivity reads it, while createIntent puts the enum
     * for DismissNotifBroadcastReceiver. Request code 0 with
     * FLAG_UPDATE_CURRENT reuses one PendingIntent, so the newest extras replace older ones.
     */
    public static PendingIntent createContentIntent(Context context, NotificationModel notificationModel) {

        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("EXTRA_NOTIFICATIONS_TYPE", notificationModel.type.getCode());
        intent.putExtra("EXTRA_NOTIFICATIONS_PARAM", notificationModel.param);
        intent.putExtra("EXTRA_NOTIFICATIONS_ID", notificationModel.modelId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * The broadcast carries the enum type so the receiver can cancel by tag. All dismiss actions
     * share request code 0 with FLAG_UPDATE_CURRENT, so the newest extras replace those of earlier
     * ones.
     */
    private static void addDismissAction(NotificationCompat.Builder builder, Context context, NotificationModel notificationModel, String title, boolean clearAll) {

        Intent dismissIntent = createIntent(context, DismissNotifBroadcastReceiver.class, notificationModel);
        if (clearAll) {
            dismissIntent.putExtra("EXTRA_NOTIFICATIONS_CLEAR_ALL", true);
        }
        builder.addAction(
                R.drawable.ic_clear_white,
                title,
                PendingIntent.getBroadcast(context, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        );
    }

    /**
     * The grouped type gets neither an open nor a dismiss action.
     */
    private static void addOpenAction(Context context, NotificationCompat.Builder builder, NotificationModel notificationModel) {

        if (notificationModel.type == NotificationType.grouped) {
            return;
        }

        Intent openIntent = createIntent(context, MainActivity.class, notificationModel);
        // MainActivity reads the type as its code, as from the content intent.
        openIntent.putExtra("EXTRA_NOTIFICATIONS_TYPE", notificationModel.type.getCode());
        builder.addAction(
                notificationModel.type.getIconRes(),
                notificationModel.type.getActionLabel(),
                PendingIntent.getActivity(context, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT)
        );

        addDismissAction(builder, context, notificationModel, "Dismiss", false);
    }

    private static Intent createIntent(Context context, Class<?> intentClass, NotificationModel notificationModel) {

        Intent intent = new Intent(context, intentClass);
        intent.putExtra("EXTRA_NOTIFICATIONS_TYPE", notificationModel.type);
        intent.putExtra("EXTRA_NOTIFICATIONS_PARAM", notificationModel.param);
        intent.putExtra("EXTRA_NOTIFICATIONS_ID", notificationModel.modelId);

        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }

        return intent;
    }

    public static void showWithActions(Context context, NotificationModel notificationModel) {
        NotificationCompat.Builder builder = buildSummaryBuilder(context, notificationModel, null);
        addOpenAction(context, builder, notificationModel);
        postNotification(context, builder, notificationModel);
    }

    /**
     * Shows the first entry from DatabaseQueries.getNotifications, styled with the whole stored
     * list. Nothing happens when the list is empty. The same five types as in deliverNotification
     * get no open action.
     */
    public static void showLatestNotification(Context context) {
        List<NotificationModel> notifications = DatabaseQueries.getNotifications();
        if (notifications.isEmpty()) {
            return;
        }

        NotificationModel latestModel = notifications.get(0);
        NotificationCompat.Builder builder = buildSummaryBuilder(context, latestModel, new NotificationSummaryStyle(latestModel, notifications));
        switch (latestModel.type) {
            case specific:
            case polls:
            case news:
            case priority_msg:
            case contests:
                break;
            default:
                addOpenAction(context, builder, latestModel);
        }

        postNotification(context, builder, latestModel);
    }
}
