package com.bratedex.model.freshdesk;

import java.util.Date;

import org.parceler.Parcel;

/**
 * All three timestamps may be null; the parcel carries null through.
 */
@Parcel public class TicketStatsDTO {
	/**
	 * Timestamp at which the ticket was closed
	 */
	public Date closed_at;

	/**
	 * Timestamp at which the ticket was resolved
	 */
	public Date resolved_at;

	/**
	 * Timestamp at which the ticket was first responded to
	 */
	public Date first_responded_at;
}
