/*
 * Parcels a GlossaryEntry by identity alone: write stores one int per entry, and read answers it
 * with either a new empty GlossaryEntry or the one already built under that key. The caller of the
 * static methods supplies the IdentityCollection, and writeToParcel and CREATOR each use a new
 * one, so instances are shared only within one collection.
 */
package com.bratedex.model.kudoz;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for GlossaryEntry. GlossaryEntry has no fields, so only its identity key
 * goes into the parcel.
 */
public class GlossaryEntry$$Parcelable
    implements Parcelable, ParcelWrapper<GlossaryEntry>
{

    public static final Parcelable.Creator<GlossaryEntry$$Parcelable> CREATOR = new Parcelable.Creator<GlossaryEntry$$Parcelable>() {


        // Each top-level unparcel gets its own collection, so entries from two separate parcels
        // never come back as the same object.
        public GlossaryEntry$$Parcelable createFromParcel(Parcel in) {
            return new GlossaryEntry$$Parcelable(GlossaryEntry$$Parcelable.read(in, new IdentityCollection()));
        }

        public GlossaryEntry$$Parcelable[] newArray(int size) {
            return new GlossaryEntry$$Parcelable[size] ;
        }

    }
    ;
    private GlossaryEntry glossaryEntry$$0;

    public GlossaryEntry$$Parcelable(GlossaryEntry glossaryEntry$$0) {
        this.glossaryEntry$$0 = glossaryEntry$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        GlossaryEntry$$Parcelable.write(glossaryEntry$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(GlossaryEntry glossaryEntry$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // -1 means this GlossaryEntry has not been written yet. Otherwise only its existing key goes out.
        int identityHash$$0 = identity$$0.getKey(glossaryEntry$$1);
        if (identityHash$$0 == -1) {
            // No fields follow the key; a field added to GlossaryEntry needs a matching write here
            // and a matching read below, in the same order.
            parcel$$1 .writeInt(identity$$0 .put(glossaryEntry$$1));
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public GlossaryEntry getParcel() {
        return glossaryEntry$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static GlossaryEntry read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // Both branches consume exactly one int, matching write.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((GlossaryEntry) identity$$1 .get(identityHash$$1));
        }
        // The slot is reserved before the fields are read, so a cycle back to this GlossaryEntry throws
        // ParcelerRuntimeException.
        int reservation$$0 = identity$$1 .reserve();
        GlossaryEntry glossaryEntry$$2 = new GlossaryEntry();
        identity$$1 .put(reservation$$0, glossaryEntry$$2);
        // With nothing to read, the entry is registered under the parcel's key right after the
        // reservation, so a later reference with that key returns this object.
        identity$$1 .put(identityHash$$1, glossaryEntry$$2);
        return glossaryEntry$$2;
    }

}
