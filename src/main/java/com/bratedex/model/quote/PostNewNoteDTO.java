/*
 * Carries the text of a new note to be posted.
 */
package com.bratedex.model.quote;

public class PostNewNoteDTO {

	public String text;

	public PostNewNoteDTO() {
	}

	public PostNewNoteDTO(String text) {
		this.text = text;
	}

}
