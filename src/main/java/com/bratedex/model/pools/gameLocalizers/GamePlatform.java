/*
 * Fixed set of game platforms, each with a display title that GameLocalizer joins into its
 * platforms text.
 */
package com.bratedex.model.pools.gameLocalizers;

public enum GamePlatform {
    console_games("Console Games"),
    android("Android"),
    ios("iOS"),
    windows("Windows"),
    linux("Linux");

    private String title;

    private GamePlatform(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
