/*
 * Holds sixteen string-valued notification settings with no logic. Its field names are exactly the
 * sixteen used by NotificationSettingsRequest, which fills the same fields with "0" or "1", so
 * renaming a field here leaves the two classes out of step.
 */
package com.bratedex.model.notifications;

public class NotificationSettingsDTO {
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
}
