/*
 * Fixed set of game localization services, each with a display title that GameLocalizer joins into
 * its services text.
 */
package com.bratedex.model.pools.gameLocalizers;

public enum GameLocalizeService {
    quality_assurance("Quality assurance"),
    subtitling("Subtitling"),
    testing("Testing"),
    translation("Translation"),
    voice_over("Voice over"),
    checking("Checking/editing");

    private String title;

    private GameLocalizeService(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
