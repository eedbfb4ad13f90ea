/*
 * Holds the directory search filters, all as nullable reference types so that an unset filter
 * stays null. @Parcel marks it for Parceler, and DirectoriesRequestDTO$$Parcelable writes these
 * fields in its own fixed order rather than the order declared here.
 */
package com.bratedex.ui.directory;

import com.bratedex.model.directory.Availability;
import com.bratedex.model.directory.Completeness;
import com.bratedex.model.directory.CredentialStatus;

import org.parceler.Parcel;

@Parcel
public class DirectoriesRequestDTO {
    public Boolean is_pair_cpn;
    public Boolean is_member;
    public Integer gen_service_id;
    public Integer language_service_id;
    public Completeness profile_completeness;
    public Integer max_pair_priority;
    public Integer min_yrs_experience;
    public Integer min_positive_wwa;
    public CredentialStatus credential_status;
    public String language_pair;
    public String country_code;
    public String native_language;
    public Integer software_id;
    public Integer disc_gen_id;
    public Integer disc_spec_id;
    public Availability availability_today;
    public Boolean min_yrs_proz;
}
