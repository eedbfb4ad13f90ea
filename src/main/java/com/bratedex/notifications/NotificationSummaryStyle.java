/*
 * Builds the content and style of the one system notification that represents the stored
 * notifications. With at most one notification it shows that notification's title and message as
 * big text. With more than one it relabels the new notification as grouped and builds an inbox
 * style. That style holds either one count line per kind of notification or, when all share one
 * effective type, each notification's own text, with at most six lines. Callers read the public
 * fields after construction, and getCountText and getDisplayTitle derive badge and title text from
 * count.
 */
package com.bratedex.notifications;

import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.bratedex.notifications.model.NotificationModel;
import com.bratedex.notifications.model.NotificationType;
import com.bratedex.util.QuantityFormatter;
import com.bratedex.util.db.DatabaseQueries;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NotificationSummaryStyle extends NotificationCompat.Style {

    /**
     * Title and text for the collapsed notification; in the grouped case these are generic or
     * taken from the first summary line.
     */
    public String contentTitle;
    public String contentText;
    /**
     * Set only in the grouped case and left null for a single notification.
     */
    public String summaryTitle;
    public NotificationCompat.Style notificationStyle;
    /**
     * Size of the list given or loaded, used for the count text and title.
     */
    public int count;

    public NotificationSummaryStyle(NotificationModel newNotification, List<NotificationModel> notifications) {
        // A null list means the caller has no list, so the stored notifications are loaded from
        // the database.
        if (notifications == null) {
            notifications = DatabaseQueries.getNotifications();
        }

        count = notifications.size();

        if (notifications.size() > 1) {
            // This mutates the caller's model, so opening it routes to the in-app list and no
            // single stored row is deleted.
            newNotification.type = NotificationType.grouped;

            summaryTitle = "Total new notifications:";
            // summaryTitle must be set before this call, because populateStyle uses it as the
            // inbox summary text.
            populateStyle(notifications);
        } else {
            contentTitle = newNotification.title;
            contentText = newNotification.message;
            notificationStyle = new NotificationCompat.BigTextStyle().setBigContentTitle(contentTitle).bigText(contentText);
        }
    }

    private void populateStyle(List<NotificationModel> notifications) {
        NotificationType lastType = notifications.get(0).type;
        boolean atLeastOneQuoteAccepted = false;
        boolean atLeastOneQuoteDeclined = false;
        if (lastType == NotificationType.jobs_action_taken) {
            // A null subjectPattern counts as accepted. A non-null one counts as declined unless
            // it contains "accepted", ignoring case.
            if (notifications.get(0).subjectPattern != null && !notifications.get(0).subjectPattern.toLowerCase().contains("accepted")) {
                atLeastOneQuoteDeclined = true;
            } else {
                atLeastOneQuoteAccepted = true;
            }
        }

        Set<NotificationType> types = new HashSet<>();
        types.add(lastType);
        for (int i = 1; i < notifications.size(); i++) {
            NotificationModel notif = notifications.get(i);

            types.add(notif.type);

            if (lastType == NotificationType.jobs_action_taken) {
                if (notif.subjectPattern != null && !notif.subjectPattern.toLowerCase().contains("accepted")) {
                    atLeastOneQuoteDeclined = true;
                } else {
                    atLeastOneQuoteAccepted = true;
                }
            }
        }

        boolean multiTypes;
        // Accepted and declined quotes produce separate lines, so having both forces the generic
        // multi-line layout even though they share one type.
        if (atLeastOneQuoteAccepted && atLeastOneQuoteDeclined) {
            multiTypes = true;
        } else {
            int numTypes = types.size();
            if (numTypes > 1) {
                // a daily summary and the immediate alerts of the same area count as one type
                for (NotificationType type : types) {
                    if (type == NotificationType.forums_daily_summary && types.contains(NotificationType.forums_immediate_alerts)) {
                        numTypes--;
                    }
                    if (type == NotificationType.jobs_daily_summary && types.contains(NotificationType.jobs_immediate_alerts)) {
                        numTypes--;
                    }
                    if (type == NotificationType.kudoz_daily_summary && types.contains(NotificationType.kudoz_immediate_alerts)) {
                        numTypes--;
                    }
                    if (type == NotificationType.wiwo_daily_summary && types.contains(NotificationType.wiwo_immediate_alerts)) {
                        numTypes--;
                    }
                }
            }
            multiTypes = numTypes > 1;
        }

        contentTitle = "What’s new";
        notificationStyle = new NotificationCompat.InboxStyle().setBigContentTitle(contentTitle).setSummaryText(summaryTitle);
        if (multiTypes) {
            contentText = "There are new notifications...";
            // multiple types of notif, so do the generic
            int i = 1;
            ArrayList<String> lines = buildSummaryLines(notifications);
            for (String line : lines) {
                i++;
                if (i > 6) {
                    ((NotificationCompat.InboxStyle) notificationStyle).addLine(line + "...");
                    break;
                } else {
                    ((NotificationCompat.InboxStyle) notificationStyle).addLine(line);
                }
            }
        } else {
            // all notifs are the same type, so can be as specific as we want
            contentText = buildSummaryLines(notifications).get(0);

            int i = 1;
            for (NotificationModel notif : notifications) {
                String thisText = notif.getDisplayText();

                // Empty texts are skipped without counting toward the six-line limit.
                if (TextUtils.isEmpty(thisText)) {
                    continue;
                }

                i++;
                if (i > 6) {
                    ((NotificationCompat.InboxStyle) notificationStyle).addLine(thisText + "...");
                    break;
                } else {
                    ((NotificationCompat.InboxStyle) notificationStyle).addLine(thisText);
                }
            }
        }
    }

    /**
     * Builds one human-readable count line per kind in a fixed order. Immediate alerts and quote
     * actions are counted one per notification, while daily summaries add getFirstParamId() to
     * their running total.
     */
    private ArrayList<String> buildSummaryLines(List<NotificationModel> notifications) {
        // count how many notifications of each type are in the list
        int jobsSummary = 0;
        int jobsImmediate = 0;
        int noteAddition = 0;
        int acceptedQuote = 0;
        int declinedQuote = 0;
        int kudozSummary = 0;
        int kudozImmediate = 0;
        int kudozAnswerPost = 0;
        int kudozAnswerSelection = 0;
        int forumsSummary = 0;
        int forumsImmediate = 0;
        int wiwoSummary = 0;
        int wiwoImmediate = 0;
        int wiwoReactions = 0;
        int polls = 0;
        int contests = 0;
        int priorityMessages = 0;

        for (NotificationModel tempNotif : notifications) {
            switch (tempNotif.type) {
                case jobs_daily_summary:
                    jobsSummary += tempNotif.getFirstParamId();
                    break;
                case jobs_immediate_alerts:
                    jobsImmediate++;
                    break;
                case jobs_action_taken:
                    if (tempNotif.subjectPattern != null && !tempNotif.subjectPattern.toLowerCase().contains("accepted")) {
                        declinedQuote++;
                    } else {
                        acceptedQuote++;
                    }
                    break;
                case jobs_note_addition:
                    noteAddition++;
                    break;
                case kudoz_daily_summary:
                    kudozSummary += tempNotif.getFirstParamId();
                    break;
                case kudoz_immediate_alerts:
                    kudozImmediate++;
                    break;
                case kudoz_answer_post:
                    kudozAnswerPost++;
                    break;
                case kudoz_answer_selection:
                    kudozAnswerSelection++;
                    break;
                case forums_daily_summary:
                    forumsSummary += tempNotif.getFirstParamId();
                    break;
                case forums_immediate_alerts:
                    forumsImmediate++;
                    break;
                case wiwo_daily_summary:
                    wiwoSummary += tempNotif.getFirstParamId();
                    break;
                case wiwo_immediate_alerts:
                    wiwoImmediate++;
                    break;
                case wiwo_reactions:
                    wiwoReactions++;
                    break;
                case polls:
                    polls++;
                    break;
                case contests:
                    contests++;
                    break;
                case priority_msg:
                    priorityMessages++;
                default: // do nothing
            }
        }

        ArrayList<String> builtLines = new ArrayList<>();

        // When immediate alerts exist, their count replaces the daily-summary total. For example,
        // a summary total of 12 with 2 immediate alerts yields "2 jobs matching your profile."
        if (jobsSummary > 0 && jobsImmediate == 0) {
            builtLines.add(QuantityFormatter.format(jobsSummary) + " job" + pluralSuffix(jobsSummary, 0) + " matching your profile.");
        } else if (jobsImmediate > 0) {
            builtLines.add(QuantityFormatter.format(jobsImmediate) + " job" + pluralSuffix(jobsImmediate, 0) + " matching your profile.");
        }

        if (acceptedQuote > 0) {
            builtLines.add(QuantityFormatter.format(acceptedQuote) + " job quote" + pluralSuffix(acceptedQuote, 0) + " accepted!");
        }
        if (declinedQuote > 0) {
            builtLines.add(QuantityFormatter.format(declinedQuote) + " job quote" + pluralSuffix(declinedQuote, 0) + " declined");
        }

        if (noteAddition > 0) {
            builtLines.add(QuantityFormatter.format(noteAddition) + " note" + pluralSuffix(noteAddition, 0) + " added to one of your job quotes.");
        }

        if (kudozSummary > 0 && kudozImmediate == 0) {
            builtLines.add(QuantityFormatter.format(kudozSummary) + " KudoZ question" + pluralSuffix(kudozSummary, 0) + " matching your profile.");
        } else if (kudozImmediate > 0) {
            builtLines.add(QuantityFormatter.format(kudozImmediate) + " KudoZ question" + pluralSuffix(kudozImmediate, 0) + " matching your profile.");
        }

        if (kudozAnswerPost > 0) {
            builtLines.add(QuantityFormatter.format(kudozAnswerPost) + " answer" + pluralSuffix(kudozAnswerPost, 0) + " to your KudoZ question(s).");
        }
        if (kudozAnswerSelection > 0) {
            builtLines.add(QuantityFormatter.format(kudozAnswerSelection) + " KudoZ answer" + pluralSuffix(kudozAnswerSelection, 0) + " selected.");
        }

        if (forumsSummary > 0 && forumsImmediate == 0) {
            // With pos 1 the stem "repl" becomes "reply" for one and "replies" for more.
            builtLines.add(QuantityFormatter.format(forumsSummary) + " repl" + pluralSuffix(forumsSummary, 1) + " to your forum topic.");
        } else if (forumsImmediate > 0) {
            builtLines.add(QuantityFormatter.format(forumsImmediate) + " repl" + pluralSuffix(forumsImmediate, 1) + " to your forum topic.");
        }

        // Here the WIWO project line is replaced by the reactions count, while WIWO immediate
        // alerts get their own comment line below.
        if (wiwoSummary > 0 && wiwoReactions == 0) {
            builtLines.add(QuantityFormatter.format(wiwoSummary) + " WIWO project" + pluralSuffix(wiwoSummary, 0) + " that may interest you.");
        } else if (wiwoReactions > 0) {
            builtLines.add(QuantityFormatter.format(wiwoReactions) + " WIWO project" + pluralSuffix(wiwoReactions, 0) + " that may interest you.");
        }

        if (wiwoImmediate > 0) {
            builtLines.add(QuantityFormatter.format(wiwoImmediate) + " WIWO comment" + pluralSuffix(wiwoImmediate, 0) + ".");
        }

        if (polls > 0) {
            builtLines.add(QuantityFormatter.format(polls) + " New portal.example poll" + pluralSuffix(polls, 0) + " available.");
        }
        if (contests > 0) {
            builtLines.add(QuantityFormatter.format(contests) + " New portal.example contest" + pluralSuffix(contests, 0) + " available.");
        }

        if (priorityMessages > 0) {
            builtLines.add(QuantityFormatter.format(priorityMessages) + " New priority message" + pluralSuffix(priorityMessages, 0));
        }
        return builtLines;
    }

    /**
     * Returns the plural ending for amount: pos 0 gives "s" or "", pos 1 gives "ies" or "y". Any
     * amount of 1 or less counts as singular, so 0 gives "job", and any other pos gives "". For
     * example, (3, 1) gives "ies".
     */
    private String pluralSuffix(int amount, int pos) {
        if (amount > 1) {
            if (pos == 0) {
                return "s";
            }
            if (pos == 1) {
                return "ies";
            }
        } else {
            if (pos == 0) {
                return "";
            }
            if (pos == 1) {
                return "y";
            }
        }

        return "";
    }

    public String getCountText() {
        // A single notification shows no number.
        if (count == 1) {
            return "";
        }

        return String.valueOf(count);
    }

    /**
     * On Android N and later, the count follows the summary title and a single notification gets
     * no title at all. Older versions get summaryTitle alone, which is null for a single
     * notification.
     */
    public CharSequence getDisplayTitle() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (count == 1) {
                return null;
            }

            return summaryTitle + " " + count;
        }

        return summaryTitle;
    }
}
