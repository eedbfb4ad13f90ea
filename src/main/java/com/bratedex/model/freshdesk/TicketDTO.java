package com.bratedex.model.freshdesk;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;

/**
 * Fields stay public and mutable because the parcel reader assigns each one after calling the
 * no-argument constructor.
 */
@Parcel
public class TicketDTO {
	public Long id;
	public String subject;
	public String description;
	public Date due_by;
	public Date created_at;
	public Date updated_at;

	public Long email_config_id;

	public Integer source;
	public TicketStatsDTO stats;

	/**
	 * Status of the ticket: 2 indicates Open, 3 indicates Pending, 4 indicates Resolved and 5 indicates Closed
	 */
	public Integer status;

	public Integer priority;

	public String type;

	/**
	 * ID of the agent to whom the ticket has been assigned
	 */
	public Long responder_id;

	public Long requester_id;

	public FDUserDTO requester;

	/**
	 * ID of the group to which the ticket has been assigned
	 */
	public Long group_id;

	public Long product_id;

	public Long company_id;
	public Boolean is_escalated;
	public Boolean spam;

	/**
	 * Key-value pairs containing the names and values of custom fields
	 */
	public HashMap<String, String> custom_fields;

	/**
	 * Lists come back from a parcel as ArrayList; a null list stays null and an empty list stays
	 * empty.
	 */
	public List<String> to_emails;
	public List<String> cc_emails;
	public List<String> fwd_emails;
	public List<String> reply_cc_emails;

	/**
	 * When the first response is due
	 */
	public Date fr_due_by;

	public Boolean fr_escalated;
	public String description_text;
}
