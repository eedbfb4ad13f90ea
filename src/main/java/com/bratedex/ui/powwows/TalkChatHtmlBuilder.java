package com.bratedex.ui.powwows;

import android.content.Context;

import com.bratedex.R;
import com.bratedex.model.powwow.Attendee;
import com.bratedex.model.powwow.Powwow;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.db.model.FreelancerProfile;

import org.json.JSONObject;

/**
 * Builds the HTML page PowwowChatActivity loads into its WebView. The page loads the chat script
 * "talk.js" by relative path (the WebView's base URL is the asset folder), signs in the current
 * user and mounts a chat box for either the powwow's group conversation or a one-on-one
 * conversation with one attendee.
 */
public class TalkChatHtmlBuilder {

    private final Context context;
    private final Powwow powwow;
    private final FreelancerProfile me;
    private final Attendee attendee;

    /**
     * attendee is the other side of a one-on-one chat and may be null for the group chat.
     */
    public TalkChatHtmlBuilder(Context context, Powwow powwow, FreelancerProfile me, Attendee attendee) {
        this.context = context;
        this.powwow = powwow;
        this.me = me;
        this.attendee = attendee;
    }

    /**
     * The group conversation of the powwow. Every attendee whose registration is confirmed
     * (status "y") takes part, and the powwow title is the conversation's subject.
     */
    public String buildPowwowChatHtml() {
        StringBuilder script = new StringBuilder();
        script.append("var conversation = session.getOrCreateConversation(")
                .append(quote("powwow_" + powwow.id)).append(");\n");
        script.append("conversation.setParticipant(me);\n");
        if (powwow.attendees != null) {
            int index = 0;
            for (Attendee a : powwow.attendees) {
                if (a.uuid == null || a.uuid.equals(me.uuid) || !"y".equals(a.getStatusAttendance())) {
                    continue;
                }
                String var = "attendee" + index++;
                script.append("var ").append(var).append(" = ").append(user(a.uuid, a.siteName, null, a.siteAvatar)).append(";\n");
                script.append("conversation.setParticipant(").append(var).append(");\n");
            }
        }
        script.append("conversation.setAttributes({subject: ").append(quote(powwow.title)).append("});\n");
        return page(script.toString());
    }

    /**
     * A private conversation between the current user and the attendee given to the constructor.
     */
    public String buildOneOnOneHtml() {
        StringBuilder script = new StringBuilder();
        script.append("var other = ").append(user(attendee.uuid, attendee.siteName, null, attendee.siteAvatar)).append(";\n");
        script.append("var conversation = session.getOrCreateConversation(Talk.oneOnOneId(me, other));\n");
        script.append("conversation.setParticipant(me);\n");
        script.append("conversation.setParticipant(other);\n");
        return page(script.toString());
    }

    /**
     * Wraps the conversation script: the script defines "conversation", using the signed-in
     * "me" and "session" set up here.
     */
    private String page(String conversationScript) {
        return "<!DOCTYPE html>\n"
                + "<html>\n<head>\n"
                + "<meta charset=\"utf-8\">\n"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\n"
                + "<style>html, body { margin: 0; padding: 0; height: 100%; } #chat { height: 100%; }</style>\n"
                + "<script src=\"talk.js\"></script>\n"
                + "</head>\n<body>\n"
                + "<div id=\"chat\"></div>\n"
                + "<script>\n"
                + "Talk.ready.then(function() {\n"
                + "var me = " + user(me.uuid, me.siteName, me.email, me.imageUrl) + ";\n"
                + "var session = new Talk.Session({appId: " + quote(context.getString(R.string.talk_app_id)) + ", me: me});\n"
                + conversationScript
                + "var chatbox = session.createChatbox(conversation);\n"
                + "chatbox.mount(document.getElementById(\"chat\"));\n"
                + "});\n"
                + "</script>\n"
                + "</body>\n</html>";
    }

    /**
     * A chat user object; the email and photo are left out when empty.
     */
    private static String user(String id, String name, String email, String photoUrl) {
        StringBuilder sb = new StringBuilder("new Talk.User({id: ").append(quote(id))
                .append(", name: ").append(quote(name));
        if (!EmptyUtils.isEmptyString(email)) {
            sb.append(", email: ").append(quote(email));
        }
        if (!EmptyUtils.isEmptyString(photoUrl)) {
            sb.append(", photoUrl: ").append(quote(photoUrl));
        }
        return sb.append("})").toString();
    }

    /**
     * A JavaScript string literal; quotes, backslashes, line breaks and "</" are escaped, so text
     * from the server cannot end the script. null becomes an empty string.
     */
    private static String quote(String value) {
        return JSONObject.quote(value == null ? "" : value);
    }
}
