/*
 * Note record with nullable noter and notee ids, their links, its own id and text.
 */
package com.bratedex.model.userLists;

import org.parceler.Parcel;

@Parcel
public class UserNote {

    public Integer notee_id;
    public String notee_link;
    public Integer id;
    public Integer noter_id;
    public String noter_link;
    public String text;
}
