/*
 * Holds one row of a powwow list: a full event built from a PowwowDTO, or a month header with only
 * month and type set. formatList runs the full constructor for each DTO. That constructor calls
 * update for the date, place and text fields, then enriches attendees from the user list and
 * derives organizers and the member's attend/organizer flags. signUp and unSign change attendees
 * and isAttend afterwards, and toDTO maps a subset back to a DTO. The @Parcel annotation lets
 * Powwow$$Parcelable carry the public fields.
 */
package com.bratedex.model.powwow;

import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.model.user.User;
import com.bratedex.util.AppUtils;
import com.bratedex.util.EmptyUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.parceler.Parcel;

@Parcel
public class Powwow {

    /**
     * Row kinds stored in type: the full constructor sets TYPE_ITEM and the month constructor sets
     * TYPE_MONTH.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_MONTH = 1;
    public static final int TYPE_COUNTRY_SELECTOR = 2;

    public Integer id;
    public String date;
    public String month;
    public String addr;
    public String city;
    public String powwow_country_code;
    public String powwow_language;
    public int type;
    public Date dateDate;
    public String title;
    public String descr;
    public String tz;
    public boolean isFavorite;
    public boolean isAttend;
    public boolean isOrganizer;
    public boolean myCountry;
    public String pictureUrl;
    public String forumUrl; // url

    public List<Attendee> attendees;
    public List<PowwowOrg> organizers;

    /**
     * Needed by Powwow$$Parcelable.read, which creates an empty instance and then fills the
     * fields.
     */
    public Powwow() {
    }

    public Powwow(String month) {
        this.month = month;
        this.type = TYPE_MONTH;
    }


    /**
     * Attendee objects are changed in place: each one whose uuid is found in users gets that
     * user's name, avatar, country and membership flags. An organizer yields a single "Organized"
     * entry. Otherwise proposer and host each add their own entry, so one attendee can appear
     * twice in organizers. Attendees with no matching user get no enrichment and no entries, but
     * still count toward isAttend.
     */
    public Powwow(PowwowDTO p, List<User> users, SimpleDateFormat sdf, HashMap<String, String> countries, int powwowSearchLocation, String memberUuid) {
        this.id = p.powwow_id;
        update(p, sdf, countries, powwowSearchLocation);
        type = TYPE_ITEM;
        this.forumUrl = p.forum_topic_link;
        this.isFavorite = Boolean.TRUE.equals(p.is_favorite);
        // A non-null list is the DTO's own list, not a copy. A null one becomes an empty list, so
        // the loop below and a later signUp have a list to work on.
        this.attendees = p.attendees == null ? new ArrayList<Attendee>(0) : p.attendees;
        this.organizers = new ArrayList<>();
        for (Attendee a : attendees) {
            User user = AppUtils.findUserByUuid(users, a.uuid);
            if (user != null) {
                a.siteName = user.siteName;
                a.siteAvatar = user.getImageUrl();
                a.siteCountry = user.getCountry();
                if (a.organizer) {
                    organizers.add(new PowwowOrg(a, user, "Organized"));
                } else {
                    if (a.proposer) {
                        organizers.add(new PowwowOrg(a, user, "Proposed"));
                    }
                    if (a.host) {
                        organizers.add(new PowwowOrg(a, user, "Hosted"));
                    }
                }
                a.business = user.getProzMembershipType() == MembershipType.business;
                a.proZ = user.getIsProzMember();
                a.pro = user.getProzMembershipType() == MembershipType.professional;
                // getIsCpn is a Boolean, and null counts as not certified; cert is only ever set
                // to true here.
                if (user.getIsCpn() != null && user.getIsCpn()) {
                    a.cert = true;
                }
            }

            // Both flags are only ever set to true here. isOrganizer follows the member's
            // organizer flag alone, not proposer or host.
            if (a.uuid.equals(memberUuid)) {
                isAttend = true;
                if (a.organizer) {
                    isOrganizer = true;
                }
            }

        }
    }

    /**
     * Returns a new list, which is empty when EmptyUtils reports items as empty, with one
     * TYPE_ITEM Powwow per DTO in input order.
     */
    public static List<Powwow> formatList(List<PowwowDTO> items, List<User> users, SimpleDateFormat sdf, HashMap<String, String> countries, int powwowSearchLocation, String memberUuid) {
        ArrayList<Powwow> _items = new ArrayList<>();
        if (EmptyUtils.isEmpty(items)) {
            return _items;
        }
        for (PowwowDTO p : items) {
            _items.add(new Powwow(p, users, sdf, countries, powwowSearchLocation, memberUuid));
        }
        return _items;
    }


    /**
     * Removes the first attendee whose uuid matches. The method returns right after the remove, so
     * the for-each never advances over the changed list. If nothing matches, attendees and
     * isAttend are left as they were.
     */
    public void unSign(String uuid) {
        if (EmptyUtils.isEmpty(attendees)) {
            return;
        }
        for (Attendee a : attendees) {
            if (a.uuid.equals(uuid)) {
                attendees.remove(a);
                isAttend = false;
                return;
            }
        }
    }

    /**
     * Expects attendees to be non-null: the full constructor guarantees that, but the no-arg and
     * month constructors leave it null.
     */
    public void signUp(AttendeeDTO attendeeDTO) {
        attendees.add(new Attendee(attendeeDTO));
        isAttend = true;
    }


    /**
     * Returns the matching attendee's eid as a decimal string, or an empty string when attendees
     * is empty or no uuid matches.
     */
    public String getUserEid(String userUuid) {
        if (EmptyUtils.isEmpty(attendees)) {
            return "";
        }
        for (Attendee a : attendees) {
            if (a.uuid.equals(userUuid)) {
                return Integer.toString(a.eid);
            }
        }
        return "";
    }

    /**
     * Maps only id, city, country code, language, time zone and date, plus title into powwow_theme
     * and descr into powwow_details. Attendees, the forum link and favorite state are not carried
     * over.
     */
    public PowwowDTO toDTO() {
        PowwowDTO powwowDTO = new PowwowDTO();
        powwowDTO.powwow_id = id;
        powwowDTO.powwow_city = city;
        powwowDTO.powwow_country_code = powwow_country_code;
        powwowDTO.powwow_details = descr;
        powwowDTO.powwow_theme = title;
        powwowDTO.powwow_date = dateDate;
        powwowDTO.powwow_language = powwow_language;
        powwowDTO.powwow_tzid = tz;
        return powwowDTO;
    }

    /**
     * powwow_theme and powwow_details are trimmed, so both must be non-null. myCountry is true
     * only when powwowSearchLocation is exactly 1.
     */
    public void update(PowwowDTO p, SimpleDateFormat sdf, HashMap<String, String> countries, int powwowSearchLocation) {
        tz = p.powwow_tzid;
        title = p.powwow_theme.trim();
        city = p.powwow_city;
        powwow_country_code = p.powwow_country_code;
        powwow_language = p.powwow_language;
        descr = p.powwow_details.trim();
        if (powwowSearchLocation == 1) {
            myCountry = true;
        } else {
            myCountry = false;
        }
        // addr combines the city with the mapped country value. City "Lyon" with mapped value
        // "France" gives "Lyon, France"; with no mapped value it gives "Lyon"; with an empty city
        // it is the mapped value alone.
        addr = AppUtils.getMappedValue(p.powwow_country_code, countries);
        if (!EmptyUtils.isEmptyString(p.powwow_city)) {
            if (EmptyUtils.isEmptyString(addr)) {
                addr = p.powwow_city;
            } else {
                addr = p.powwow_city + ", " + addr;
            }
        }

        dateDate = p.powwow_date;
        date = sdf.format(dateDate);

        // The calendar starts at the current time only so the current year can be read, and is
        // then moved to the event date. An event in the current year gets just the long month name
        // in the default locale; any other year gets the month name followed by the year.
        Calendar itemDateClnd = Calendar.getInstance(); // clon with now()
        int currentYear = itemDateClnd.get(Calendar.YEAR);

        itemDateClnd.setTime(dateDate);
        if (itemDateClnd.get(Calendar.YEAR) != currentYear) {
            month = itemDateClnd.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " " + itemDateClnd.get(Calendar.YEAR);
        } else {
            month = itemDateClnd.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        }

    }
}
