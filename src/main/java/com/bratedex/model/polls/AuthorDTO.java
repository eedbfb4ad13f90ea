/*
 * Data holder for a poll author's profile: ids, location and time zone, membership flags, contact
 * and profile links, and a list of native languages. The boxed Long and Boolean types let those
 * fields stay null.
 */
package com.bratedex.model.polls;

import java.util.List;

public class AuthorDTO {
    public String uuid;
    public String country;
    public String timezone;
    public Long account_type;
    public String cpn_language_pair;
    public Boolean is_proz_member;
    public String proz_membership_type;
    public String site_name;
    public Boolean is_cpn;
    public String freelancer_profile_link;
    public String skype;
    public String profile_url;
    public String image_url;
    public List<String> native_languages;
    public String self_link;
}
