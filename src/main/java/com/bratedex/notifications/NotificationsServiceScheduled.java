/*
 * Runs when the alarm from scheduleAlarm fires. It logs an analytics event, then shows the first
 * stored notification on the IntentService worker thread.
 */
package com.bratedex.notifications;

import android.app.IntentService;
import android.content.Intent;

import com.bratedex.util.AnalyticsLogger;

public class NotificationsServiceScheduled extends IntentService {

    public NotificationsServiceScheduled() {
        super("NotificationsServiceScheduled");
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        AnalyticsLogger.logCustomEventWithAttribute(
                "Notif_ServiceScheduled",
                "onHandleIntent", "1"
        );

        NotificationsService.showLatestNotification(this);
    }
}
