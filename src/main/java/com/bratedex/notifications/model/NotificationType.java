/*
 * Lists the kinds of notification and the fixed settings each one carries. These are a display
 * label, a channel name, a numeric code, the data key its parameter arrives under, a preference
 * key, an action label, a category number and an optional icon resource. NotificationModel uses
 * the label as the default title, prefKey for its enabled flag and paramKey to pick param from
 * received data. fromCode maps a number back to a constant. Types that share a category number
 * also share the same icon.
 */
package com.bratedex.notifications.model;

import com.bratedex.R;

public enum NotificationType {

    /**
     * Code 0, with every text field empty and no icon.
     */
    grouped("", "", 0, "", "", "", 1, null),

    polls("New Glossa.example poll available", "quickpoll",1, "", "notifications_new_polls", "", 1, null),

    /**
     * Has no preference key; the local NotificationModel constructor always enables it.
     */
    news("Glossa.example news", "news",2, "", "", "Check job", 1, null),

    priority_msg("Glossa.example priority message", "",3,"", "notifications_priority_messages", "",  1, null),

    specific("Glossa.example", "", 4, "", "", "", 1, null),

    /**
     * Daily summary types have no case in getDisplayText, so their display text is null.
     */
    jobs_daily_summary("", "", 5, "jobs_ids", "notifications_jobs_daily", "Check jobs", 2, R.drawable.ic_jobs_nav),

    jobs_immediate_alerts("", "", 6, "job_id", "notifications_jobs_immediate", "Check job", 2, R.drawable.ic_jobs_nav),

    jobs_action_taken("", "", 7, "quote_id", "notifications_jobs_action", "View quote", 2, R.drawable.ic_jobs_nav),

    jobs_note_addition("", "", 8, "quote_id", "notifications_jobs_note", "View note", 2, R.drawable.ic_jobs_nav),

    kudoz_daily_summary("", "", 9, "kudoz_ids", "notifications_kudoz_daily", "Check question", 4, R.drawable.ic_term_help_nav),

    kudoz_immediate_alerts("", "", 10, "kudoz_id", "notifications_kudoz_immediate", "Check question", 4, R.drawable.ic_term_help_nav),

    kudoz_answer_post("", "", 11, "kudoz_answer_id", "notifications_kudoz_answer_post", "Check answer", 4, R.drawable.ic_term_help_nav),

    kudoz_answer_selection("", "", 12, "kudoz_answer_selection_id", "notifications_kudoz_answer_sel", "View question", 4, R.drawable.ic_term_help_nav),

    forums_daily_summary("", "", 13, "post_ids", "notifications_forum_daily", "Check posts", 3, R.drawable.ic_forum),

    forums_immediate_alerts("", "", 14, "post_id", "notifications_forum_reply", "View reply", 3, R.drawable.ic_forum),

    wiwo_daily_summary("", "", 15, "wiwo_ids", "notifications_wiwo_daily", "See post", 5, R.drawable.ic_tera),

    wiwo_immediate_alerts("", "", 16, "wiwo_id", "notifications_wiwo_interesting", "See post", 5, R.drawable.ic_tera),

    wiwo_reactions("", "", 17, "wiwo_reply_id", "notifications_wiwo_reactions", "See comment", 5, R.drawable.ic_tera),

    powwow_immediate_alerts("", "", 18, "powwow_id", "notifications_powwow_immediate", "See powwow", 6, R.drawable.ic_powwows),

    /**
     * Highest code, 19; codes run 0 to 19 with no repeats.
     */
    contests("New Glossa.example contest available", "contests",19, "", "notifications_new_contest", "", 1, null);

    private final String label;
    private final String channel;
    private final int code;
    private final String paramKey;
    private final String prefKey;
    private final String actionLabel;
    private final int category;
    /**
     * An Integer rather than an int so that the general types can carry null for no icon.
     */
    private final Integer iconRes;

    /**
     * The action parameter is stored as actionLabel.
     */
    NotificationType(String label, String channel, int code, String paramKey, String prefKey, String action, int category, Integer iconRes){
        this.label = label;
        this.channel = channel;
        this.code = code;
        this.paramKey = paramKey;
        this.prefKey = prefKey;
        this.actionLabel = action;
        this.category = category;
        this.iconRes = iconRes;
    }

    // returns the first type with the given code, or null if none matches
    public static NotificationType fromCode(int code){
        // Linear scan over all constants, e.g. 7 gives jobs_action_taken; since codes are unique,
        // at most one constant matches, and 20 or any other unlisted code gives null.
        for (NotificationType type : values()) {
            if(type.getCode() == code){
                return type;
            }
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    public String getChannel() {
        return channel;
    }

    public int getCode() {
        return code;
    }

    public String getParamKey() {
        // Names the entry that the NotificationModel map constructor reads into param; types with
        // no parameter have an empty key.
        return paramKey;
    }

    public String getPrefKey() {
        return prefKey;
    }

    public String getActionLabel() {
        return actionLabel;
    }

    public int getCategory() {
        return category;
    }

    public Integer getIconRes() {
        return iconRes;
    }
}
