/*
 * Holds one notification as a DBFlow row object, built either locally from a title, message and
 * type, or from a received key-value map. NotificationModelAdapter reads these objects back from
 * the database. Both building constructors stamp the current time and take enabled from the type's
 * preference key, except news in the local constructor. getDisplayText picks a one-line summary
 * for each NotificationType, mostly from subjectParams, which the map constructor flattens from
 * its bracketed, quoted form into a comma list. getFirstParamId reads the first entry of that same
 * list as a number.
 */
package com.bratedex.notifications.model;

import com.bratedex.util.AppUtils;
import com.bratedex.util.QuantityFormatter;
import com.bratedex.util.pref.Pref;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class NotificationModel extends BaseModel {

    /**
     * Row id assigned by the auto-incrementing id column; 0 until the row is saved, which
     * existsInDatabase treats as not stored.
     */
    public int modelId;

    /**
     * Persisted as 1 or 0; only a stored 1 reads back as true.
     */
    public boolean shown;

    public String title;

    public String message;

    /**
     * Value taken from the message map under the type's param key.
     */
    public String param;

    public NotificationType type;

    // whether notifications of this type are enabled in the preferences
    public Boolean enabled;

    public Date date;

    /**
     * Comma list once flattened by the map constructor, and the source for getDisplayText and
     * getFirstParamId.
     */
    public String subjectParams;

    public String subjectPattern;

    /**
     * Needed by NotificationModelAdapter.newModel, which leaves every field unset until
     * loadFromCursorInto fills it.
     */
    public NotificationModel() {

    }

    // build local model
    public NotificationModel(String title, String message, String param, NotificationType type){
        this.title = title != null ? title : type.getLabel();
        this.message = message;
        this.param = param;
        this.type = type;

        // News is always enabled and skips the preference lookup, unlike the map constructor,
        // which reads the preference for every type.
        if(type == NotificationType.news) {
            this.enabled = true;
        }else{
            this.enabled = Pref.getBooleanOrDefault(type.getPrefKey(), true);
        }

        // Creation time, not send time; the adapter stores it through its DateConverter.
        this.date = Calendar.getInstance().getTime();
    }

    // from received message data
    public NotificationModel(Map<String, String> data, NotificationType type){
        this.type = type;

        this.title = data.get("title");
        // The message text arrives under the key "subject", not "message".
        this.message = data.get("subject");

        this.subjectParams = data.get("subject_params");
        this.subjectPattern = data.get("subject_pattern");
        if(subjectParams != null){
            // Strips every bracket and double quote, so a value like ["12","Foo"] becomes 12,Foo;
            // quotes inside the values are removed too.
            this.subjectParams = subjectParams.replace("[", "").replace("]", "").replace("\"", "");
        }

        this.enabled = Pref.getBooleanOrDefault(type.getPrefKey(), true);
        // Uses the key that this type declares, so each type reads a different entry, e.g. job_id
        // for jobs_immediate_alerts.
        this.param = data.get(type.getParamKey());
        this.date = Calendar.getInstance().getTime();
    }

    /**
     * Returns null for types without a case, such as the daily summaries. The kudoz types show the
     * message when fewer than two values are given; extra values are ignored.
     */
    public String getDisplayText() {
        switch (type) {
            case jobs_immediate_alerts:
                return subjectParams;
            case jobs_action_taken:
                // Case-insensitive match, so a pattern containing "Accepted" or "ACCEPTED" gives
                // the accepted text; any other pattern gives declined.
                if (subjectPattern.toLowerCase().contains("accepted")) {
                    return "Job " + subjectParams + " has been accepted";
                } else {
                    return "Job " + subjectParams + " has been declined";
                }
            case jobs_note_addition:
                return subjectPattern;

            case kudoz_immediate_alerts:
                String[] kudozParams = AppUtils.splitCommaSeparated(subjectParams);
                // With two split values a and b the result is "a - b"; the cast spreads the array
                // as separate format arguments.
                return kudozParams.length > 1 ? String.format("%s - %s", (Object[]) kudozParams) : message;

            case kudoz_answer_post:
                kudozParams = AppUtils.splitCommaSeparated(subjectParams);
                return kudozParams.length > 1 ? String.format("%s > %s", (Object[]) kudozParams) : message;

            case kudoz_answer_selection:
                kudozParams = AppUtils.splitCommaSeparated(subjectParams);
                return kudozParams.length > 1 ? String.format("%s > %s", (Object[]) kudozParams) : message;

            case wiwo_immediate_alerts:
                String[] arr = AppUtils.splitCommaSeparated(subjectParams);
                // Uses at most three values: three or more give "a - b - c", two give "a - b", one
                // gives that value alone, and none gives message.
                if(arr.length > 2) {
                    return String.format("%s - %s - %s", (Object[]) arr);
                } else if(arr.length > 1){
                    return String.format("%s - %s", (Object[]) arr);
                } else {
                    return arr.length > 0 ? String.format("%s", (Object[]) arr) : message;
                }

            case forums_immediate_alerts:
                return subjectParams;
            case wiwo_reactions:
            case polls:
            case priority_msg:
            case powwow_immediate_alerts:
                // These types show the received message unchanged.
                return message;
            default:
                return null;
        }
    }

    /**
     * Returns 0 when subjectParams splits into no values; otherwise the first value goes to
     * QuantityFormatter.parseId, e.g. "12" from the list 12,Foo.
     */
    public int getFirstParamId() {
        String[] arr = AppUtils.splitCommaSeparated(subjectParams);

        if (arr.length > 0) {
            return QuantityFormatter.parseId(arr[0]);
        }

        return 0;
    }
}
