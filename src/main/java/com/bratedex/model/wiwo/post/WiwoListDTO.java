package com.bratedex.model.wiwo.post;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.common.Links;
import com.bratedex.model.user.User;

import java.util.ArrayList;

/**
 * A page of wiwos, with paging links read from the "_links" key.
 */
public class WiwoListDTO {
	public ArrayList<WiwoDTO> wiwos;
	@SerializedName(value="_links")
	public Links links;

	public ArrayList<User> users; //users referenced by the wiwos and their replies
}
