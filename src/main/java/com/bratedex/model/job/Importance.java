/*
 * Two importance levels, required and preferred, each holding a lower-case name and a capitalised
 * description.
 */
package com.bratedex.model.job;

public enum Importance {
    required("required", "Required"),
    preferred("preferred", "Preferred");

    private final String name;
    private final String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Falls back to the name as the description.
     */
    Importance(String name) {
        this.name = name;
        this.description = name;
    }

    Importance(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
