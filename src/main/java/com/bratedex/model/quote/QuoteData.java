/*
 * Holds one page of quotes as Gson reads it: the quotes, the users they refer to and the paging
 * links under the _links key. Both lists start empty, so missing keys yield empty lists instead of
 * null.
 */
package com.bratedex.model.quote;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.common.Links;
import com.bratedex.model.user.User;

import java.util.ArrayList;
import java.util.List;

public class QuoteData {

	@SerializedName("_links")
	private Links Links;

	@SerializedName("job_quotes")
	private List<JobQuoteDTO> jobQuotes = new ArrayList<JobQuoteDTO>();

	@SerializedName("users")
	private List<User> users = new ArrayList<User>();

	public Links getLinks() {
		return Links;
	}

	public void setLinks(Links links) {
		this.Links = links;
	}

	public List<JobQuoteDTO> getJobQuotes() {
		return jobQuotes;
	}

	public void setJobQuotes(List<JobQuoteDTO> jobQuotes) {
		this.jobQuotes = jobQuotes;
	}

	public List<User> getUsers() {
		return users;
	}

	public void setUsers(List<User> users) {
		this.users = users;
	}

}
