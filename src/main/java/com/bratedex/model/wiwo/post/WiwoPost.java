/*
 * Post fields to send, built from just a message, from explicit values, or from an existing Wiwo.
 * The JSON key public maps to isPublic as in WiwoDTO. Fields that no constructor sets stay null.
 */
package com.bratedex.model.wiwo.post;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.wiwo.common.LocationDTO;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class WiwoPost {

	public Integer disc_gen_id;
	public Integer wordcount;
	@SerializedName(value="public")
	public Boolean isPublic;
	public String target_language;
	public String source_language;
	public String message;
	public String cat_tool;
	public Integer disc_spec_id;
	public Integer image_media_id;
	public Integer busy_meter;
	public Integer percent_complete;
	public String message_language;
	public ArrayList<String> representative_terms;
	public String discipline;
	public LocationDTO location;

	/**
	 * Only the message is set; every other field stays null.
	 */
	public WiwoPost(String msg) {
		message = msg;
	}

	public WiwoPost(String message, String source_language, String target_language, Integer disc_gen_id, Integer disc_spec_id,
					String cat_tool, Integer wordcount, Boolean isPublic) {
		this.disc_gen_id = disc_gen_id;
		this.disc_spec_id = disc_spec_id;
		this.message = message;
		this.source_language = source_language;
		this.target_language = target_language;
		this.wordcount = wordcount;
		this.isPublic = isPublic;
		this.cat_tool = cat_tool;
	}

	public WiwoPost() {}

	/**
	 * Copies back only the core fields of a Wiwo. Location, terms, busy meter, percent complete,
	 * image and message language stay null. isPublic is the inverse of isHidden.
	 */
	public WiwoPost(Wiwo wiwo) {
		disc_gen_id = wiwo.disc_gen_id;
		disc_spec_id = wiwo.disc_spec_id;
		message = wiwo.message;
		source_language = wiwo.source_language;
		target_language = wiwo.target_language;
		wordcount = wiwo.wordcount;
		cat_tool = wiwo.cat_tool;
		isPublic = !wiwo.isHidden;
	}
}
