/*
 * Parceler wrapper that flattens an Attendee into an Android Parcel and rebuilds it. write and
 * read must handle the same non-transient fields in the same order: eid, siteAvatar, proposer,
 * siteName, siteCountry, uuid, powwow_id, confirmed_attendance, organizer, host,
 * status_attendance, photographer and powwow_note. An IdentityCollection maps each instance to an
 * integer key, so an instance met again is written and read as that key alone. Transient fields
 * are not in the stream and come back as null, false or 0.
 */
package com.bratedex.model.powwow;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Attendee$$Parcelable implements Parcelable, ParcelWrapper<Attendee> {
    /**
     * Android calls createFromParcel with a new, empty IdentityCollection, so each unparcel call
     * resolves keys only within its own stream.
     */
    public static final Creator<Attendee$$Parcelable> CREATOR = new Creator<Attendee$$Parcelable>() {
        public Attendee$$Parcelable createFromParcel(Parcel parcel) {
            return new Attendee$$Parcelable(Attendee$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Attendee$$Parcelable[] newArray(int size) {
            return new Attendee$$Parcelable[size];
        }
    };
    /**
     * The wrapped Attendee; getParcel returns this same reference, not a copy.
     */
    private Attendee attendee;

    public Attendee$$Parcelable(Attendee attendee) {
        this.attendee = attendee;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        // A new IdentityCollection per call means keys written here refer only to objects in this
        // one parcel.
        write(this.attendee, parcel, flags, new IdentityCollection());
    }

    // an instance already written is stored only as its identity key;
    // nullable fields get a -1 marker or 1 followed by the value
    public static void write(Attendee attendee, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(attendee);
        if (identity != -1) {
            parcel.writeInt(identity);
            return;
        }
        parcel.writeInt(identityMap.put(attendee));
        // Worked example: eid 42 writes 1 then 42, and a null eid writes only -1. Boolean fields
        // write 1 then 1 for true or 0 for false.
        if (attendee.eid == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(attendee.eid.intValue());
        }
        // Strings have no marker because Parcel.writeString and readString carry null themselves.
        parcel.writeString(attendee.siteAvatar);
        if (attendee.proposer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(attendee.proposer.booleanValue() ? 1 : 0);
        }
        parcel.writeString(attendee.siteName);
        parcel.writeString(attendee.siteCountry);
        parcel.writeString(attendee.uuid);
        if (attendee.powwow_id == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(attendee.powwow_id.intValue());
        }
        if (attendee.confirmed_attendance == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(attendee.confirmed_attendance.booleanValue() ? 1 : 0);
        }
        if (attendee.organizer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(attendee.organizer.booleanValue() ? 1 : 0);
        }
        if (attendee.host == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(attendee.host.booleanValue() ? 1 : 0);
        }
        parcel.writeString(attendee.status_attendance);
        if (attendee.photographer == null) {
            parcel.writeInt(-1);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(attendee.photographer.booleanValue() ? 1 : 0);
        }
        parcel.writeString(attendee.powwow_note);
    }

    public Attendee getParcel() {
        return this.attendee;
    }

    /**
     * Reads the identity key first: a key already known returns the earlier instance, while a new
     * key leads to reading the full field list.
     */
    public static Attendee read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // A key that is reserved but not yet filled means the object is still being built
            // further up the call chain, so reading cannot go on.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Attendee) identityMap.get(identity);
        }
        // The new object is stored under a reserved key before its fields are read, so the
        // instance is registered while its fields are still being filled.
        int key = identityMap.reserve();
        Attendee attendee = new Attendee();
        identityMap.put(key, attendee);
        // The first readInt is the marker; only when it is not negative is the second readInt
        // taken as the value. For example, -1 gives null and consumes one int, while 1, 42 gives
        // 42.
        attendee.eid = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        attendee.siteAvatar = parcel.readString();
        // Booleans come back true only for a stored 1; any other stored value gives false.
        attendee.proposer = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        attendee.siteName = parcel.readString();
        attendee.siteCountry = parcel.readString();
        attendee.uuid = parcel.readString();
        attendee.powwow_id = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
        attendee.confirmed_attendance = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        attendee.organizer = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        attendee.host = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        attendee.status_attendance = parcel.readString();
        attendee.photographer = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
        attendee.powwow_note = parcel.readString();
        // Also maps the key read from the stream to the finished instance, so a later reference to
        // that key in the same parcel returns this object.
        identityMap.put(identity, attendee);
        return attendee;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
