/*
 * Fixed set of interpreting modalities, each with a display title joined into Interpreter's
 * modalities text.
 */
package com.bratedex.model.pools.interpreters;

public enum InterpretingModality {
    onsite("On-site"),
    telephone("Telephone"),
    video("Video");

    private String title;

    private InterpretingModality(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
