/*
 * Holds one reply in display form, built from a WiwoReplyDTO plus the author's data. The author
 * comes either from a map of users keyed by link, or from a FreelancerProfile, which always marks
 * the reply as the user's own. fillCommon copies the reply fields and fillUser the author fields.
 * The @Parcel annotation lets WiwoReply$$Parcelable rebuild it through the no-argument constructor
 * and the public fields.
 */
package com.bratedex.model.wiwo.replies;

import com.bratedex.model.user.User;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.model.FreelancerProfile;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class WiwoReply {

    public int id; //comment id

    public String message;

    public String date;

    public int wiwoId;

    public boolean isMine;

    public String from_platform;

    public String author;

    public String profileImageUrl;

    public boolean isUpdated;

    //is pro
    public boolean isPro;

    //is cpn
    public boolean isCert;

    public WiwoReply() {
    }

    /**
     * When users is null, author, image and badges stay unset and isMine stays false. isMine
     * becomes true only when the reply's user_link equals meLink.
     */
    public WiwoReply(WiwoReplyDTO replyDTO, HashMap<String, User> users, String meLink) {

        fillCommon(replyDTO);

        if(users != null){
            User user = users.get(replyDTO.user_link);
            fillUser(user.getSiteName(), user.getImageUrl(), user.getIsProzMember(), user.getIsCpn());

            if (replyDTO.user_link.equals(meLink))
                isMine = true;
        }

    }

    public WiwoReply(WiwoReplyDTO replyDTO, FreelancerProfile profile) {
        fillCommon(replyDTO);
        fillUser(profile.siteName, profile.profileUrl, profile.membershipActive, profile.certifiedProNetwork);
        isMine = true;
    }

    /**
     * isPro and isCpn must be non-null, because they are unboxed into primitive fields.
     */
    private void fillUser(String siteName, String imageUrl, Boolean isPro, Boolean isCpn) {
        this.author = siteName;
        this.profileImageUrl = imageUrl;
        this.isPro = isPro;
        this.isCert = isCpn;
    }

    /**
     * id and wiwo_id are unboxed, so both must be set. from_platform keeps only the label and
     * stays null when absent. isUpdated is true whenever any update time is present.
     */
    private void fillCommon(WiwoReplyDTO replyDTO) {
        this.id = replyDTO.id;
        this.wiwoId = replyDTO.wiwo_id;
        this.message = replyDTO.message;
        this.date = AppUtils.formatTimeAndDate(replyDTO.time);
        if(replyDTO.from_platform != null) {
            this.from_platform = replyDTO.from_platform.label;
        }
        if (replyDTO.time_updated != null) {
            isUpdated = true;
        }
    }
}
