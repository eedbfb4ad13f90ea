/*
 * Carries a Rate through Android Parcels. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand off to the static write and read. Those two can also be called with
 * a collection shared across a larger object graph, so a Rate reached twice is written in full
 * once and then only as its key. read has to consume values in exactly the order write produces
 * them.
 */
package com.bratedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for Rate. The parcel carries amount, currency and unit, in that order.
 */
public class Rate$$Parcelable
    implements Parcelable, ParcelWrapper<Rate>
{

    /**
     * Android calls createFromParcel to rebuild the wrapper; each call starts a new identity
     * collection, so no keys carry over from other parcels.
     */
    public static final Parcelable.Creator<Rate$$Parcelable> CREATOR = new Parcelable.Creator<Rate$$Parcelable>() {


        public Rate$$Parcelable createFromParcel(Parcel in) {
            return new Rate$$Parcelable(Rate$$Parcelable.read(in, new IdentityCollection()));
        }

        public Rate$$Parcelable[] newArray(int size) {
            return new Rate$$Parcelable[size] ;
        }

    }
    ;
    private Rate rate$$0;

    public Rate$$Parcelable(Rate rate$$0) {
        this.rate$$0 = rate$$0;
    }

    /**
     * A new collection per write means the keys in this parcel start fresh.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        Rate$$Parcelable.write(rate$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Rate rate$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // -1 means this Rate has not been written yet. Otherwise only its existing key goes out.
        int identityHash$$0 = identity$$0.getKey(rate$$1);
        if (identityHash$$0 == -1) {
            // put assigns the Rate a new key, written first so read can register the rebuilt
            // object under the same key.
            parcel$$1 .writeInt(identity$$0 .put(rate$$1));
            // A null amount is written as -1; otherwise 1 followed by the value.
            if (rate$$1 .amount == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeDouble(rate$$1 .amount);
            }
            // writeString carries null itself, so currency and unit need no presence flag, unlike
            // amount.
            parcel$$1 .writeString(rate$$1 .currency);
            parcel$$1 .writeString(rate$$1 .unit);
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public Rate getParcel() {
        return rate$$0;
    }

    public int describeContents() {
        // The parcel holds no file descriptors.
        return  0;
    }

    /**
     * Reads in write order: key, amount flag, amount when present, currency, unit.
     */
    public static Rate read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // A known key returns the instance already built. If that key is only reserved, its Rate
        // is still being read, which means a loop, so reading stops with an exception.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Rate) identity$$1 .get(identityHash$$1));
        }
        // The new Rate is registered under a reservation before its fields are read, which is what
        // lets the loop check above see it.
        int reservation$$0 = identity$$1 .reserve();
        Rate rate$$2 = new Rate();
        identity$$1 .put(reservation$$0, rate$$2);
        Double amount$$0;
        // The flag decides the amount: -1 gives null, while 1 is followed by the double, e.g. 1
        // then 0.1 restores amount 0.1.
        if (parcel$$2 .readInt() < 0) {
            amount$$0 = null;
        } else {
            amount$$0 = parcel$$2 .readDouble();
        }
        rate$$2 .amount = amount$$0;
        rate$$2 .currency = parcel$$2 .readString();
        rate$$2 .unit = parcel$$2 .readString();
        // Registers the Rate under the key from the parcel, so later references to that key return
        // this object.
        identity$$1 .put(identityHash$$1, rate$$2);
        return rate$$2;
    }

}
