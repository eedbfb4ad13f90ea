/*
 * Flattens one directory result, a freelancer record plus its relevance counts, into display-ready
 * fields that stay parcelable through Parceler. The main constructor copies the id, name, uuid,
 * avatar and tagline from the freelancer. It then fills the contact, availability, membership and
 * KudoZ text only where those nested objects are present, leaving the rest null or false.
 */
package com.bratedex.model.directory;

import com.bratedex.model.freelancer.ContactInfo;
import com.bratedex.model.freelancer.Freelancer;
import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.model.freelancer.Other;
import com.bratedex.model.freelancer.ProzMembership;
import com.bratedex.model.user.BaseUser;
import com.bratedex.util.AppUtils;

import java.util.Calendar;
import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class DirectoryItem extends BaseUser {

    public String kudoz_pair;

    public String time;

    public MembershipType membershipType;

    public boolean plusMember;

    public Boolean availability;

    public String kudoz_specialty;

    public boolean certPro;

    public boolean saved;

    public String exp_years;

    public String skype;

    public String mobile;

    public String kudoz_sum; // kudoz points total

    public String phone;

    public String tagline;

    public String country;

    /**
     * For Parceler soft compatibility
     */
    public DirectoryItem() {
    }

    /**
     * countries maps a country code to the value stored in country. timeZone, calendar and
     * deviceTimeZoneHours go straight to AppUtils.getLocalTimeString to build the time field.
     */
    public DirectoryItem(DirectoryItemDTO directoryItemDTO, HashMap<String, String> countries, int timeZone, Calendar calendar, int deviceTimeZoneHours) {

        Freelancer item = directoryItemDTO.freelancer;

        this.id = AppUtils.parseProfileId(item.getProfileUrl());
        this.name = item.getSiteName();
        this.uuid = item.getUuid();
        this.avatar = item.getImageUrl();
        this.tagline = item.getTagline();

        ContactInfo contactInfo = item.getContactInfo();

        if (contactInfo != null) {
            String countryCode = contactInfo.getCountryCode();
            if (countryCode != null) {
                // A code that is absent from countries leaves country null, the same as a missing
                // code.
                this.country = countries.get(countryCode);
            }

            this.skype = contactInfo.getSkype();

            this.phone = contactInfo.getPhone();

            this.mobile = contactInfo.getMobile();

            this.time = AppUtils.getLocalTimeString(contactInfo.getTimezone(), calendar, deviceTimeZoneHours, timeZone);
        }

        Other other = item.getOther();
        if (other != null && other.availability_today != null) {
            // Only a positive count gives true and 0 gives false, while a missing value keeps
            // availability null.
            availability = other.availability_today > 0;
        }

        plusMember = false;
        certPro = false;
        ProzMembership membership = item.getProzMembership();
        if (membership != null) {

            if (membership.getPlus_package() != null) {
                plusMember = membership.getPlus_package();
            }

            membershipType = membership.getMembershipType();

            // certPro is set only when the status equals exactly current; any other value, or
            // null, leaves it false.
            if (membership.getCertifiedProNetworkStatus() != null && membership.getCertifiedProNetworkStatus().equals("current")) {
                certPro = true;
            }
        }

        RelevanceDTO relevanceDTO = directoryItemDTO.relevance;
        if (relevanceDTO != null) {

            // The three checks run in order and each later match overwrites kudoz_pair, so the
            // pair + field total beats field, which beats pair. For example, pair 5, disc_gen 2,
            // disc_spec 3 and zero pair-disc counts yield "KudoZ points: 5 in field".
            if (relevanceDTO.kudoz_in_pair > 0) {
                this.kudoz_pair = String.format("KudoZ points: %s in pair", relevanceDTO.kudoz_in_pair);
            }

            if (relevanceDTO.kudoz_in_disc_gen + relevanceDTO.kudoz_in_disc_spec > 0) {
                this.kudoz_pair = String.format("KudoZ points: %s in field", relevanceDTO.kudoz_in_disc_gen + relevanceDTO.kudoz_in_disc_spec);
            }

            if (relevanceDTO.kudoz_in_pair_disc_gen + relevanceDTO.kudoz_in_pair_disc_spec > 0) {
                this.kudoz_pair = String.format("KudoZ points: %s in pair + field", relevanceDTO.kudoz_in_pair_disc_gen + relevanceDTO.kudoz_in_pair_disc_spec);
            }
        }
    }
}
