/*
 * Adds automatic links to text without losing links that are already there, and cuts text short
 * after a few words.
 */
package com.bratedex.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.text.util.Linkify;

public class TextHelper {

    public static Spannable linkify(CharSequence text) {
        Spannable spans = new SpannableString(text);
        // Existing URLSpans and their positions are saved first, because Linkify.addLinks removes
        // URLSpans already present before it adds its own.
        URLSpan[] spansArray = spans.getSpans(0, spans.length(), URLSpan.class);
        LinkSpan[] oldSpans = new LinkSpan[spansArray.length];
        for (int i = 0; i < spansArray.length; i++) {
            oldSpans[i] = new LinkSpan(spansArray[i], spans.getSpanStart(spansArray[i]), spans.getSpanEnd(spansArray[i]));
        }
        Linkify.addLinks(spans, Linkify.ALL);
        for (LinkSpan linkSpan : oldSpans) {
            // Putting the old spans back after Linkify lets the original links coexist with the
            // detected ones.
            spans.setSpan(linkSpan.span, linkSpan.start, linkSpan.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spans;
    }

    public static class LinkSpan {
        final URLSpan span;
        final int start;
        final int end;

        public LinkSpan(URLSpan span, int start, int end) {
            this.span = span;
            this.start = start;
            this.end = end;
        }
    }

    public static String truncateToThreeWords(String text) {
        // Words are split on single spaces, so "a  b c d" has an empty word and turns into "a
        // b...". "one two three four" becomes "one two three...".
        String[] textWords = text.split(" ");
        return textWords.length <= 3
                ? text
                : textWords[0] + " " + textWords[1] + " " + textWords[2] + "...";
    }

    public static String truncateToFiveWords(String text) {
        // Works like the three-word version with five words: six words keep the first five and get
        // "...".
        String[] textWords = text.split(" ");
        return textWords.length <= 5
                ? text
                : textWords[0] + " " + textWords[1] + " " + textWords[2] + " " + textWords[3] + " " + textWords[4] + "...";
    }
}
