/*
 * Public-field holder for one server action record; ActivityItem reads its id, time, actor link,
 * language lists and text fields to build a stored display row.
 */
package com.bratedex.model.actions;

import java.util.Date;
import java.util.List;

public class ActionDTO {
	public Integer id;
	public Date time;
	public String action;
	public String api_link;
	public String actor_link;
	public Integer actor_eid;
	public String subject_link;
	public Integer subject_eid;
	public List<String> action_languages;
	public List<String> action_language_pairs;
	public String action_specific_value;
	public String summary_text;
	public String web_link;
	public String action_text;
}
