/*
 * Groups a comment string with a Visibility and a Content into one share object.
 */
package com.bratedex.model.linkedIn;

public class Share {
    public String comment;
    public Visibility visibility;
    public Content content;
}
