package com.bratedex.model.kudoz;

import org.parceler.Parcel;

/**
 * The "glossary_entry" of a KudoZ question. The app reads none of its content; the type only
 * lets the question carry it.
 */
@Parcel
public class GlossaryEntry {

}
