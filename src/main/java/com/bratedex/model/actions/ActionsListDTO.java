/*
 * One response page: actions, links read from the "_links" key, and the users those actions
 * reference.
 */
package com.bratedex.model.actions;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.common.Links;
import com.bratedex.model.user.User;

import java.util.List;

public class ActionsListDTO {
	public List<ActionDTO> actions;
	@SerializedName("_links")
	public Links links;
	public List<User> users;
}
