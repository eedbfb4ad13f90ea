/*
 * Models one translation entry: its texts, flags, counts, timestamps and reference lists, plus a
 * nested PeerReviewSummary and GlossaryEntry. Gson fills the fields from the snake_case keys in
 * the annotations. Translation$$Parcelable moves every field through a Parcel using the
 * no-argument constructor and the setters. Two other constructors build an instance locally, one
 * from entered values, trimming the texts and prefixing the URL with a scheme, and one that copies
 * fields from a TermHelp. Every field has a reference type, so null stands for a value that was
 * not supplied.
 */
package com.bratedex.model.kudoz.kudozitem;

import com.google.gson.annotations.SerializedName;
import com.bratedex.model.kudoz.GlossaryEntry;
import com.bratedex.model.kudoz.TermHelp;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Translation {

    /**
     * Boolean flags are boxed so that a missing value stays null; the parcel wrapper keeps null
     * distinct from false.
     */
    @SerializedName("auto_selected")
    private Boolean autoSelected;
    @SerializedName("hidden")
    private Boolean hidden;
    @SerializedName("translator")
    private String translator;
    @SerializedName("time_posted")
    private Date timePosted;
    @SerializedName("language")
    private String language;
    @SerializedName("explanation")
    private String explanation;
    @SerializedName("kudoz_record_link")
    private String kudozRecordLink;
    @SerializedName("translated_term")
    private String translatedTerm;
    @SerializedName("notify_of_peer_review")
    private Boolean notifyOfPeerReview;
    @SerializedName("time_updated")
    private Date timeUpdated;
    @SerializedName("peer_review_summary")
    private PeerReviewSummary peerReviewSummary;
    private String addendum;
    @SerializedName("definition")
    private String definition;
    @SerializedName("id")
    private Integer id;
    @SerializedName("selected")
    private Boolean selected;
    /**
     * Null unless supplied; the five-argument constructor sets a one-element list only for a
     * non-empty URL.
     */
    @SerializedName("reference_urls")
    private List<String> referenceUrls;
    @SerializedName("kudoz_record_id")
    private Integer kudozRecordId;
    @SerializedName("confidence")
    private Integer confidence;
    @SerializedName("source_term")
    private String sourceTerm;
    /**
     * The five-argument constructor sets this to a list holding one sentence, and only when that
     * sentence is non-empty.
     */
    @SerializedName("example_sentences")
    private List<String> exampleSentences;
    @SerializedName("points_awarded")
    private Integer pointsAwarded;
    @SerializedName("selection_comment")
    private String selectionComment;
    @SerializedName("self_link")
    private String selfLink;
    @SerializedName("declined")
    private Boolean declined;
    private GlossaryEntry glossary_entry;
    @SerializedName("hide_reason")
    private String hideReason;

    public Boolean getHidden() {
        return hidden;
    }

    public void setHidden(Boolean hidden) {
        this.hidden = hidden;
    }

    public String getHideReason() {
        return hideReason;
    }

    public void setHideReason(String hideReason) {
        this.hideReason = hideReason;
    }

    public Boolean getAutoSelected() {
        return autoSelected;
    }

    public void setAutoSelected(Boolean autoSelected) {
        this.autoSelected = autoSelected;
    }

    public GlossaryEntry getGlossary_entry() {
        return glossary_entry;
    }

    public void setGlossary_entry(GlossaryEntry glossary_entry) {
        this.glossary_entry = glossary_entry;
    }

    public Boolean getDeclined() {
        return declined;
    }

    public void setDeclined(Boolean declined) {
        this.declined = declined;
    }

    public String getAddendum() {
        return addendum;
    }

    public void setAddendum(String addendum) {
        this.addendum = addendum;
    }

    public Integer getPointsAwarded() {
        return pointsAwarded;
    }

    public void setPointsAwarded(Integer pointsAwarded) {
        this.pointsAwarded = pointsAwarded;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean selected) {
        this.selected = selected;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getSelectionComment() {
        return selectionComment;
    }

    public void setSelectionComment(String selectionComment) {
        this.selectionComment = selectionComment;
    }

    public String getSelfLink() {
        return selfLink;
    }

    public void setSelfLink(String selfLink) {
        this.selfLink = selfLink;
    }

    public Integer getKudozRecordId() {
        return kudozRecordId;
    }

    public void setKudozRecordId(Integer kudozRecordId) {
        this.kudozRecordId = kudozRecordId;
    }

    public String getKudozRecordLink() {
        return kudozRecordLink;
    }

    public void setKudozRecordLink(String kudozRecordLink) {
        this.kudozRecordLink = kudozRecordLink;
    }

    public String getTranslator() {
        return translator;
    }

    public void setTranslator(String translator) {
        this.translator = translator;
    }

    public Date getTimePosted() {
        return timePosted;
    }

    public void setTimePosted(Date timePosted) {
        this.timePosted = timePosted;
    }

    public Date getTimeUpdated() {
        return timeUpdated;
    }

    public void setTimeUpdated(Date timeUpdated) {
        this.timeUpdated = timeUpdated;
    }

    public Integer getConfidence() {
        return confidence;
    }

    public void setConfidence(Integer confidence) {
        this.confidence = confidence;
    }

    public String getSourceTerm() {
        return sourceTerm;
    }

    public void setSourceTerm(String sourceTerm) {
        this.sourceTerm = sourceTerm;
    }

    public String getTranslatedTerm() {
        return translatedTerm;
    }

    public void setTranslatedTerm(String translatedTerm) {
        this.translatedTerm = translatedTerm;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public List<String> getReferenceUrls() {
        return referenceUrls;
    }

    public void setReferenceUrls(List<String> referenceUrls) {
        this.referenceUrls = referenceUrls;
    }

    public List<String> getExampleSentences() {
        return exampleSentences;
    }

    public void setExampleSentences(List<String> exampleSentences) {
        this.exampleSentences = exampleSentences;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public Boolean getNotifyOfPeerReview() {
        return notifyOfPeerReview;
    }

    public void setNotifyOfPeerReview(Boolean notifyOfPeerReview) {
        this.notifyOfPeerReview = notifyOfPeerReview;
    }

    public PeerReviewSummary getPeerReviewSummary() {
        return peerReviewSummary;
    }

    public void setPeerReviewSummary(PeerReviewSummary peerReviewSummary) {
        this.peerReviewSummary = peerReviewSummary;
    }

    /**
     * Translation$$Parcelable.read creates an empty instance with this constructor and fills it
     * through the setters.
     */
    public Translation() {

    }

    /**
     * All four strings must be non-null, because explanation and translatedTerm are trimmed and
     * the other two are tested with isEmpty, and each of these calls throws on null. Fields not
     * set here stay null.
     */
    public Translation(Integer confidence, String translatedTerm, String explanation,
                       String exampleSentence, String referenceUrl) {

        this.confidence = confidence;
        // Leading and trailing whitespace is removed, so "  term " becomes "term".
        this.explanation = explanation.trim();
        this.translatedTerm = translatedTerm.trim();

        // The sentence is stored unchanged when it is non-empty; an empty string leaves
        // exampleSentences null rather than an empty list.
        if (!exampleSentence.isEmpty()) {
            this.exampleSentences = new ArrayList<String>(1);
            this.exampleSentences.add(exampleSentence);
        }

        // An empty URL leaves referenceUrls null.
        if (!referenceUrl.isEmpty()) {

            String protocol = "http://";
            int protocolLength = protocol.length();
            // Trimming happens after the emptiness test, so the prefix check below works on the
            // trimmed text.
            String trimmedUrl = referenceUrl.trim();

            if (protocolLength >= trimmedUrl.length()
                    || !protocol.equals(trimmedUrl.substring(0, protocolLength))) {
                trimmedUrl = protocol + trimmedUrl;
            }

            this.referenceUrls = new ArrayList<String>(1);
            this.referenceUrls.add(trimmedUrl);
        }
        this.translatedTerm = translatedTerm.trim();
    }

    /**
     * Copies four public fields of th into differently named fields: context to explanation,
     * sourceTerm to translatedTerm, languagePair to language, and field to definition. th must be
     * non-null.
     */
    public Translation(TermHelp th){
        this.explanation = th.context;
        this.translatedTerm = th.sourceTerm;
        this.language = th.languagePair;
        this.definition = th.field;
        // hidden starts as false and id as 0 rather than null, so the parcel wrapper writes them
        // as present values.
        this.hidden = false;
        this.id = 0;

    }
}
