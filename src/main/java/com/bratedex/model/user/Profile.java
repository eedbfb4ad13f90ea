/*
 * Mutable profile record of public, mostly nullable fields; Profile$$Parcelable copies every one
 * of them explicitly, so a field added here crosses a Parcel only after matching write and read
 * steps are added there.
 */
package com.bratedex.model.user;

import com.bratedex.model.freelancer.Tagline;

import java.util.List;

import org.parceler.Parcel;

@Parcel // It already sets the Parcelable interface, no need to extend it
public class Profile {
    public String middle_name;
    public String image;
    public String account_type;
    public String profile_url;
    public String last_name;
    public String uuid;
    public List<Tagline> taglines;
    public String site_name;
    public Boolean identity_verified;
    public String username;
    public String tagline;
    public String logo;
    public String image_to_use;
    public Long ueid;
    public String name_visible;
    public String first_name;
    public Boolean name_opt_out;
}
