/*
 * Builds one persisted, displayable activity row, either from a server action plus two lookup maps
 * or from a contest answer. The action constructor takes avatar and name from the user keyed by
 * actor link, builds a language suffix, then fills the type's template with HTML bold markup.
 * Formatting runs inside a try block, so a failure is logged and title keeps the raw summary text.
 * fromList turns a list of contest answers into rows.
 */
package com.bratedex.model.actions;

import com.bratedex.model.contests.ContestAnswer;
import com.bratedex.model.user.User;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.ErrorReporter;
import com.bratedex.util.AppUtils;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ActivityItem extends BaseModel {
    /**
     * Wraps text in bold, light-coloured HTML; user names, contest titles, languages and action
     * text all pass through it.
     */
    private final static String BOLD_FORMAT = "<b><font color=\"#FAFAFA\">%s</font></b>";

    public long id;
    public String avatarUrl;
    public String title;
    public Date date;
    public ActionTypes type;
    public String typeValue;
    public String actionUrl;
    public String actionTitle;

    /**
     * Matches a parenthesised single-digit fraction such as "(4/5)"; "(10/10)" does not match
     * because each side allows one digit.
     */
    private static final Pattern BLUEBOARD_RATING = Pattern.compile("\\([0-9]\\/[0-9]\\)");

    public ActivityItem() {
    }

    public ActivityItem(ActionDTO action, HashMap<String, User> usersMap, ActionTypes type, HashMap<String, String> langCodes) {
        id = action.id;
        date = action.time;
        this.type = type;
        String userName = "";
        // Job postings skip the user lookup, so avatarUrl stays null; an actor missing from
        // usersMap leaves the name empty.
        if (this.type != ActionTypes.job_posted) {
            final User user = usersMap.get(action.actor_link);
            if (user != null) {
                avatarUrl = user.getImageUrl();
                userName = user.getSiteName();
            }
        }
        actionUrl = action.web_link;
        actionTitle = action.action_text;

        String langString = "";
        String countString = "";
        String additionalTitle = "";

        title = action.summary_text;
        if (title == null) {
            title = "";
        }

        try {
            typeValue = action.action_specific_value;

            // Pairs take priority; the languages list is used only when EmptyUtils reports pairs
            // empty. With three pairs the suffix reads " (<first pair>(+2 more))".
            if (!EmptyUtils.isEmpty(action.action_language_pairs)) {
                if (action.action_language_pairs.size() > 1) {
                    countString = "(+" + (action.action_language_pairs.size() - 1) + " more)";
                }
                langString = " (" + AppUtils.formatLanguageCode(action.action_language_pairs.get(0), langCodes) + countString + ")";
            } else if (!EmptyUtils.isEmpty(action.action_languages)) {
                if (action.action_languages.size() > 1) {
                    countString = "(+" + (action.action_languages.size() - 1) + " more)";
                }
                langString = " (" + langCodes.get(action.action_languages.get(0)) + countString + ")";
            }
            // For blueboard entries a rating found in the summary replaces the language suffix;
            // with no match the suffix built above stays.
            if (type == ActionTypes.blueboard_lwa_added) {
                Matcher matcher = BLUEBOARD_RATING.matcher(action.summary_text);
                if (matcher.find()) {
                    langString = matcher.group(0);
                }
            }
            if (!EmptyUtils.isEmptyString(action.action_text)) {
                additionalTitle = "\"" + String.format(BOLD_FORMAT, action.action_text) + "\"";
            }
            if (type == ActionTypes.job_posted) {
                title = String.format(type.getTitle(), langString, additionalTitle);
            } else {
                title = String.format(type.getTitle(), String.format(BOLD_FORMAT, userName), additionalTitle, langString);
            }
        } catch (Exception e) {
            // Fields set before a failure, such as typeValue, keep their values, and title stays
            // the summary text.
            ErrorReporter.logException(e);
        }

    }

    public ActivityItem(ContestAnswer answer, String contestTitle) {
        date = new Date(answer.date);
        avatarUrl = null;
        final String bold_userName = String.format(BOLD_FORMAT, contestTitle);
        final String bold_language = String.format(BOLD_FORMAT, answer.languageStr);
        type = ActionTypes.contest_new_answer;
        typeValue = answer.language;
        title = String.format(type.getTitle(), bold_userName, bold_language);
    }

    /**
     * Returns null rather than an empty list when EmptyUtils reports answers empty; otherwise one
     * row per answer, in order, all with the same contest title.
     */
    public static ArrayList<ActivityItem> fromList(List<ContestAnswer> answers, String title) {
        if (EmptyUtils.isEmpty(answers)) {
            return null;
        }
        final ArrayList<ActivityItem> activityItems = new ArrayList<>(answers.size());
        for (ContestAnswer answer : answers) {
            activityItems.add(new ActivityItem(answer, title));
        }
        return activityItems;
    }

}
