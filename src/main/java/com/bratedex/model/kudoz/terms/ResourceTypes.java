/*
 * Enumerates six resource kinds held in SearchResultDTO.resource, each with a name string and a
 * display description.
 */
package com.bratedex.model.kudoz.terms;

public enum ResourceTypes {
    kudoz("kudoz", "KudoZ"),
    kog("kog", "KudoZ open glossary"),
    gloss("gloss", "Personal glossaries"),
    glosspost("glosspost", "GlossPost"),
    gbk("gbk", "Glossary-building KudoZ"),
    wikiwords("wikiwords", "Wikiwords");
    private final String name;
    private final String description;

    /**
     * For every constant getName() equals name(), e.g. gbk, and name() is what the parcel code
     * writes.
     */
    public String getName() {
        return name;
    }

    ResourceTypes(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

}
