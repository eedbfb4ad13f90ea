/*
 * Two credential requirement values, each holding a name equal to its constant's identifier and a
 * separate description string.
 */
package com.bratedex.model.job;

public enum Credentials {
    reported("reported", "required"),
    reported_or_pro("reported_or_pro", "credentials or a Certified PRO certificate required");

    private final String name;
    private final String description;

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Uses the name as the description too.
     */
    Credentials(String name) {
        this.name = name;
        this.description = name;
    }

    Credentials(String name, String description) {
        this.name = name;
        this.description = description;
    }
}
