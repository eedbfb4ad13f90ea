/*
 * Fixed set of subtitling services, each with a display title that Subtitler joins into its
 * services text.
 */
package com.bratedex.model.pools.subtitlers;

public enum SubtitleService {
    captioning("Captioning"),
    checking("Checking/editing/QC"),
    time_coding("Time coding"),
    transcription("Transcription"),
    translation("Translation");

    private String title;

    private SubtitleService(String s) {
        title = s;
    }

    public String getTitle() {
        return title;
    }
}
