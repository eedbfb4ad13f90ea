/*
 * Lists the kinds of activity, each with a format template that ActivityItem fills with bold
 * names, quoted text and a language suffix; the database stores each constant by name.
 */
package com.bratedex.model.actions;

public enum ActionTypes {
	forum_new_topic("%s created a new forum topic:  %s %s"),
	forum_new_post("%s created a new forum post: %s %s"),
	kudoz_asked("%s asked a new KudoZ question: %s %s"),
	wiwo_posted("%s posted a new WIWO entry: %s %s"),
	/**
	 * Takes the language suffix first, then the quoted text, with no user name slot.
	 */
	job_posted("New job posted in%s: %s"),
	blueboard_lwa_added("%s added new blueboard feedback for %s %s"),
    contest_new_answer("A new contest entry in %s into %s has been submitted."),
    training_announced("%s announced a new training course: %s %s");

	private final String title;

	ActionTypes(String s) {
		title = s;
	}

	public String getTitle() {
		return title;
	}
}
