package com.bratedex.model.wiwo.post;

import com.bratedex.model.user.User;

import java.util.ArrayList;

/**
 * One wiwo with the users needed to resolve its author and reply authors.
 */
public class WiwoItemDTO {
	public WiwoDTO wiwo;
	public ArrayList<User> users; //users referenced by the wiwo and its replies
}
