/*
 * Three confidentiality levels, each holding an upper-case label returned by getName.
 */
package com.bratedex.model.job;

public enum Confidentiality {
    high("HIGH"),
    medium("MEDIUM"),
    low("LOW");

    private final String name;

    public String getName() {
        return name;
    }

    Confidentiality(String name) {
        this.name = name;
    }
}
