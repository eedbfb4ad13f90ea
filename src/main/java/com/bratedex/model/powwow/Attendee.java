/*
 * Attendee of a powwow, filled either from a FreelancerProfile, from an AttendeeDTO that pairs a
 * User with server attendance data, or only with a list type for display. Non-transient fields go
 * through Attendee$$Parcelable. Transient flags such as the membership markers, isMe and type are
 * derived or set locally and are lost when the object is parcelled.
 */
package com.bratedex.model.powwow;

import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.util.EmptyUtils;
import com.bratedex.util.db.model.FreelancerProfile;

import org.parceler.Parcel;

@Parcel
public class Attendee {

    public String status_attendance;
    public Boolean confirmed_attendance;

    public String powwow_note;
    public Boolean organizer;
    public Boolean photographer;
    public Boolean proposer;
    public Boolean host;
    /**
     * transient fields are left out of Attendee$$Parcelable's write and read, so after
     * unparcelling the boolean flags are false, type is 0 and newAttendanceStatus is null.
     */
    public transient Boolean newAttendanceStatus;

    public transient boolean isMe, business, proZ, pro, cert;

    public String uuid, siteName, siteAvatar, siteCountry;

    public Integer eid;
    public Integer powwow_id;

    public transient boolean isCanceledRegistration;
    public transient boolean isConfirmedRegistration;

    public transient int type;

    public Attendee() {
    }

    /**
     * Sets only uuid, siteName, powwow_id and the "y" status. eid, siteAvatar, siteCountry and
     * every Boolean role field stay null.
     */
    public Attendee(FreelancerProfile profile, Integer powwow_id) {
        this.uuid = profile.uuid;
        this.siteName = profile.siteName;
        this.powwow_id = powwow_id;
        status_attendance = "y";
    }

    /**
     * The user part is always copied. Attendance data and membership flags are filled only when
     * dto.attendee is present.
     */
    public Attendee(AttendeeDTO dto) {
        this.uuid = dto.user.getUuid();
        this.siteName = dto.user.siteName;
        this.siteAvatar = dto.user.getImageUrl();
        this.siteCountry = dto.user.getCountry();

        // With no attendance record, the method returns here, so business, proZ, pro and cert stay
        // false even for a member.
        if (dto.attendee == null) return;

        this.eid = dto.attendee.eid;
        this.powwow_id = dto.attendee.powwow_id;
        this.status_attendance = dto.attendee.status_attendance;
        this.confirmed_attendance = dto.attendee.confirmed_attendance;

        this.powwow_note = dto.attendee.powwow_note;

        this.organizer = dto.attendee.organizer;
        this.photographer = dto.attendee.photographer;
        this.proposer = dto.attendee.proposer;
        this.host = dto.attendee.host;

        business = dto.user.getProzMembershipType() == MembershipType.business;
        proZ = dto.user.getIsProzMember();
        pro = dto.user.getProzMembershipType() == MembershipType.professional;
        // getIsCpn is checked for null before unboxing, so a missing value counts as not
        // certified.
        cert = dto.user.getIsCpn() != null && dto.user.getIsCpn();
    }

    /**
     * The type-only constructors leave every profile field null and are meant for list entries
     * that carry only a type and, optionally, a status.
     */
    public Attendee(int type) {
        this.type = type;
    }

    public Attendee(String status_attendance, int type) {
        this.status_attendance = status_attendance;
        this.type = type;
    }

    /**
     * null or empty status_attendance is reported as "na", so callers never get an empty value.
     */
    public String getStatusAttendance() {
        if (EmptyUtils.isEmptyString(status_attendance)) return "na";
        return status_attendance;
    }
}
