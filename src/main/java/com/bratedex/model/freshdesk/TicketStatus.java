/*
 * Maps the integer status codes 2 to 5 to named constants that carry display titles.
 */
package com.bratedex.model.freshdesk;

public enum TicketStatus {
	open(2, "Open"), pending(3, "Pending"), resolved(4, "Resolved"), closed(5, "Closed");
	public int code;
	public String title;

	TicketStatus(int code, String title) {
		this.code = code;
		this.title = title;
	}

	/**
	 * A null or unmatched code falls back to open, e.g. 4 gives resolved and 9 gives open.
	 */
	public static TicketStatus findByCode(Integer code) {
		if (code == null)
		{
			return open;
		}
		for (TicketStatus td:values())
		{
			if(td.code == code)
			{
				return td;
			}
		}
		return open;
	}

}
