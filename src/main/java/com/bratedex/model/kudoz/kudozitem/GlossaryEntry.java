package com.bratedex.model.kudoz.kudozitem;

import org.parceler.Parcel;

/**
 * The "glossary_entry" of a translation. The app reads none of its content; the type only
 * lets the translation carry it.
 */
@Parcel
public class GlossaryEntry {

}
