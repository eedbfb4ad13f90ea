/*
 * Sends app analytics through three libraries: Answers custom and login events, Crashlytics logs
 * and exceptions, and Firebase Analytics events and user properties. Every method is static and
 * keeps no state; each call fetches the library's shared instance, so calls can come in any order.
 * Screen views are named after the runtime class, profile edits reach both Answers and Firebase as
 * one event per changed field group, and push messages are written to the debug log before being
 * counted as received notifications.
 */
package com.bratedex.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.LoginEvent;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.RemoteMessage;
import com.bratedex.model.freelancer.profile.ProfilePatch;
import com.bratedex.ui.base.BaseActivity;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.Calendar;
import java.util.Map;

public class AnalyticsLogger {
    /**
     * Uses the runtime class's simple name, so a subclass is reported under its own name rather
     * than its parent's.
     */
    public static void logActivityView(Activity activity) {
        logCustomEvent(activity.getClass().getSimpleName());
    }

    public static void logFragmentView(Fragment fragment) {
        logCustomEvent(fragment.getClass().getSimpleName());
    }

    /**
     * Identical in effect to logEvent; both forward to the same private helper.
     */
    public static void logEvent2(String eventName) {
        logCustomEvent(eventName);
    }

    public static void logEvent(String eventName) {
        logCustomEvent(eventName);
    }

    /**
     * Sends two separate events; Display holds the window's default display size as width x
     * height, for example 1080x1920, read through the activity's window manager.
     */
    public static void logWhoAndDisplay(FreelancerProfile profile, Activity activity) {
        logAnswersEvent(new CustomEvent("Who")
                .putCustomAttribute("Profile URL", profile.profileUrl)
                .putCustomAttribute("User", profile.siteName));

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        logAnswersEvent(new CustomEvent("Display")
                .putCustomAttribute("Resolution", displayMetrics.widthPixels + "x" + displayMetrics.heightPixels));
    }

    /*Event Contract
    E:event_name
    A:Button
     */
    public static void logButtonClick(String event, String button) {
        logAnswersEvent(new CustomEvent(event)
                .putCustomAttribute("Button", button));
    }

    public static void logLoginError(String provider, Throwable throwable) {
        // Provider and message are joined with no separator, so provider "email" with message
        // "denied" gives "emaildenied"; a null message appears as the text null.
        String message = provider + throwable.getMessage();

        // Only the direct cause is added, after ". "; deeper causes are not walked.
        if (throwable.getCause() != null)
            message += ". " + throwable.getCause().getMessage();

        logAnswersEvent(new CustomEvent("Login Errors")
                .putCustomAttribute("Message", message));
    }

    public static void logCrashlyticsLog(int priority, String tag, String message) {
        Crashlytics.log(priority, tag, message);
    }

    public static void logAnswersEvent(CustomEvent event) {
        Answers.getInstance().logCustom(event);
    }

    /**
     * Same result as logAnswersEvent(createCustomEvent(eventName, field, attribute)).
     */
    public static void logCustomEventWithAttribute(String eventName, String field, String attribute) {
        CustomEvent event = new CustomEvent(eventName);
        event.putCustomAttribute(field, attribute);
        Answers.getInstance().logCustom(event);
    }

    /**
     * The value must be non-null, because createBundle unboxes it into an int.
     */
    public static void logFirebaseEvent(Context context, String eventName, String field, Integer value) {
        FirebaseAnalytics.getInstance(context).logEvent(eventName, createBundle(field, value));
    }

    private static void logCustomEvent(String eventName) {
        Answers.getInstance().logCustom(new CustomEvent(eventName));
    }

    /**
     * The login method attribute is one of two fixed strings chosen by isMember.
     */
    public static void logLoginMethod(boolean isMember) {
        if (isMember) {
            Answers.getInstance().logLogin(new LoginEvent().putMethod("Portal Member"));
        } else {
            Answers.getInstance().logLogin(new LoginEvent().putMethod("Non Portal Member"));
        }
    }

    public static void logException(Throwable throwable) {
        Crashlytics.logException(throwable);
    }

    /**
     * Holds a single int under the given key; logProfileEdit passes 1 to mark which field group
     * changed.
     */
    private static Bundle createBundle(String name, Integer value) {
        Bundle bundle = new Bundle();
        bundle.putInt(name, value);

        return bundle;
    }

    /**
     * Builds the event without sending it, so logProfileEdit can send it through its already
     * fetched Answers instance.
     */
    private static CustomEvent createCustomEvent(String eventName, String field, String attribute) {
        CustomEvent event = new CustomEvent(eventName);
        event.putCustomAttribute(field, attribute);

        return event;
    }


    /**
     * Firebase user properties are strings, so the flag is stored as "true" or "false".
     */
    public static void setNotificationsPollProperty(Context context, boolean state) {
        FirebaseAnalytics.getInstance(context).setUserProperty("notifications_poll", String.valueOf(state));
    }

    public static void setNotificationsContestsProperty(Context context, boolean state) {
        FirebaseAnalytics.getInstance(context).setUserProperty("notifications_contests", String.valueOf(state));
    }

    /**
     * Topic and id become string parameters of a notif_received event; logRemoteMessage passes the
     * sender as the topic.
     */
    public static void logNotificationReceived(Context context, String topic, String methodId) {
        Bundle bundle = new Bundle();
        bundle.putString("topic", topic);
        bundle.putString("id", methodId);

        FirebaseAnalytics.getInstance(context).logEvent("notif_received", bundle);
    }

    public static void logNotificationClicked(Context context, String methodId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", methodId);

        FirebaseAnalytics.getInstance(context).logEvent("notif_clicked", bundle);
    }

    public static void logNotificationCanceled(Context context, String methodId) {
        Bundle bundle = new Bundle();
        bundle.putString("id", methodId);

        FirebaseAnalytics.getInstance(context).logEvent("notif_canceled", bundle);
    }

    public static void logRemoteMessage(Context context, RemoteMessage message) {
        // Stays empty unless the data map carries a quickpoll_id entry.
        String methodId = "";

        ErrorReporter.logDebug("logMessage. From: " + message.getFrom());

        Map<String, String> messageData = message.getData();
        if (messageData != null) {
            // Every data pair is written to the debug log, with key and value in angle brackets.
            for (Map.Entry<String, String> entry : messageData.entrySet())
                ErrorReporter.logDebug("logMessage. Data:<" + entry.getKey() + ">|<" + entry.getValue() + ">");

            if (messageData.containsKey("quickpoll_id"))
                methodId = messageData.get("quickpoll_id");
        }

        // The received event is logged once the id is known, before the remaining optional fields
        // are dumped.
        logNotificationReceived(context, message.getFrom(), methodId);

        if (message.getMessageId() != null)
            ErrorReporter.logDebug("logMessage. Message ID: " + message.getMessageId());

        if (message.getCollapseKey() != null)
            ErrorReporter.logDebug("logMessage. CollapseKey: " + message.getCollapseKey());

        if (message.getMessageType() != null)
            ErrorReporter.logDebug("logMessage. Type: " + message.getMessageType());

        // Sent time is milliseconds since the epoch; zero or less is treated as absent and
        // skipped.
        long time = message.getSentTime();
        if (time > 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(time);

            ErrorReporter.logDebug("logMessage. Send: " + AppUtils.fullDateTimeFormat.format(calendar.getTime()));
        }

        if (message.getTo() != null)
            ErrorReporter.logDebug("logMessage. To: " + message.getTo());
    }

    /**
     * The three checks are independent: each matching field group sends one Answers event with a
     * Fields attribute and one Firebase profile_edit_event with that group's key set to 1. A patch
     * changing taglines and the photo flag therefore yields two pairs of events, and a patch
     * matching none sends nothing.
     */
    public static void logProfileEdit(BaseActivity activity, ProfilePatch profilePatch) {
        Answers answers = Answers.getInstance();
        FirebaseAnalytics firebase = FirebaseAnalytics.getInstance(activity);

        if (!EmptyUtils.isEmpty(profilePatch.taglines)) {
            answers.logCustom(createCustomEvent("profile_edit_event", "Fields", "tagline_changed"));
            firebase.logEvent("profile_edit_event", createBundle("tagline_changed", 1));
        }

        // Name parts count when non-empty; the two visibility flags count whenever set, even to
        // false.
        if (!EmptyUtils.isEmptyString(profilePatch.first_name)
                || !EmptyUtils.isEmptyString(profilePatch.last_name)
                || !EmptyUtils.isEmptyString(profilePatch.middle_name)
                || profilePatch.name_opt_out != null
                || profilePatch.name_visible != null) {
            answers.logCustom(createCustomEvent("profile_edit_event", "Fields", "identity_changed"));
            firebase.logEvent("profile_edit_event", createBundle("identity_changed", 1));
        }

        if (profilePatch.logo_as_profile_image != null) {
            answers.logCustom(createCustomEvent("profile_edit_event", "Fields", "photo_changed"));
            firebase.logEvent("profile_edit_event", createBundle("photo_changed", 1));
        }
    }

    /**
     * Sends the same pair as the photo branch of logProfileEdit, through the general helpers.
     */
    public static void logPhotoChangedEvent(BaseActivity activity) {
        logCustomEventWithAttribute("profile_edit_event", "Fields", "photo_changed");
        logFirebaseEvent(activity, "profile_edit_event", "photo_changed", 1);
    }
}
