/*
 * Wraps a single UserNote in one field named user_note.
 */
package com.bratedex.model.userLists;

public class UserNoteDTO {

    public UserNote user_note;

}
