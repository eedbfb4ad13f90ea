/*
 * Holds one contest answer as a model that is mapped by the Firebase database and parceled by
 * Parceler. @Exclude marks values kept only on the device, such as the id, the vote state and the
 * in-transaction flags, and @IgnoreExtraProperties skips unknown database keys.
 */
package com.bratedex.model.contests;

import com.google.firebase.database.Exclude;
import com.google.firebase.database.IgnoreExtraProperties;
import com.bratedex.model.freelancer.MembershipType;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.parceler.Parcel;

/**
 * Respresents single answer for {@link Contest}
 **/
@Parcel
@IgnoreExtraProperties
public class ContestAnswer {

    public String username;
    public long userEID;
    public String userImageUrl;
    @Exclude
    public String id;
    public String answer;
    public String language;
    @Exclude
    public String languageStr;
    public String userId;
    public Map<String, Boolean> votes = new HashMap<>();
    public MembershipType userMembershipType;
    /**
     * Stored as 1 or 0; the user constructor converts its boolean argument this way.
     */
    public int userIsCPN;
    public Boolean hidden;
    public String hideReason;
    /**
     * date or answer added
     */
    public long date;
    @Exclude
    public long entriesDate;
    public Integer deleted;
    public int votesCount = 0;
    @Exclude
    public boolean voted;


    @Exclude
    public boolean voteInTransaction;

    @Exclude
    public boolean hideInTransaction;

    @Exclude
    public String errorStr;

    /**
     * For Parceler
     */
    public ContestAnswer() {
    }

    public ContestAnswer(String username, String userId, long userEID, String userImageUrl, boolean userIsCPN, MembershipType type, String answer, String language, String languageStr) {
        this.userId = userId;
        this.userEID = userEID;
        this.username = username;
        this.answer = answer;
        this.language = language;
        this.languageStr = languageStr;
        this.userImageUrl = userImageUrl;
        this.userIsCPN = userIsCPN ? 1 : 0;
        this.userMembershipType = type;
        // The creation time is the current clock in epoch milliseconds.
        this.date = new Date().getTime();

    }

    /**
     * Builds an answer from a contest's title, source text, language and end dates, leaving the
     * user and vote fields at their defaults.
     */
    public ContestAnswer(Contest contest) {
        this.username = contest.title;
        this.answer = contest.source_text;
        this.language = contest.language;
        this.languageStr = contest.languageStr;
        this.date = contest.end_date;
        this.entriesDate = contest.end_entries_date;
    }

    @Exclude
    public boolean isDeleted() {
        // The null check comes first, so a null value yields false instead of an unboxing
        // exception. Only exactly 1 counts, so 0 or 2 give false.
        return deleted != null && deleted == 1;
    }

}
