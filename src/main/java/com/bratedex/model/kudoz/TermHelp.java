/*
 * Holds a display summary of a term question in public fields and is parcelled through its
 * generated Parceler wrapper. The Kudoz constructor copies and trims the question's text and marks
 * it closed from its status. It copies translator requirements when present, and turns the disc
 * ids and language pair into display strings through AppUtils with caller-supplied lookup maps.
 */
package com.bratedex.model.kudoz;

import android.text.TextUtils;

import com.bratedex.util.AppUtils;

import java.util.HashMap;

import org.parceler.Parcel;

@Parcel
public class TermHelp {
    public boolean hasRestrictions;
    public String reqLngPairLvl;
    public String level;
    public String author;
    public Integer numTranslations;
    public String sourceTerm;
    public String context;
    public boolean no_points;
    public String restrictions;
    public String reqUserOnly;
    public String field;
    public String reqNativeLng;
    public String timePublished;
    public String id;
    public boolean isMine;
    public String reqDiscLvl;
    public boolean reqMembersOnly;
    public String languagePair;
    public boolean closed;

    public TermHelp(String id) {

        this.id = id;
    }


    /**
     * Used by the parcel wrapper, which overwrites these empty strings with values from the
     * parcel.
     */
    public TermHelp() {

        this.sourceTerm = "";
        this.context = "";
    }

    /**
     * createdBy, the source term, the context and noPoints must be non-null, since each is
     * dereferenced, trimmed or unboxed here.
     */
    public TermHelp(Kudoz kudoz, HashMap<Integer,String> discSpecMap,HashMap<Integer,String> discGenMap,HashMap<String,String> langPairMap) {
        this.id = String.valueOf(kudoz.getId());
        // TextUtils.equals accepts null, so a null status leaves closed false.
        this.closed = TextUtils.equals("closed", kudoz.getStatus());
        this.level = kudoz.getLevel();
        this.author = kudoz.getCreatedBy().getName();
        this.sourceTerm = kudoz.getSourceTerm().trim();
        this.context = kudoz.getContext().trim();
        this.no_points = kudoz.getNoPoints();
        this.numTranslations = kudoz.getNumTranslations();

        TranslatorRequirements translatorRequirements = kudoz.getTranslatorRequirements();
        // Without requirements, the req fields stay null and reqMembersOnly stays false.
        if (translatorRequirements != null) {
            this.reqNativeLng = translatorRequirements.getNativeLanguage();
            this.reqLngPairLvl = translatorRequirements.getLanguagePairLevel();
            this.reqDiscLvl = translatorRequirements.getDiscLevel();
            this.reqMembersOnly = translatorRequirements.getMembersOnly();
        }

        this.field = AppUtils.combineNotes(kudoz.getDiscSpecId(), kudoz.getDiscGenId(),discSpecMap,discGenMap);
        this.languagePair =  AppUtils.formatLanguageCode(kudoz.getLanguagePair(),langPairMap);
    }
}
