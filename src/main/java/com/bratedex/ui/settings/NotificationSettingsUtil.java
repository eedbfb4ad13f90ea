/*
 * Keeps the notification preferences in Pref and carries them over to FCM topic subscriptions and
 * the server. applyNotificationPrefs turns the master switch and the poll and contest flags into
 * NotificationActions calls and topic unsubscribes. saveNotificationSettings turns the server's
 * string fields into local booleans. syncNotificationSettings and registerDeviceIfNeeded register
 * the FCM token through ApiClient before they push or load settings. onMainAuthenticated runs
 * after sign-in: it seeds defaults, subscribes to news once, enables contests if unset and seeds
 * the home screen list, and only then registers the device.
 */
package com.bratedex.ui.settings;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessaging;
import com.bratedex.api.ApiClient;
import com.bratedex.api.callback.ResponseCallback;
import com.bratedex.model.notifications.NotificationSettingsDTO;
import com.bratedex.model.notifications.NotificationSettingsRequest;
import com.bratedex.model.notifications.RegisterDevice;
import com.bratedex.notifications.NotificationActions;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.util.pref.Pref;
import com.bratedex.util.sections.ForumSection;

import java.util.ArrayList;

public class NotificationSettingsUtil {
    public static void applyNotificationPrefs(Context context) {
        // All three flags default to false when their key is absent, so before
        // setDefaultNotificationPrefs has run, the master switch reads off and the disable branch
        // is taken.
        boolean allowNotifications = Pref.getBooleanOrDefault("notifications_use", false);
        boolean pollNotifications = Pref.getBooleanOrDefault(NotificationType.polls.getPrefKey(), false);
        boolean contestNotifications = Pref.getBooleanOrDefault(NotificationType.contests.getPrefKey(), false);

        //If we disable notifications, disable the contest and new poll notifications as well
        if (!allowNotifications) {
            // With the master switch off, both topics are disabled whatever their own flags say,
            // and the early return keeps the per-type checks below from running.
            NotificationActions.disablePollNotifications(context);
            NotificationActions.disableContestNotifications(context);
            return;
        }

        //Otherwise, see if we want to enable the new poll/contest notifications
        if (pollNotifications)
            NotificationActions.enablePollNotifications(context);
        else
            FirebaseMessaging.getInstance().unsubscribeFromTopic(NotificationType.polls.getChannel());
        // A false poll or contest pref only leaves that topic; stored notifications stay. A missing
        // contest pref counts as on, as in onMainAuthenticated.
        if (contestNotifications)
            NotificationActions.enableContestNotifications(context);
        else if (Pref.contains(NotificationType.contests.getPrefKey()))
            FirebaseMessaging.getInstance().unsubscribeFromTopic(NotificationType.contests.getChannel());
    }

    /**
     * Overwrites each per-type pref from the server DTO, so a field that is missing or not "1"
     * clears its local flag. The master switch and the contest pref are not written, and nothing
     * is applied to subscriptions here; the poll topic changes only when applyNotificationPrefs
     * next runs.
     */
    public static void saveNotificationSettings(NotificationSettingsDTO settings) {
        Pref.setBoolean(NotificationType.jobs_daily_summary.getPrefKey(), isTrue(settings.jobs_daily_summary));
        Pref.setBoolean(NotificationType.jobs_immediate_alerts.getPrefKey(), isTrue(settings.jobs_immediate_alerts));
        Pref.setBoolean(NotificationType.jobs_action_taken.getPrefKey(), isTrue(settings.jobs_action_taken));
        Pref.setBoolean(NotificationType.jobs_note_addition.getPrefKey(), isTrue(settings.jobs_note_addition));

        Pref.setBoolean(NotificationType.kudoz_daily_summary.getPrefKey(), isTrue(settings.kudoz_daily_summary));
        Pref.setBoolean(NotificationType.kudoz_immediate_alerts.getPrefKey(), isTrue(settings.kudoz_immediate_alerts));
        Pref.setBoolean(NotificationType.kudoz_answer_post.getPrefKey(), isTrue(settings.kudoz_answer_post));
        Pref.setBoolean(NotificationType.kudoz_answer_selection.getPrefKey(), isTrue(settings.kudoz_answer_selection));

        Pref.setBoolean(NotificationType.forums_daily_summary.getPrefKey(), isTrue(settings.forums_daily_summary));
        Pref.setBoolean(NotificationType.forums_immediate_alerts.getPrefKey(), isTrue(settings.forums_immediate_alerts));

        // The DTO field names differ from the pref keys here: quick_polls_new feeds the polls pref
        // and priority_messages feeds priority_msg.
        Pref.setBoolean(NotificationType.polls.getPrefKey(), isTrue(settings.quick_polls_new));
        Pref.setBoolean(NotificationType.priority_msg.getPrefKey(), isTrue(settings.priority_messages));

        Pref.setBoolean(NotificationType.wiwo_immediate_alerts.getPrefKey(), isTrue(settings.wiwo_immediate_alerts));
        Pref.setBoolean(NotificationType.wiwo_daily_summary.getPrefKey(), isTrue(settings.wiwo_daily_summary));
        Pref.setBoolean(NotificationType.wiwo_reactions.getPrefKey(), isTrue(settings.wiwo_reactions));

        Pref.setBoolean(NotificationType.powwow_immediate_alerts.getPrefKey(), isTrue(settings.powwow_immediate_alerts));
    }

    /**
     * Only the exact string "1" counts as enabled; for example null, "0", "true" and " 1" all give
     * false.
     */
    private static boolean isTrue(String setting) {
        return setting != null && "1".equals(setting);
    }

    /**
     * The request carries only the master switch. The device counts as unregistered when the
     * registered flag is false, and in that case the settings are sent only from onResponse, after
     * registration, with the token that was just registered.
     */
    public static void syncNotificationSettings(Context context) {
        final boolean isEnabled = Pref.getBooleanOrDefault("notifications_use", false);
        final NotificationSettingsRequest req = new NotificationSettingsRequest(isEnabled);

        //If the device isn't registered yet, register it first and then send the settings
        if (!Pref.getBooleanOrDefault("notifications_fcm_device_is_registered", false)) {
            final String token = FirebaseInstanceId.getInstance().getToken();
            RegisterDevice rd = new RegisterDevice(token, Build.MODEL);
            ApiClient.registerDevice2(context, rd, new ResponseCallback<Void>(null) {
                @Override public void onResponse(Void result) {
                    // The token is stored only once registration answers, so a failed registration
                    // leaves the previous stored token in place; the registered flag is not
                    // written here.
                    Pref.setString("notifications_fcm_token", token);
                    ApiClient.updateNotificationSettings(context, token, req);
                }
            });

            //Otherwise, send the settings with the stored token
        } else {
            // If no token was ever stored, this sends the request with an empty string as the
            // token.
            String token = Pref.getStringOrDefault("notifications_fcm_token", "");
            ApiClient.updateNotificationSettings(context, token, req);
        }
    }

    /**
     * Seeds defaults without overwriting: each key is written only when absent, so repeated calls
     * keep the user's choices. The contest pref is not seeded here; onMainAuthenticated covers it
     * through enableContestNotifications.
     */
    public static void setDefaultNotificationPrefs() {
        setDefaultEnabled("notifications_use");
        setDefaultEnabled(NotificationType.polls.getPrefKey());
        setDefaultEnabled(NotificationType.priority_msg.getPrefKey());

        setDefaultEnabled(NotificationType.jobs_daily_summary.getPrefKey());
        setDefaultEnabled(NotificationType.jobs_immediate_alerts.getPrefKey());
        setDefaultEnabled(NotificationType.jobs_action_taken.getPrefKey());
        setDefaultEnabled(NotificationType.jobs_note_addition.getPrefKey());

        setDefaultEnabled(NotificationType.kudoz_daily_summary.getPrefKey());
        setDefaultEnabled(NotificationType.kudoz_immediate_alerts.getPrefKey());
        setDefaultEnabled(NotificationType.kudoz_answer_post.getPrefKey());
        setDefaultEnabled(NotificationType.kudoz_answer_selection.getPrefKey());

        setDefaultEnabled(NotificationType.forums_daily_summary.getPrefKey());
        setDefaultEnabled(NotificationType.forums_immediate_alerts.getPrefKey());

        setDefaultEnabled(NotificationType.wiwo_immediate_alerts.getPrefKey());
        setDefaultEnabled(NotificationType.wiwo_daily_summary.getPrefKey());
        setDefaultEnabled(NotificationType.wiwo_reactions.getPrefKey());

        setDefaultEnabled(NotificationType.powwow_immediate_alerts.getPrefKey());

        setDefaultEnabled("notifications_new_poll_vibrate");
        setDefaultEnabled("notifications_new_poll_led");

        // The ringtone defaults to the system's default notification sound URI, stored as a string
        // and only if no ringtone is saved yet.
        if (!Pref.contains("notifications_new_poll_ringtone"))
            Pref.setString("notifications_new_poll_ringtone", Settings.System.DEFAULT_NOTIFICATION_URI.toString());
    }

    /**
     * The check is on presence, not value, so a stored false survives and only a never-set key
     * becomes true.
     */
    private static void setDefaultEnabled(String notific) {
        if (!Pref.contains(notific))
            Pref.setBoolean(notific, true);
    }

    /**
     * Registers when either check fails; for example, a flag of true with an empty stored token
     * still re-registers. After success, this loads settings from the server instead of pushing
     * the local ones as syncNotificationSettings does.
     */
    public static void registerDeviceIfNeeded(Context context) {
        boolean deviceIsRegistered = Pref.getBooleanOrDefault("notifications_fcm_device_is_registered", false);
        String fcmToken = Pref.getStringOrDefault("notifications_fcm_token", "");

        if (!deviceIsRegistered || TextUtils.isEmpty(fcmToken)) {
            final String token = FirebaseInstanceId.getInstance().getToken();
            RegisterDevice rd = new RegisterDevice(token, Build.MODEL);
            ApiClient.registerDevice2(context, rd, new ResponseCallback<Void>(null) {
                @Override public void onResponse(Void result) {
                    Pref.setString("notifications_fcm_token", token);
                    ApiClient.loadNotificationSettings(context, token, null);
                }
            });
        }
    }

    /**
     * Defaults are seeded first so that every later read in this sign-in path sees seeded values
     * instead of the false fallbacks.
     */
    public static void onMainAuthenticated(Context c, boolean isClient) {
        setDefaultNotificationPrefs();

        // The presence of this key marks that news has been subscribed, so subscribeNews runs once
        // per prefs store, not once per sign-in.
        if (!Pref.contains("main_authenticated")) {
            Pref.setBoolean("main_authenticated", true);
            NotificationActions.subscribeNews();
        }

        //If we haven't already enabled future contest notifications, enable them now
        if (!Pref.contains(NotificationType.contests.getPrefKey()))
            NotificationActions.enableContestNotifications(c);

        //Specify default home screen buttons
        if (!Pref.contains("HomeScreen_LIST")) {
            // isClient picks one of two fixed three-button sets. The list is written only when
            // none is stored, so a list the user has edited is kept.
            ArrayList<String> arr = new ArrayList<>();
            if (isClient) {
                arr.add(ForumSection.newJob.toString());
                arr.add(ForumSection.directory.toString());
                arr.add(ForumSection.pools.toString());
            } else {
                arr.add(ForumSection.jobsList.toString());
                arr.add(ForumSection.termHelp.toString());
                arr.add(ForumSection.forum.toString());
            }

            Pref.setStringList("HomeScreen_LIST", arr);
        }

        //Finally, register the device for push notifications if needed
        registerDeviceIfNeeded(c);
    }
}
