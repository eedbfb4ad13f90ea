/*
 * Holds one term question as read from JSON by Gson and passed between Android components through
 * its generated Parcelable wrapper. Each @SerializedName field maps a snake_case JSON key to a
 * camelCase property. Boxed Boolean, Integer and Long fields stay null when a key is absent, and
 * the parcel wrapper keeps that null through a marker int. TermHelp reads a Kudoz to build its
 * display summary and relies on several of these fields being set.
 */
package com.bratedex.model.kudoz;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.HashMap;

import org.parceler.Parcel;

/**
 * Marks the class for Parceler, whose wrapper copies every field through the public getters,
 * setters and no-arg constructor.
 */
@Parcel
public class Kudoz {

    /**
     * Built with double-brace initialization, which creates an anonymous HashMap subclass. It is
     * one shared static instance, so an entry changed anywhere is seen by every caller. Keys join
     * two codes with an underscore, as in "eng_esl".
     */
    public static final HashMap<String, String> languagePairsMap = new HashMap<String, String>() {{
        put("eng_esl", "English to Spanish");
        put("deu_fra", "German to French");
        put("eng_eng", "English ");
        put("spa_eng", "Spanish to English");
    }};
    @SerializedName("self_link")
    private String selfLink;
    @SerializedName("time_created")
    private Date timeCreated;
    @SerializedName("time_published")
    private Date timePublished;
    /**
     * TermHelp treats only the exact status "closed" as closed; null or any other value leaves it
     * open.
     */
    @SerializedName("status")
    private String status;
    @SerializedName("level")
    private String level;
    /**
     * TermHelp passes this with a lookup map to AppUtils.formatLanguageCode to build its display
     * language pair.
     */
    @SerializedName("language_pair")
    private String languagePair;
    @SerializedName("preferred_language")
    private String preferredLanguage;
    /**
     * TermHelp calls getName on this without a null check, so it must be present when a summary is
     * built.
     */
    @SerializedName("created_by")
    private CreatedBy createdBy;
    @SerializedName("source_term")
    private String sourceTerm;
    /**
     * discGenId and discSpecId are passed with two lookup maps to AppUtils.combineNotes to build
     * TermHelp.field.
     */
    @SerializedName("disc_gen_id")
    private Integer discGenId;
    @SerializedName("disc_spec_id")
    private Integer discSpecId;
    @SerializedName("disc_write_in")
    private String discWriteIn;
    /**
     * TermHelp trims this and the source term, so both must be non-null there.
     */
    @SerializedName("context")
    private String context;
    /**
     * TermHelp unboxes this into a primitive boolean, so it must be non-null when a summary is
     * built.
     */
    @SerializedName("no_points")
    private Boolean noPoints;
    @SerializedName("may_offend")
    private Boolean mayOffend;
    @SerializedName("from_test")
    private Boolean fromTest;
    @SerializedName("from_non_pro")
    private Boolean fromNonPro;
    @SerializedName("auto_close")
    private Boolean autoClose;
    @SerializedName("translator_requirements")
    private TranslatorRequirements translatorRequirements;
    @SerializedName("num_translations")
    private Integer numTranslations;
    @SerializedName("selected_translation")
    private String selectedTranslation;
    @SerializedName("glossary_entry")
    private GlossaryEntry glossaryEntry;
    @SerializedName("suggested_translations")
    private String suggestedTranslations;
    /**
     * TermHelp turns this into a string with String.valueOf, so a null id becomes "null".
     */
    @SerializedName("id")
    private Long id;

    private Boolean hidden;
    private String hide_reason;

    /**
     * Returns the shared static map itself, not a copy.
     */
    public static HashMap<String, String> getLanguagePairsMap() {
        return languagePairsMap;
    }

    /**
     * These accessor names follow the underscored field name, and the parcel wrapper calls them by
     * these names.
     */
    public String getHide_reason() {
        return hide_reason;
    }

    public void setHide_reason(String hide_reason) {
        this.hide_reason = hide_reason;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSelfLink() {
        return selfLink;
    }

    public void setSelfLink(String selfLink) {
        this.selfLink = selfLink;
    }

    public Date getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(Date timeCreated) {
        this.timeCreated = timeCreated;
    }

    public Date getTimePublished() {
        return timePublished;
    }

    public void setTimePublished(Date timePublished) {
        this.timePublished = timePublished;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getLanguagePair() {
        return languagePair;
    }

    public void setLanguagePair(String languagePair) {
        this.languagePair = languagePair;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public void setPreferredLanguage(String preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public CreatedBy getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(CreatedBy createdBy) {
        this.createdBy = createdBy;
    }

    public String getSourceTerm() {
        return sourceTerm;
    }

    public void setSourceTerm(String sourceTerm) {
        this.sourceTerm = sourceTerm;
    }

    public Integer getDiscGenId() {
        return discGenId;
    }

    public void setDiscGenId(Integer discGenId) {
        this.discGenId = discGenId;
    }

    public Integer getDiscSpecId() {
        return discSpecId;
    }

    public void setDiscSpecId(Integer discSpecId) {
        this.discSpecId = discSpecId;
    }

    public String getDiscWriteIn() {
        return discWriteIn;
    }

    public void setDiscWriteIn(String discWriteIn) {
        this.discWriteIn = discWriteIn;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public Boolean getNoPoints() {
        return noPoints;
    }

    public void setNoPoints(Boolean noPoints) {
        this.noPoints = noPoints;
    }

    public Boolean getMayOffend() {
        return mayOffend;
    }

    public void setMayOffend(Boolean mayOffend) {
        this.mayOffend = mayOffend;
    }

    public Boolean getFromTest() {
        return fromTest;
    }

    public void setFromTest(Boolean fromTest) {
        this.fromTest = fromTest;
    }

    public Boolean getFromNonPro() {
        return fromNonPro;
    }

    public void setFromNonPro(Boolean fromNonPro) {
        this.fromNonPro = fromNonPro;
    }

    public Boolean getAutoClose() {
        return autoClose;
    }

    public void setAutoClose(Boolean autoClose) {
        this.autoClose = autoClose;
    }

    public TranslatorRequirements getTranslatorRequirements() {
        return translatorRequirements;
    }

    public void setTranslatorRequirements(TranslatorRequirements translatorRequirements) {
        this.translatorRequirements = translatorRequirements;
    }

    public Integer getNumTranslations() {
        return numTranslations;
    }

    public void setNumTranslations(Integer numTranslations) {
        this.numTranslations = numTranslations;
    }

    public String getSelectedTranslation() {
        return selectedTranslation;
    }

    public void setSelectedTranslation(String selectedTranslation) {
        this.selectedTranslation = selectedTranslation;
    }

    public GlossaryEntry getGlossaryEntry() {
        return glossaryEntry;
    }

    public void setGlossaryEntry(GlossaryEntry glossaryEntry) {
        this.glossaryEntry = glossaryEntry;
    }

    public String getSuggestedTranslations() {
        return suggestedTranslations;
    }

    public void setSuggestedTranslations(String suggestedTranslations) {
        this.suggestedTranslations = suggestedTranslations;
    }

    /**
     * Needed by the parcel wrapper, which creates an empty instance before setting the fields one
     * by one.
     */
    public Kudoz() {
    }

    /**
     * Sets only the term and context; every other field keeps its default of null.
     */
    public Kudoz(String term, String context)
    {
        this.sourceTerm = term;
        this.context = context;
    }

}
