/*
 * Turns a Wiwo into bytes in an Android Parcel and rebuilds it, field by field, in one fixed order
 * that write and read must both keep. A nullable number is written as a flag (-1 for null, 1 for
 * present) and then its value. A list is written as its size, or -1 for null, and then its
 * elements. Booleans are written as 1 or 0. An IdentityCollection gives each object a key, so an
 * object met again is written as its key alone. Replies are passed to WiwoReply$$Parcelable with
 * the same collection, so objects shared between a post and its replies stay shared after reading.
 */
package com.bratedex.model.wiwo.post;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratedex.model.wiwo.replies.WiwoReply;
import com.bratedex.model.wiwo.replies.WiwoReply$$Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Wiwo$$Parcelable implements Parcelable, ParcelWrapper<Wiwo> {
    private Wiwo wiwo;

    /**
     * Android looks up this CREATOR field to rebuild the wrapper. Each rebuild starts a new
     * IdentityCollection, so keys only mean something within one parcel.
     */
    public static final Parcelable.Creator<Wiwo$$Parcelable> CREATOR = new Parcelable.Creator<Wiwo$$Parcelable>() {
        @SuppressWarnings("all")
        public Wiwo$$Parcelable createFromParcel(Parcel in) {
            return new Wiwo$$Parcelable(Wiwo$$Parcelable.read(in, new IdentityCollection()));
        }

        public Wiwo$$Parcelable[] newArray(int size) {
            return new Wiwo$$Parcelable[size];
        }
    };

    public Wiwo$$Parcelable(Wiwo wiwo) {
        this.wiwo = wiwo;
    }

    @SuppressWarnings("all")
    public int describeContents() {
        return 0;
    }

    @SuppressWarnings("all")
    public void writeToParcel(Parcel parcel, int flags) {
        // A new identity collection for each top-level write; nested reply writes reuse it.
        write(wiwo, parcel, flags, new IdentityCollection());
    }

    @SuppressWarnings("unchecked")
    public static void write(Wiwo wiwo, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(wiwo);
        // an instance already written is stored only by its key
        if (identity != -1) {
            parcel.writeInt(identity);
        }
        else {
            // put registers the object and returns its new key. The key is written first so that
            // read can find it before any field.
            parcel.writeInt(identityMap.put(wiwo));
            parcel.writeString(wiwo.date);
            // A nullable Integer is written as -1 alone for null, or as 1 followed by the value.
            // read treats any flag below 0 as null.
            if (wiwo.wordcount == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(wiwo.wordcount);
            }
            parcel.writeString(wiwo.target_language);
            // read treats only 1 as true, so the order of these boolean ints must match read
            // exactly.
            parcel.writeInt(wiwo.isUpdated ? 1 : 0);
            parcel.writeString(wiwo.from_platform);
            if (wiwo.disc_spec_id == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(wiwo.disc_spec_id);
            }
            if (wiwo.loc_lat == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeDouble(wiwo.loc_lat);
            }
            parcel.writeString(wiwo.source);
            parcel.writeString(wiwo.discipline);
            if (wiwo.loc_lng == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeDouble(wiwo.loc_lng);
            }
            parcel.writeInt(wiwo.isCert ? 1 : 0);
            parcel.writeString(wiwo.cat_tool);
            // A null list is written as -1, and an empty list as size 0, so the two stay distinct
            // after reading.
            if (wiwo.terms == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(wiwo.terms.size());
                for (java.lang.String term: wiwo.terms) {
                    parcel.writeString(term);
                }
            }
            parcel.writeString(wiwo.imageUrl);
            parcel.writeString(wiwo.locationStr);
            // id is a primitive int, so it needs no null flag.
            parcel.writeInt(wiwo.id);
            parcel.writeString(wiwo.profileImageUrl);
            parcel.writeInt(wiwo.isPro ? 1 : 0);
            parcel.writeString(wiwo.representative_terms);
            parcel.writeString(wiwo.author);
            parcel.writeString(wiwo.source_language);
            if (wiwo.disc_gen_id == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(wiwo.disc_gen_id);
            }
            parcel.writeString(wiwo.busy_meter);
            parcel.writeString(wiwo.message);
            if (wiwo.percent_complete == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(1);
                parcel.writeInt(wiwo.percent_complete);
            }
            parcel.writeInt(wiwo.isHidden ? 1 : 0);
            // Each reply is written through WiwoReply$$Parcelable with the same identityMap. A
            // reply already written in this parcel takes up only its key.
            if (wiwo.replies == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(wiwo.replies.size());
                for (WiwoReply reply: wiwo.replies) {
                    WiwoReply$$Parcelable.write(reply, parcel, flags, identityMap);
                }
            }
            parcel.writeInt(wiwo.isMine ? 1 : 0);
            parcel.writeInt(wiwo.show_location ? 1 : 0);
            parcel.writeInt(wiwo.isReply ? 1 : 0);
        }
    }

    @SuppressWarnings("all")
    public Wiwo getParcel() {
        return wiwo;
    }

    @SuppressWarnings("unchecked")
    public static Wiwo read(Parcel parcel, IdentityCollection identityMap) {
        // The first int is the key that write wrote for this object.
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // An id that is reserved but not yet filled cannot be resolved to an object, so
            // reading stops with an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key already filled returns the object read earlier, so repeated references come
            // back as one instance.
            return ((Wiwo) identityMap.get(id));
        }
        // Registers the still-empty Wiwo under a reserved key before any field is read. At the end
        // it is also stored under the key read from the parcel.
        int key = identityMap.reserve();
        Wiwo wiwo = new Wiwo();
        identityMap.put(key, wiwo);
        wiwo.date = parcel.readString();
        int wordcountFlag = parcel.readInt();
        // The flag is read first. The value int is consumed only when the flag is not negative,
        // which keeps later reads aligned.
        wiwo.wordcount = wordcountFlag < 0 ? null : parcel.readInt();
        wiwo.target_language = parcel.readString();
        wiwo.isUpdated = parcel.readInt() == 1;
        wiwo.from_platform = parcel.readString();
        int discSpecIdFlag = parcel.readInt();
        wiwo.disc_spec_id = discSpecIdFlag < 0 ? null : parcel.readInt();
        int locLatFlag = parcel.readInt();
        wiwo.loc_lat = locLatFlag < 0 ? null : parcel.readDouble();
        wiwo.source = parcel.readString();
        wiwo.discipline = parcel.readString();
        int locLngFlag = parcel.readInt();
        wiwo.loc_lng = locLngFlag < 0 ? null : parcel.readDouble();
        wiwo.isCert = parcel.readInt() == 1;
        wiwo.cat_tool = parcel.readString();
        // A size of -1 restores a null list, and 0 gives an empty list.
        int termsSize = parcel.readInt();
        java.util.ArrayList<java.lang.String> terms;
        if (termsSize < 0) {
            terms = null;
        } else {
            terms = new java.util.ArrayList<java.lang.String>(termsSize);
            for (int i = 0; i < termsSize; i++) {
                java.lang.String term;
                term = parcel.readString();
                terms.add(term);
            }
        }
        wiwo.terms = terms;
        wiwo.imageUrl = parcel.readString();
        wiwo.locationStr = parcel.readString();
        wiwo.id = parcel.readInt();
        wiwo.profileImageUrl = parcel.readString();
        wiwo.isPro = parcel.readInt() == 1;
        wiwo.representative_terms = parcel.readString();
        wiwo.author = parcel.readString();
        wiwo.source_language = parcel.readString();
        int discGenIdFlag = parcel.readInt();
        wiwo.disc_gen_id = discGenIdFlag < 0 ? null : parcel.readInt();
        wiwo.busy_meter = parcel.readString();
        wiwo.message = parcel.readString();
        int percentCompleteFlag = parcel.readInt();
        wiwo.percent_complete = percentCompleteFlag < 0 ? null : parcel.readInt();
        wiwo.isHidden = parcel.readInt() == 1;
        int repliesSize = parcel.readInt();
        java.util.ArrayList<WiwoReply> replies;
        if (repliesSize < 0) {
            replies = null;
        } else {
            replies = new java.util.ArrayList<WiwoReply>(repliesSize);
            for (int i = 0; i < repliesSize; i++) {
                WiwoReply reply;
                // Replies are read with the same identityMap, so a reply seen earlier in this
                // parcel resolves to the same object.
                reply = WiwoReply$$Parcelable.read(parcel, identityMap);
                replies.add(reply);
            }
        }
        wiwo.replies = replies;
        wiwo.isMine = parcel.readInt() == 1;
        wiwo.show_location = parcel.readInt() == 1;
        wiwo.isReply = parcel.readInt() == 1;
        // Stores the finished object under the key from the parcel, so later references within the
        // same parcel resolve to it.
        identityMap.put(id, wiwo);
        return wiwo;
    }
}
