/*
 * Holds the fields of one powwow as exchanged with the service. Wrapper types let missing values
 * stay null. Powwow's constructor and update read it, and Powwow.toDTO fills a subset of it.
 * @Parcel lets PowwowDTO$$Parcelable serialize it.
 */
package com.bratedex.model.powwow;

import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class PowwowDTO {

    public Integer powwow_id;
    public String powwow_country_code;
    public String powwow_city;
    public String powwow_language;
    public Integer forum_topic_id;
    public String forum_topic_link;
    public Integer organizer_eid;
    public String powwow_details;
    public String powwow_theme;
    public String powwow_tzid;
    public String organizer_uuid;
    public String status;
    public List<Attendee> attendees;
    public Boolean host;
    public Boolean reporter;
    public Boolean organize;
    public Boolean is_favorite;

    public Date powwow_date;
}
