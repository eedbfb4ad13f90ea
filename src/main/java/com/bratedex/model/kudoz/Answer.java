/*
 * Flattens answer data into one display record with public fields, filled from either a
 * Translation or a TermHelp. The Translation path trims text, turns explanation line breaks into
 * HTML breaks, joins reference lists with newlines, and formats points and peer-review counts as
 * strings. The TermHelp path copies the question's term, context, language pair and field, and
 * builds a web link from its id.
 */
package com.bratedex.model.kudoz;

import com.bratedex.model.kudoz.kudozitem.PeerReviewSummary;
import com.bratedex.model.kudoz.kudozitem.Translation;

import java.util.Date;
import java.util.List;

public class Answer {
    public boolean hidden;
    public String translation;
    public String explanation;
    public String field;
    public String exampleSentence;
    public String webReference;
    public String author;
    public String points;
    public String langPair;
    public String time;
    public String url;
    public boolean selected;
    public int id;
    public String authorUuid;
    public Date dateTime;
    public boolean isMe;
    public int confidence;
    public String summary;

    public Answer(Translation translation) {
        this.id = translation.getId();
        this.confidence = translation.getConfidence();
        this.hidden = translation.getHidden();
        this.selected = translation.getSelected();
        this.dateTime = translation.getTimePosted();
        // Calls trim directly, so the translated term and the explanation must be non-null.
        this.translation = translation.getTranslatedTerm().trim();
        this.explanation = translation.getExplanation().trim();
        // Collapsing runs before the swap to <br>. Because replace works on non-overlapping pairs,
        // "a\n\n\nb" becomes "a\n\nb" here and then "a<br><br>b".
        this.explanation = this.explanation.replace("\n\n", "\n");
        this.explanation = this.explanation.replace("\n", "<br>");

        this.exampleSentence = buildExampleSentences(translation.getExampleSentences());
        this.webReference = buildWebReferences(translation.getReferenceUrls());
        this.points = buildPoints(translation.getPointsAwarded());
        // The peer-review summary is read without a null check, so it must be present.
        this.summary = buildSummary(translation.getPeerReviewSummary());
    }

    public Answer(TermHelp termHelp) {
        this.translation = termHelp.sourceTerm;
        this.explanation = termHelp.context;
        this.langPair = termHelp.languagePair;
        this.field = termHelp.field;
        this.hidden = false;
        this.url = "https://www.bratedex.com/kudoz/" + termHelp.id;
    }

    public Answer() {
    }

    /**
     * Joins entries with newlines and trims the whole result, so ["x", "y"] gives "x\ny", and null
     * or empty gives "".
     */
    private String buildExampleSentences(List<String> list) {
        String output = "";
        if (list != null && !list.isEmpty()) {
            for (String string : list)
                output += string + '\n';
            output = output.trim();
        }
        return output;

    }

    private String buildWebReferences(List<String> list) {
        String output = "";
        if (list != null && !list.isEmpty()) {
            for (String string : list)
                output += string + '\n';
            output = output.trim();
        }
        return output;

    }

    /**
     * Null or zero gives "", while 5 gives "KudoZ points awarded: <b>5</b>".
     */
    private String buildPoints(Integer n) {
        String output = "";
        if (n != null && n.intValue() != 0) {
            output = "KudoZ points awarded: <b>" + n + "</b>";
        }
        return output;

    }


    /**
     * With 3 agrees and 1 disagree this returns "+3 / -1".
     */
    private String buildSummary(PeerReviewSummary peerReviewSummary) {
        return String.format("+%s / -%s", peerReviewSummary.getAgrees(), peerReviewSummary.getDisagrees());
    }
}
