/*
 * Carries a Links object and its next link through Android Parcels. Each object gets its own
 * identity key in one shared collection: the Links key comes first, then the Next's key and href.
 * write and read are static, so an enclosing wrapper can call them with its own collection. read
 * and readNext must consume values in the order write and writeNext produce them.
 */
package com.bratedex.model.common;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Links. The parcel carries the next link: its own identity key, then
 * its href.
 */
public class Links$$Parcelable
    implements Parcelable, ParcelWrapper<Links>
{

    /**
     * Android calls createFromParcel to rebuild the wrapper; each call starts a new identity
     * collection.
     */
    public static final Parcelable.Creator<Links$$Parcelable> CREATOR = new Parcelable.Creator<Links$$Parcelable>() {


        public Links$$Parcelable createFromParcel(Parcel in) {
            return new Links$$Parcelable(Links$$Parcelable.read(in, new IdentityCollection()));
        }

        public Links$$Parcelable[] newArray(int size) {
            return new Links$$Parcelable[size] ;
        }

    }
    ;
    private Links links$$0;

    public Links$$Parcelable(Links links$$0) {
        this.links$$0 = links$$0;
    }

    /**
     * A new collection per write means the keys in this parcel start fresh.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        Links$$Parcelable.write(links$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Links links$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // -1 means this Links has not been written yet. Otherwise only its existing key goes out.
        int identityHash$$0 = identity$$0.getKey(links$$1);
        if (identityHash$$0 == -1) {
            // The new key is written before the Next, so read sees the Links key first.
            parcel$$1 .writeInt(identity$$0 .put(links$$1));
            // The Next goes through the same identity collection, so a Next object reached twice
            // is written once.
            writeNext(links$$1 .getNext(), parcel$$1, flags, identity$$0);
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    /**
     * Writes a Next on its own key: a Next not yet written is followed by its href, and one
     * already written adds only its existing key.
     */
    private static void writeNext(Links.Next next$$1, Parcel parcel$$3, int flags, IdentityCollection identity$$2) {
        int identityHash$$2 = identity$$2.getKey(next$$1);
        if (identityHash$$2 == -1) {
            parcel$$3 .writeInt(identity$$2 .put(next$$1));
            // writeString carries a null href itself, which on read restores a link with no href,
            // the last-page case.
            parcel$$3 .writeString(next$$1 .getHref());
        } else {
            parcel$$3 .writeInt(identityHash$$2);
        }
    }

    public Links getParcel() {
        return links$$0;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Reads the Links key, then hands the rest to readNext in the order writeNext wrote it.
     */
    public static Links read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // A known key returns the instance already built; a key that is only reserved means a
        // loop, so reading stops with an exception.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Links) identity$$1 .get(identityHash$$1));
        }
        // The Links is registered under a reservation before its Next is read, which lets the loop
        // check find it.
        int reservation$$0 = identity$$1 .reserve();
        Links links$$2 = new Links();
        identity$$1 .put(reservation$$0, links$$2);
        // readNext consumes the Next's own key and href, right after the Links key.
        links$$2 .setNext(readNext(parcel$$2, identity$$1));
        identity$$1 .put(identityHash$$1, links$$2);
        return links$$2;
    }

    /**
     * Mirrors read for the nested Next, with the same reuse and loop checks against the shared
     * collection.
     */
    private static Links.Next readNext(Parcel parcel$$4, IdentityCollection identity$$3) {
        int identityHash$$3 = parcel$$4 .readInt();
        if (identity$$3 .containsKey(identityHash$$3)) {
            if (identity$$3 .isReserved(identityHash$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Links.Next) identity$$3 .get(identityHash$$3));
        }
        int reservation$$1 = identity$$3 .reserve();
        Links.Next next$$2 = new Links.Next();
        identity$$3 .put(reservation$$1, next$$2);
        // href is the only value a Next carries in the parcel.
        next$$2 .setHref(parcel$$4 .readString());
        // Registers the Next under the key from the parcel, so a later reference to that key
        // returns this object.
        identity$$3 .put(identityHash$$3, next$$2);
        return next$$2;
    }

}
