/*
 * Lists the quote states; each constant pairs a name with a display label, for example undecided
 * is shown as Submitted.
 */
package com.bratedex.model.quote;

public enum QuoteStatus {

	undecided("undecided", "Submitted"), accepted("accepted", "Accepted"), declined("declined", "Declined");

	private final String name;
	private final String description;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	private QuoteStatus(String s) {
		name = s;
		description = s;
	}

	private QuoteStatus(String s, String desc) {
		name = s;
		description = desc;
	}
}
