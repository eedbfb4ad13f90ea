/*
 * Post data as received, with fields named like its JSON keys. Wiwo reads it to build its display
 * fields. Every value is a nullable wrapper, so a key absent from the JSON stays null.
 */
package com.bratedex.model.wiwo.post;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.wiwo.common.FromPlatformDTO;
import com.bratedex.model.wiwo.common.LocationDTO;
import com.bratedex.model.wiwo.replies.WiwoReplyDTO;

import java.util.ArrayList;
import java.util.Date;

public class WiwoDTO {

	public Integer user_eid;
	public String self_link;
	public ArrayList<WiwoReplyDTO> replies;
	public Integer num_replies;
	public FromPlatformDTO from_platform;

	public String message_language;

	public String message;

	public LocationDTO location;
	public String user_link;
	public String image_url;
	public Integer id;
	/**
	 * The JSON key is public, which is a Java keyword, so Gson maps it to isPublic.
	 */
	@SerializedName(value="public")
	public Boolean isPublic;
	public Integer disc_spec_id, image_media_id;
	public ArrayList<String> representative_terms;
	public Integer busy_meter, percent_complete;
	public Integer disc_gen_id;
	public String source_language, target_language;
	public Integer wordcount;
	public Date time;
	public Date time_updated;
	public String cat_tool;
	public String discipline;

	public WiwoDTO() {}

}
