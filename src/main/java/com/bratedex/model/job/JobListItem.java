/*
 * Turns a JobDTO into ready-to-display strings for a list row, using optional lookup maps for
 * discipline titles and language names. JobListItem$$Parcelable creates instances through the
 * no-argument constructor and assigns the public fields directly.
 */
package com.bratedex.model.job;

import android.text.TextUtils;

import com.bratedex.model.ContactInfo;
import com.bratedex.util.AppUtils;
import com.bratedex.util.db.DatabaseQueries;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class JobListItem {

    public long id;
    public String title;
    public String description;
    public String field;
    public String languagePairs;
    public String lwaRating;
    public String timePublished;

    public JobDTO sourceJob;

    public JobListItem() {
        // needed for the @Parcel annotation
    }

    public JobListItem(JobDTO item, HashMap<Integer, String> disciplineSpecificTitles,
                       HashMap<String, String> languageCodeToName) {
        // A null item leaves every field at its default: id is 0 and all strings are null.
        if (item == null) {
            return;
        }
        id = item.getId().intValue();
        sourceJob = item;
        title = item.getSummary();
        // Without a map, the title is looked up per item through DatabaseQueries. With a map, a
        // missing key yields a null field.
        if(disciplineSpecificTitles==null){
            field = DatabaseQueries.getSpecificDisciplineTitle(item.getDiscSpecId());
        }
        else {
            field = disciplineSpecificTitles.get(item.getDiscSpecId());
        }

        // set language pairs
        languagePairs = "";
        List<String> languagePairsList = item.getLanguagePairs();
        if (languagePairsList == null) {
            //nothing to do here
        } else if (languagePairsList.isEmpty()) {
            //nothing to do here
        } else {
            // Each pair is prefixed with a separator, and the leading one is trimmed afterwards,
            // so codes A and B give ", A, B" and then "A, B". A null or empty list keeps the empty
            // string.
            for (String languagePair : languagePairsList) {
                languagePairs += ", " + AppUtils.formatLanguageCode(languagePair, languageCodeToName);
            }
            // remove ", " from start
            languagePairs = languagePairs.substring(2);
        }

        // set description
        ContactInfo contactInfo = item.getContactInfo();
        if (contactInfo == null) {
            description = "";
        } else {
            // A hidden contact shows nothing. Otherwise name and company combine: name N with
            // company C gives "by N (C)", and an empty name gives "by C".
            if (contactInfo.contactHidden != null && contactInfo.contactHidden) {
                description = "";
            } else {
                description = item.getContactInfo().getFullName();
                String company = item.getContactInfo().getCompany();
                if (!TextUtils.isEmpty(company)) {
                    description = description.isEmpty() ?
                            company :
                            description + " (" + company + ")";
                }

                description = "by " + description;
            }
        }

        // set LWA rating
        lwaRating = "LWA: <b>";
        // A missing average shows as 0, giving "LWA: <b>0</b>". The bold tags are part of the
        // stored text.
        lwaRating += item.getBlueboardAvgLwa() != null ? item.getBlueboardAvgLwa() : "0";
        lwaRating += "</b>";

        // set time published
        Date timePosted = item.getTimePosted();
        // Unlike languagePairs, timePublished stays null rather than empty when no posting time
        // exists.
        if (timePosted == null) {
            //nothing to do here
        } else {
            timePublished = "Posted " + AppUtils.formatTimeAndDate(timePosted);
        }
    }

}
