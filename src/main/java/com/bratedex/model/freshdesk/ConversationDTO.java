/*
 * Plain holder for one conversation entry: ids, two body strings, timestamps, address lists, flags
 * and attachments. Boxed types let absent values stay null, and to_emails and from_email are typed
 * Object, so they accept any shape.
 */
package com.bratedex.model.freshdesk;

import java.util.Date;
import java.util.List;

public class ConversationDTO {
	public Long id;
	public String body;
	public String body_text;
	public Integer ticket_id;
	public Date created_at;
	public Date updated_at;

	public Integer source;
	public List<String> cc_emails;
	public Boolean _private;
	public Object to_emails;
	public Long user_id;

	public List<String> bcc_emails;
	public Object from_email;
	public Boolean incoming;
	public String support_email;

	public List<Object> attachments;
}
