/*
 * Fixed set of game genres, each carrying a display title that GameLocalizer joins with ", " into
 * its genres text, so adding a constant here adds a new selectable genre.
 */
package com.bratedex.model.pools.gameLocalizers;

public enum GameGenre {
    /**
     * The constant name and its title differ in spelling, so code that matches incoming values
     * must use the name, while getTitle supplies the shown text.
     */
    action("Action"),
    action_adventure("Action-Adventure"),
    adventure("Adventure"),
    casino("Casino"),
    casual("Casual"),
    education("Education"),
    fighting("Fighting"),
    massive_multiplayer("Massive Multiplayer"),
    role_play("Role play"),
    shooting("Shooting"),
    simulation("Simulation"),
    strategy("Strategy"),
    sports("Sports");

    private String title;

    private GameGenre(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
