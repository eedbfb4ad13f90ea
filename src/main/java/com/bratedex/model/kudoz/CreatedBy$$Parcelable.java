/*
 * Converts a CreatedBy to and from an Android Parcel for the Parceler library. write and read are
 * static and take the IdentityCollection from the caller, while the instance methods and CREATOR
 * supply a new one for each top-level parcel. write puts user then name, and read consumes them in
 * that order, so changing one side alone shifts every string.
 */
package com.bratedex.model.kudoz;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for CreatedBy. The parcel carries user then name.
 */
public class CreatedBy$$Parcelable
    implements Parcelable, ParcelWrapper<CreatedBy>
{

    /**
     * Android looks this field up by name to recreate the wrapper; createFromParcel returns the
     * wrapper, and getParcel gives back the rebuilt CreatedBy.
     */
    public static final Parcelable.Creator<CreatedBy$$Parcelable> CREATOR = new Parcelable.Creator<CreatedBy$$Parcelable>() {


        public CreatedBy$$Parcelable createFromParcel(Parcel in) {
            return new CreatedBy$$Parcelable(CreatedBy$$Parcelable.read(in, new IdentityCollection()));
        }

        public CreatedBy$$Parcelable[] newArray(int size) {
            return new CreatedBy$$Parcelable[size] ;
        }

    }
    ;
    private CreatedBy createdBy$$0;

    public CreatedBy$$Parcelable(CreatedBy createdBy$$0) {
        this.createdBy$$0 = createdBy$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        CreatedBy$$Parcelable.write(createdBy$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CreatedBy createdBy$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // -1 means this CreatedBy has not been written yet. Otherwise only its existing key goes out.
        int identityHash$$0 = identity$$0.getKey(createdBy$$1);
        if (identityHash$$0 == -1) {
            parcel$$1 .writeInt(identity$$0 .put(createdBy$$1));
            parcel$$1 .writeString(createdBy$$1 .getUser());
            parcel$$1 .writeString(createdBy$$1 .getName());
        } else {
            // Writing an already written CreatedBy again costs one int, and read turns that int
            // back into the shared instance.
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public CreatedBy getParcel() {
        return createdBy$$0;
    }

    /**
     * No file descriptors are written, so the content flags are 0.
     */
    public int describeContents() {
        return  0;
    }

    public static CreatedBy read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // A known key returns the object already built for it without reading any strings, which
        // matches the key-only output of write's else branch.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CreatedBy) identity$$1 .get(identityHash$$1));
        }
        // The slot is reserved before the fields are read, so a cycle back to this CreatedBy throws
        // ParcelerRuntimeException.
        int reservation$$0 = identity$$1 .reserve();
        CreatedBy createdBy$$2 = new CreatedBy();
        identity$$1 .put(reservation$$0, createdBy$$2);
        createdBy$$2 .setUser(parcel$$2 .readString());
        createdBy$$2 .setName(parcel$$2 .readString());
        identity$$1 .put(identityHash$$1, createdBy$$2);
        return createdBy$$2;
    }

}
