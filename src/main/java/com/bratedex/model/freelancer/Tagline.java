/*
 * Holds a tagline's language and text, which Tagline$$Parcelable parcels. The copy constructor
 * copies both string references.
 */
package com.bratedex.model.freelancer;

import org.parceler.Parcel;

@Parcel
public class Tagline {
    /**
     * The Parcelable wrapper's read method calls this no-argument constructor.
     */
    public Tagline() {
    }

    public Tagline(Tagline tagline) {
        lang = tagline.lang;
        value = tagline.value;
    }

    public String lang;
    public String value;
}
