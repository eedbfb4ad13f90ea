/*
 * Display model of a post, built from a WiwoDTO. It copies the DTO's fields and uses
 * caller-supplied lookup maps to turn language codes and discipline ids into a readable summary.
 * Author name, image and membership flags come either from a users map keyed by user link, or from
 * the local FreelancerProfile for the user's own posts. Replies become WiwoReply objects. The
 * @Parcel annotation lets Wiwo$$Parcelable pass it through an Android Parcel, and that class must
 * write and read every field here in one order.
 */
package com.bratedex.model.wiwo.post;

import com.bratedex.model.user.User;
import com.bratedex.model.wiwo.replies.WiwoReply;
import com.bratedex.model.wiwo.replies.WiwoReplyDTO;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.ArrayList;
import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class Wiwo {
	
	 public Double loc_lat; //null if no location
	 public Integer percent_complete;
	 public Integer wordcount;
	 public Integer disc_gen_id;
	 public Integer disc_spec_id;
	 public String cat_tool;
	 public String discipline;
	 public boolean isPro;
	 public boolean isCert;
	 public String imageUrl;
	 public Double loc_lng;
	 public String source_language;
	 public String target_language;
	 public String locationStr;
	 public String message;//text
	 public String profileImageUrl;
	 public String author;
	 public String busy_meter;
	 public String source;
	 public String representative_terms;
	 public String date;
	 /**
	  * Holds only the non-empty representative terms. It stays null when the DTO has none.
	  */
	 public ArrayList<String> terms;
	 public String from_platform;
	 public boolean show_location;
	 public int id;
	 public boolean isUpdated;
	 public boolean isMine;
	 /**
	  * Stays null when the DTO has no replies or an empty list.
	  */
	 public ArrayList<WiwoReply> replies;
	 @SuppressWarnings("unused")
	 public boolean isHidden;
   	 @SuppressWarnings("unused")
   	 public boolean isReply;

	 /**
	  * Used by Wiwo$$Parcelable.read, which then sets every field directly.
	  */
	 public Wiwo() {}
	 //author is looked up in the users map
	public Wiwo(HashMap<String, User> users, WiwoDTO dto, String myUserLink, HashMap<String, String> language_maps_cache, HashMap<Integer, String> gen_disc_maps_cache, HashMap<Integer, String> specific_disc_maps_cache) {
		// fillCommon gets users and myUserLink so each reply can look up its own author.
		// dto.user_link must be non-null and a key in users; otherwise user is null. isMine is set
		// only when the link equals myUserLink.
		fillCommon(dto, language_maps_cache, gen_disc_maps_cache, specific_disc_maps_cache, users, myUserLink);
		User user = users.get(dto.user_link);
		fillUser(user.getSiteName(), user.getImageUrl(), user.getIsProzMember(), user.getIsCpn());
		if (dto.user_link.equals(myUserLink))
			isMine = true;
	}

	//for my wiwo's
	public Wiwo(WiwoDTO dto, FreelancerProfile profile, HashMap<String, String> language_maps_cache, HashMap<Integer, String> gen_disc_maps_cache, HashMap<Integer, String> specific_disc_maps_cache) {
		// No users map or own link is passed here. Author details come from the local profile, and
		// isMine is always true.
		fillCommon(dto, language_maps_cache, gen_disc_maps_cache, specific_disc_maps_cache, null, null);
		fillUser(profile.siteName, profile.imageUrl, profile.membershipActive, profile.certifiedProNetwork);
		isMine = true;
	}

	private void fillUser(String siteName, String imageUrl, boolean membershipActive, boolean certifiedProNetwork) {
		author = siteName;
		profileImageUrl = imageUrl;
		isPro = membershipActive;
		isCert = certifiedProNetwork;
	}

	private void fillCommon(WiwoDTO dto, HashMap<String, String> language_maps_cache, HashMap<Integer, String> gen_disc_maps_cache, HashMap<Integer, String> specific_disc_maps_cache, HashMap<String, User> users, String myUserLink) {
		id = dto.id;
		// isPublic is a Boolean and is unboxed here, so the DTO must carry a non-null value.
		isHidden = !dto.isPublic;
		message = dto.message;
		imageUrl = dto.image_url;
		// locationStr is always empty when built from a DTO.
		locationStr = "";
		date = AppUtils.formatTimeAndDate(dto.time);
		source = buildSource(dto, language_maps_cache, gen_disc_maps_cache, specific_disc_maps_cache);
		// isUpdated becomes true only when an update time is present; otherwise it keeps its
		// default of false.
		if (dto.time_updated != null)
			isUpdated = true;
		source_language = dto.source_language;
		target_language = dto.target_language;
		wordcount = dto.wordcount;
		disc_gen_id = dto.disc_gen_id;
		disc_spec_id = dto.disc_spec_id;
		discipline = dto.discipline;
		cat_tool = dto.cat_tool;
		// Empty strings are dropped before joining. For example, ["a", "", "b"] keeps a and b.
		// With no terms from the DTO, both terms and representative_terms stay null.
		if (dto.representative_terms != null && !dto.representative_terms.isEmpty()) {
			terms = new ArrayList<>();
			for (String s : dto.representative_terms) {
				if (!s.isEmpty()) {
					terms.add(s);
				}
			}
			representative_terms = AppUtils.joinWithComma(terms);
		}

		percent_complete = dto.percent_complete;
		// With no location, loc_lat and loc_lng stay null and show_location stays false.
		if (dto.location != null) {
			loc_lat = dto.location.latitude;
			loc_lng = dto.location.longitude;
			show_location = dto.location.show_location;
		}
		// Only a positive meter produces text. A value above 5 gives the prefix with no
		// description.
		if (dto.busy_meter != null && dto.busy_meter > 0) {
			busy_meter = getBusyMeter(dto.busy_meter);
		}

		if (dto.from_platform != null) {
			from_platform = dto.from_platform.label;
		}

		if (dto.replies != null && !dto.replies.isEmpty())
			addReplies(dto, users, myUserLink);
	}

	private void addReplies(WiwoDTO dto, HashMap<String, User> users, String myUserLink) {
		replies = new ArrayList<>(dto.replies.size());
		for (WiwoReplyDTO replyDto : dto.replies) {
			replies.add(new WiwoReply(replyDto, users, myUserLink));
		}
	}

	/**
	 * Appends a fixed phrase for values 1 to 5. Any other value returns the prefix alone.
	 */
	private String getBusyMeter(Integer meter) {
			String str = "Busy meter: ";
			switch (meter) {
				case 1:
					str += "Not busy. Send me work!";
					break;
				case 2:
					str += "Slower than average.";
					break;
				case 3:
					str += "A normal day's workload.";
					break;
				case 4:
					str += "Really busy!";
					break;
				case 5:
					str += "I'm swamped! I need help!";
			}
			return str;
	}

	/**
	 * Builds a one-line summary in a fixed order: language pair, discipline, word count, tool and
	 * percent done. A separator is added only when text already exists. For example, languages
	 * mapped to English and German, discipline "Legal", 500 words, tool "T" and 40 percent give
	 * "English to German Legal project, 500 words in T. 40% completed".
	 */
	private String buildSource(WiwoDTO dto, HashMap<String, String> language_maps_cache, HashMap<Integer, String> gen_disc_maps_cache, HashMap<Integer, String> specific_disc_maps_cache) {
		String source = "";
		// Both languages must be set. A code missing from the cache is joined as the text "null".
		if (dto.source_language != null && dto.target_language != null)
			source = language_maps_cache.get(dto.source_language) + " to " + language_maps_cache.get(dto.target_language);
		// A specific discipline id takes priority; free-text discipline is used only when no id is
		// set.
		if (dto.disc_spec_id != null) {//it's just one or another
			if (!source.isEmpty())
				source += " ";
			source += specific_disc_maps_cache.get(dto.disc_spec_id) + " project";
		}
		else if (dto.discipline != null) {
			if (!source.isEmpty())
				source += " ";
			source += dto.discipline + " project";//custom discipline (no disc_spec_id)
		}

		if (dto.wordcount != null) {
			if (!source.isEmpty())
				source += ", ";
			source += dto.wordcount + " words";
		}

		if (dto.cat_tool != null) {
			if (!source.isEmpty())
				source += " ";
			source += "in " + dto.cat_tool;
		}

		// Zero percent adds nothing to the summary.
		if (dto.percent_complete != null && dto.percent_complete > 0) {
			if (!source.isEmpty())
				source += ". ";
			source += dto.percent_complete + "% completed";
		}

		return source;
	}

}
