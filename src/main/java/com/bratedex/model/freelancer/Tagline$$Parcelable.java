/*
 * Wraps a Tagline as an Android Parcelable through the Parceler runtime, writing its lang and
 * value strings in that order. Each instance gets an integer key from an IdentityCollection, and
 * that key is written ahead of its data. Repeated references to one object are therefore written
 * once and come back as one shared instance. writeToParcel and CREATOR each begin with an empty
 * collection, so keys only have meaning within one parcel operation.
 */
package com.bratedex.model.freelancer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Tagline$$Parcelable implements Parcelable, ParcelWrapper<Tagline> {
    private Tagline tagline$$0;

    public Tagline$$Parcelable(Tagline tagline) {
        this.tagline$$0 = tagline;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.tagline$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance emits just its key. A new one emits the key from put, then lang, then
     * value. Example: writing one tagline twice with the same collection gives key, lang, value,
     * key.
     */
    public static void write(Tagline tagline, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(tagline);
        if(key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(tagline));
            parcel.writeString(tagline.lang);
            parcel.writeString(tagline.value);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Tagline getParcel() {
        return this.tagline$$0;
    }

    public static Tagline read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An already known identity is either returned from the cache or signals a cycle
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (Tagline)identityMap.get(identity);
            }
        } else {
            // Reserving a slot before reading fields marks this instance as under construction,
            // which is what isReserved checks to detect loops. Once filled, the instance is
            // registered under the identity from the parcel.
            int reservation = identityMap.reserve();
            Tagline tagline = new Tagline();
            identityMap.put(reservation, tagline);
            // lang is read before value to match the write order; swapping either side would swap
            // the two strings.
            tagline.lang = parcel.readString();
            tagline.value = parcel.readString();
            identityMap.put(identity, tagline);
            return tagline;
        }
    }

    public static final Creator<Tagline$$Parcelable> CREATOR = new Creator() {
        public Tagline$$Parcelable createFromParcel(Parcel parcel) {
            return new Tagline$$Parcelable(Tagline$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public Tagline$$Parcelable[] newArray(int size) {
            return new Tagline$$Parcelable[size];
        }
    };
}
