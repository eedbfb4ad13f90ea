/*
 * Wraps a ProzMembership as an Android Parcelable through the Parceler runtime and carries only
 * its status field, so the other fields come back null after a round trip. Writing and reading
 * share an identity scheme: each instance gets an integer key in an IdentityCollection, and that
 * key is written before its data. As a result, an object met twice is written once and read back
 * as the same instance. writeToParcel and CREATOR each start from a fresh collection, so keys only
 * have meaning within one parcel.
 */
package com.bratedex.model.freelancer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProzMembership$$Parcelable implements Parcelable, ParcelWrapper<ProzMembership> {
    private ProzMembership prozMembership$$0;

    public ProzMembership$$Parcelable(ProzMembership membership) {
        this.prozMembership$$0 = membership;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        write(this.prozMembership$$0, parcel, flags, new IdentityCollection());
    }

    /**
     * If the instance already has a key, only that key is written. Otherwise put assigns a new
     * key, which is written followed by status. Example: the first write emits a new key and then
     * status, while a second write of the same object with the same collection emits just that
     * key.
     */
    public static void write(ProzMembership membership, Parcel parcel, int flags, IdentityCollection identityMap) {
        int key = identityMap.getKey(membership);
        if(key != -1) {
            parcel.writeInt(key);
        } else {
            parcel.writeInt(identityMap.put(membership));
            parcel.writeString(membership.status);
        }
    }

    public int describeContents() {
        return 0;
    }

    public ProzMembership getParcel() {
        return this.prozMembership$$0;
    }

    public static ProzMembership read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        // An already known identity is either returned from the cache or signals a cycle
        if(identityMap.containsKey(identity)) {
            if(identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (ProzMembership)identityMap.get(identity);
            }
        } else {
            // The slot is reserved before any field is read, so a reference back to this instance
            // during construction is caught as a loop. The finished object is then stored under
            // the identity read from the parcel, so later references to it resolve to this
            // instance.
            int reservation = identityMap.reserve();
            ProzMembership membership = new ProzMembership();
            identityMap.put(reservation, membership);
            // Fields must be read in the same order that write emitted them.
            membership.status = parcel.readString();
            identityMap.put(identity, membership);
            return membership;
        }
    }

    public static final Creator<ProzMembership$$Parcelable> CREATOR = new Creator() {
        public ProzMembership$$Parcelable createFromParcel(Parcel parcel) {
            return new ProzMembership$$Parcelable(ProzMembership$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public ProzMembership$$Parcelable[] newArray(int size) {
            return new ProzMembership$$Parcelable[size];
        }
    };
}
