/*
 * Holds one note as three display strings: a formatted date, the note text in title and an author
 * name. It is built from a received Note with a users lookup, or locally from typed text.
 */
package com.bratedex.model.quote;

import com.bratedex.model.user.User;
import com.bratedex.util.AppUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class QuoteNote {

    public String date;
    public String title;
    public String author;

    /**
     * When users is null the raw sender uuid becomes the author; when users is given but has no
     * entry for that uuid, "Outsourcer" is used.
     */
    public QuoteNote(Note note, HashMap<String, User> users) {
        // A missing send time gives an empty date instead of null.
        if (note.getSentAt() != null) {
            date = AppUtils.fullDateTimeFormat.format(note.getSentAt());
        } else {
            date = "";
        }

        title = note.getNote();
        if (users != null) {
            User user = users.get(note.getSenderUuid());
            if (user != null) {
                author = user.getSiteName();
            } else {
                author = "Outsourcer";
            }
        } else {
            author = note.getSenderUuid();
        }
    }

    /**
     * Stamps the note with the current device time in fullDateTimeFormat.
     */
    public QuoteNote(String text, String authorName) {
        Calendar cal = Calendar.getInstance();
        date = AppUtils.fullDateTimeFormat.format(cal.getTime());
        title = text;
        author = authorName;
    }

    public QuoteNote() {
    }
}
