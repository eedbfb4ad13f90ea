/*
 * Packs a LwaSummary into an Android Parcel and rebuilds it through its getters and setters, in
 * one fixed field order. The nested Links goes through Links$$Parcelable with the same
 * IdentityCollection. writeToParcel and CREATOR.createFromParcel each start a fresh collection,
 * while the static write and read can be called by other wrappers with a shared one. Every
 * LwaSummary is preceded by an int key, so an instance reached twice is written once and read back
 * as a single object.
 */
package com.bratedex.model.bluedboard;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratedex.model.common.Links$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class LwaSummary$$Parcelable
    implements Parcelable, ParcelWrapper<LwaSummary>
{

    private LwaSummary lwaSummary$$0;
    public static final android.os.Parcelable.Creator<LwaSummary$$Parcelable> CREATOR = new Creator<LwaSummary$$Parcelable>() {


        public LwaSummary$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level read gets a new IdentityCollection, and writeToParcel does the same for writes.
            return new LwaSummary$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public LwaSummary$$Parcelable[] newArray(int size) {
            return new LwaSummary$$Parcelable[size] ;
        }

    }
    ;

    public LwaSummary$$Parcelable(LwaSummary lwaSummary$$3) {
        lwaSummary$$0 = lwaSummary$$3;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(lwaSummary$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(LwaSummary lwaSummary$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        // getKey returns -1 for an object not yet written; for any other value only the key is
        // written, and read then returns the earlier instance.
        int identity$$1 = identityMap$$1 .getKey(lwaSummary$$2);
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            parcel$$3 .writeInt(identityMap$$1 .put(lwaSummary$$2));
            // Boxed numbers use a marker int: -1 for null, or 1 followed by the value. A null
            // overallLwaAvg writes just -1, while a value of 4.5 writes 1 and then 4.5.
            if ((lwaSummary$$2 .getOverallLwaAvg()) == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeDouble(lwaSummary$$2 .getOverallLwaAvg());
            }
            // writeString carries null by itself, so strings need no marker.
            parcel$$3 .writeString(lwaSummary$$2 .getCountry());
            if ((lwaSummary$$2 .getOverallLwaNumEntries()) == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(lwaSummary$$2 .getOverallLwaNumEntries());
            }
            if ((lwaSummary$$2 .get12moLwaAvg()) == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeDouble(lwaSummary$$2 .get12moLwaAvg());
            }
            parcel$$3 .writeString(lwaSummary$$2 .getWebUrl());
            if ((lwaSummary$$2 .get12moLwaNumEntries()) == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(lwaSummary$$2 .get12moLwaNumEntries());
            }
            parcel$$3 .writeString(lwaSummary$$2 .getName());
            // Links goes through its own write with the same identity collection, so a Links
            // instance shared between summaries is written only once.
            com.bratedex.model.common.Links$$Parcelable.write(lwaSummary$$2 .getLinks(), parcel$$3, flags, identityMap$$1);
            if ((lwaSummary$$2 .getId()) == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(lwaSummary$$2 .getId());
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public LwaSummary getParcel() {
        return lwaSummary$$0;
    }

    public static LwaSummary read(Parcel parcel$$7, IdentityCollection identityMap$$2) {
        int identity$$3 = parcel$$7 .readInt();
        // A reserved key means that object is still being built further up the read, so the loop
        // is reported instead of returning a half-filled instance.
        if(identityMap$$2 .containsKey(identity$$3)) {
            if(identityMap$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((LwaSummary) identityMap$$2 .get(identity$$3));
        }
        LwaSummary lwaSummary$$1 = new LwaSummary();
        // The empty object is registered before any field is read; once it is filled, it is also
        // stored under the key from the parcel.
        int key$$3 = identityMap$$2 .reserve();
        identityMap$$2 .put(key$$3, lwaSummary$$1);
        // Each line reads the marker first and reads the value only if the marker is not negative.
        // This order must match write exactly, or every later field is read from the wrong bytes.
        lwaSummary$$1 .setOverallLwaAvg(((parcel$$7 .readInt()) < 0)? null : parcel$$7 .readDouble());
        lwaSummary$$1 .setCountry(parcel$$7 .readString());
        lwaSummary$$1 .setOverallLwaNumEntries(((parcel$$7 .readInt()) < 0)? null : parcel$$7 .readInt());
        lwaSummary$$1 .set12moLwaAvg(((parcel$$7 .readInt()) < 0)? null : parcel$$7 .readDouble());
        lwaSummary$$1 .setWebUrl(parcel$$7 .readString());
        lwaSummary$$1 .set12moLwaNumEntries(((parcel$$7 .readInt()) < 0)? null : parcel$$7 .readInt());
        lwaSummary$$1 .setName(parcel$$7 .readString());
        lwaSummary$$1 .setLinks(com.bratedex.model.common.Links$$Parcelable.read(parcel$$7, identityMap$$2));
        lwaSummary$$1 .setId(((parcel$$7 .readInt()) < 0)? null : parcel$$7 .readInt());
        identityMap$$2 .put(identity$$3, lwaSummary$$1);
        return lwaSummary$$1;
    }

}
