/*
 * Fixed set of interpreting modes, each with a display title joined into Interpreter's modes text.
 */
package com.bratedex.model.pools.interpreters;

public enum InterpretingMode {
    consecutive("Consecutive"),
    simultaneous("Simultaneous"),
    whispered("Whispered");

    private String title;

    private InterpretingMode(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
