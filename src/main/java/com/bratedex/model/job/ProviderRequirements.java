/*
 * Holds a provider's requirement settings as public fields that ProviderRequirements$$Parcelable
 * reads and writes directly. Its boxed Boolean, enum, Date and list fields may be null, and the
 * parcel format keeps each null as null.
 */
package com.bratedex.model.job;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class ProviderRequirements {

    public String country;

    public String account_type;

    public List<String> language_pairs;

    public Date members_only_until;

    public List<Integer> software;

    public String additional_requirements;

    public Credentials credentials;

    public String native_language;

    public Importance disc_spec_importance;

    public String account_type_importance;

    public List<Integer> disc_spec_ids;

    public List<Integer> disc_gen_ids;

    public String language_pair_importance;

    public Importance disc_gen_importance;

    public Importance software_importance;

    public Importance country_importance;

    public Boolean proz_members_only;

    public Importance native_language_importance;
}
