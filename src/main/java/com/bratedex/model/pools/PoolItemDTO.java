/*
 * Raw data for one pool member: identity fields, image URL, specialties, native language codes,
 * credentials, language pairs, country code, bio and tagline, time zone and contact fields.
 * PoolUser reads only some of these fields and turns the codes into readable text.
 */
package com.bratedex.model.pools;

import com.bratedex.model.freelancer.Credential;

import java.util.List;

public class PoolItemDTO {
    public String uuid;
    public String first_name;
    public String last_name;
    public Integer id;
    public String name;
    public String image_url;
    public List<Integer> specialties;
    public List<String> native_langs;
    public List<Credential> credentials;
    public List<PoolsLanguagePair> language_pairs;
    public String country_code;
    public String bio;
    public String tagline;
    public String timezone;
    public String phone;
    public String mobile;
    public String skype;
    public String self_link;

}
