/*
 * Moves a LanguagePair through an Android Parcel. writeToParcel and CREATOR each start a fresh
 * IdentityCollection and hand it to the static write and read. Those methods can also be called
 * with a shared collection, so one instance referenced twice is written once and rebuilt as a
 * single object. The writer emits an int key and, only the first time it sees the instance, the
 * two strings; the reader must consume them in that same order.
 */
package com.bratedex.model.freelancer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for LanguagePair. The parcel carries pairCode then pairName.
 */
public class LanguagePair$$Parcelable
    implements Parcelable, ParcelWrapper<LanguagePair>
{

    public static final Parcelable.Creator<LanguagePair$$Parcelable> CREATOR = new Parcelable.Creator<LanguagePair$$Parcelable>() {


        public LanguagePair$$Parcelable createFromParcel(Parcel in) {
            return new LanguagePair$$Parcelable(LanguagePair$$Parcelable.read(in, new IdentityCollection()));
        }

        public LanguagePair$$Parcelable[] newArray(int size) {
            return new LanguagePair$$Parcelable[size] ;
        }

    }
    ;
    private LanguagePair languagePair$$0;

    public LanguagePair$$Parcelable(LanguagePair languagePair$$0) {
        this.languagePair$$0 = languagePair$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        LanguagePair$$Parcelable.write(languagePair$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(LanguagePair languagePair$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // -1 means this pair has not been written yet. Otherwise only its existing key goes out.
        int identityHash$$0 = identity$$0.getKey(languagePair$$1);
        if (identityHash$$0 == -1) {
            // put assigns the key, and it goes out before the strings: for pair "eng_fra" the
            // parcel holds key k, then "eng_fra", then its name.
            parcel$$1 .writeInt(identity$$0 .put(languagePair$$1));
            parcel$$1 .writeString(languagePair$$1 .getPairCode());
            parcel$$1 .writeString(languagePair$$1 .getPairName());
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public LanguagePair getParcel() {
        return languagePair$$0;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Mirrors write: it reads the int key first, then reads the strings only if identity$$1 has
     * not seen this key before.
     */
    public static LanguagePair read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((LanguagePair) identity$$1 .get(identityHash$$1));
        }
        int reservation$$0 = identity$$1 .reserve();
        LanguagePair languagePair$$2 = new LanguagePair();
        identity$$1 .put(reservation$$0, languagePair$$2);
        languagePair$$2 .setPairCode(parcel$$2 .readString());
        languagePair$$2 .setPairName(parcel$$2 .readString());
        // Registering the object under the parcel's own key lets any later back-reference carrying
        // that key return this same object from the branch above.
        identity$$1 .put(identityHash$$1, languagePair$$2);
        return languagePair$$2;
    }

}
