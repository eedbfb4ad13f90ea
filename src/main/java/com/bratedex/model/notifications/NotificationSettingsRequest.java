/*
 * Builds the sixteen notification settings as "0" or "1" strings from locally stored preferences.
 * The boolean constructor fills each field in turn: it looks up that field's NotificationType
 * preference key and passes it, with the master switch, to getSetting. getSetting returns "0"
 * outright when the switch is off and otherwise reads the stored boolean, defaulting to true. The
 * no-argument constructor leaves every field null.
 */
package com.bratedex.model.notifications;

import com.bratedex.notifications.model.NotificationType;
import com.bratedex.util.pref.Pref;

public class NotificationSettingsRequest {
    public String quick_polls_new;
    public String priority_messages;
    public String jobs_daily_summary;
    public String jobs_immediate_alerts;
    public String jobs_action_taken;
    public String jobs_note_addition;
    public String kudoz_daily_summary;
    public String kudoz_immediate_alerts;
    public String kudoz_answer_post;
    public String kudoz_answer_selection;
    public String forums_daily_summary;
    public String forums_immediate_alerts;
    public String wiwo_daily_summary;
    public String wiwo_immediate_alerts;
    public String wiwo_reactions;
    public String powwow_immediate_alerts;

    /**
     * Leaves all sixteen fields null, so a caller using this constructor must set each field it
     * needs itself.
     */
    public NotificationSettingsRequest() {
    }

    /**
     * Example: allEnabled false puts "0" in all sixteen fields without reading any preference;
     * allEnabled true with nothing stored for the polls key gives quick_polls_new "1", because the
     * lookup defaults to true.
     */
    public NotificationSettingsRequest(boolean allEnabled) {
        // Field names and constant names do not always match (quick_polls_new reads polls,
        // priority_messages reads priority_msg), so each pairing is written by hand and a new
        // field needs its own line here.
        quick_polls_new = getSetting(NotificationType.polls.getPrefKey(), allEnabled);
        priority_messages = getSetting(NotificationType.priority_msg.getPrefKey(), allEnabled);
        jobs_daily_summary = getSetting(NotificationType.jobs_daily_summary.getPrefKey(), allEnabled);
        jobs_immediate_alerts = getSetting(NotificationType.jobs_immediate_alerts.getPrefKey(), allEnabled);
        jobs_action_taken = getSetting(NotificationType.jobs_action_taken.getPrefKey(), allEnabled);
        jobs_note_addition = getSetting(NotificationType.jobs_note_addition.getPrefKey(), allEnabled);
        kudoz_daily_summary = getSetting(NotificationType.kudoz_daily_summary.getPrefKey(), allEnabled);
        kudoz_immediate_alerts = getSetting(NotificationType.kudoz_immediate_alerts.getPrefKey(), allEnabled);
        kudoz_answer_post = getSetting(NotificationType.kudoz_answer_post.getPrefKey(), allEnabled);
        kudoz_answer_selection = getSetting(NotificationType.kudoz_answer_selection.getPrefKey(), allEnabled);
        forums_daily_summary = getSetting(NotificationType.forums_daily_summary.getPrefKey(), allEnabled);
        forums_immediate_alerts = getSetting(NotificationType.forums_immediate_alerts.getPrefKey(), allEnabled);
        wiwo_daily_summary = getSetting(NotificationType.wiwo_daily_summary.getPrefKey(), allEnabled);
        wiwo_immediate_alerts = getSetting(NotificationType.wiwo_immediate_alerts.getPrefKey(), allEnabled);
        wiwo_reactions = getSetting(NotificationType.wiwo_reactions.getPrefKey(), allEnabled);
        powwow_immediate_alerts = getSetting(NotificationType.powwow_immediate_alerts.getPrefKey(), allEnabled);
    }

    // "1" only when enabled overall and the stored preference (on by default) is set
    private static String getSetting(String key, boolean allEnabled) {
        // Checked first, so the preference store is not read at all when the master switch is off.
        if(!allEnabled)
            return "0";

        if(Pref.getBooleanOrDefault(key, true))
            return "1";
        else
            return "0";
    }
}
