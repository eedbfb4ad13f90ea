/*
 * Describes one organizer entry shown for a powwow: a role label plus display name, avatar and
 * membership badges. Powwow's constructor builds these from attendees that have a matching user,
 * and @Parcel lets PowwowOrg$$Parcelable carry it.
 */
package com.bratedex.model.powwow;

import com.bratedex.model.freelancer.MembershipType;
import com.bratedex.model.user.User;

import org.parceler.Parcel;

@Parcel
public class PowwowOrg {
    public String type;
    public String name;
    public String avatar;

    public boolean business;
    public boolean proZ;
    public boolean cert;
    public boolean pro;

    public PowwowOrg() {
    }

    /**
     * The name comes from attendee.siteName, which Powwow's constructor copies from the user
     * before creating this entry. cert stays false when getIsCpn is null.
     */
    public PowwowOrg(Attendee attendee, User user, String type) {
        this.type = type;
        this.name = attendee.siteName;
        this.avatar = user.getImageUrl();
        this.business = user.getProzMembershipType() == MembershipType.business;
        this.proZ = user.getIsProzMember();
        this.pro = user.getProzMembershipType() == MembershipType.professional;
        if (user.getIsCpn() != null && user.getIsCpn()) {
            this.cert = true;
        }
    }
}
