/*
 * Plain holder of nullable name, visibility and tagline fields; the boxed Booleans let each flag
 * stay null instead of defaulting to false.
 */
package com.bratedex.model.freelancer.profile;

import com.bratedex.model.freelancer.Tagline;

import java.util.List;

public class ProfilePatch {
	public String first_name;
	public String last_name;
	public Boolean logo_as_profile_image;
	public String middle_name;
	public Boolean name_opt_out;
	public String name_visible;
	public List<Tagline> taglines;
}
