package com.bratedex.model.common;

import org.parceler.Parcel;

/**
 * The "_links" block of a paged response. A "next" entry with an href means another page
 * exists; on the last page next is absent or has no href.
 */
@Parcel
public class Links {

    private Next next;

    public Next getNext() {
        return next;
    }

    public void setNext(Next next) {
        this.next = next;
    }

    /**
     * A single link; href is the URL of the linked page. Links$$Parcelable writes and reads it
     * along with its Links.
     */
    public static class Next {

        private String href;

        public String getHref() {
            return href;
        }

        public void setHref(String href) {
            this.href = href;
        }
    }
}
