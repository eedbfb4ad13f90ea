/*
 * Carries a QuoteEligibility through an Android Parcel via its getters and setters. After the
 * identity key come meetsRestrictions, messages and canQuote, in that order on both write and
 * read. Booleans use a null marker and lists a count, so null and empty stay distinct.
 * writeToParcel and CREATOR start a new IdentityCollection, and Meta$$Parcelable calls the static
 * write and read with its own table so a shared instance is stored once.
 */
package com.bratedex.model.job;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QuoteEligibility$$Parcelable
    implements Parcelable, ParcelWrapper<QuoteEligibility>
{

    private QuoteEligibility quoteEligibility$$0;
    public static final Parcelable.Creator<QuoteEligibility$$Parcelable> CREATOR = new Parcelable.Creator<QuoteEligibility$$Parcelable>() {


        public QuoteEligibility$$Parcelable createFromParcel(Parcel in) {
            return new QuoteEligibility$$Parcelable(QuoteEligibility$$Parcelable.read(in, (IdentityCollection) new IdentityCollection()));
        }

        public QuoteEligibility$$Parcelable[] newArray(int size) {
            return new QuoteEligibility$$Parcelable[size] ;
        }

    }
    ;

    public QuoteEligibility$$Parcelable(QuoteEligibility quoteEligibility$$0) {
        this.quoteEligibility$$0 = quoteEligibility$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        QuoteEligibility$$Parcelable.write(quoteEligibility$$0, parcel$$0, flags, (IdentityCollection) new IdentityCollection());
    }

    /**
     * An unseen instance receives a new key and its three values. An instance already written in
     * this parcel costs only its key.
     */
    public static void write(QuoteEligibility quoteEligibility$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identityHash$$0 = identity$$0.getKey(quoteEligibility$$1);
        if (identityHash$$0 == -1) {
            parcel$$1 .writeInt(identity$$0 .put(quoteEligibility$$1));
            // Null writes -1, true writes 1, 1, and false writes 1, 0.
            if (quoteEligibility$$1 .getMeetsRestrictions() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((quoteEligibility$$1 .getMeetsRestrictions())?1:0));
            }
            // Messages go as a count and then the strings, with -1 for null, so ["x"] becomes 1,
            // "x".
            if (quoteEligibility$$1 .getMessages() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(quoteEligibility$$1 .getMessages().size());
                for (String string : quoteEligibility$$1 .getMessages()) {
                     parcel$$1 .writeString(string);
                }
            }
            if (quoteEligibility$$1 .getCanQuote() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((quoteEligibility$$1 .getCanQuote())?1:0));
            }
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public QuoteEligibility getParcel() {
        return quoteEligibility$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static QuoteEligibility read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // A key seen earlier returns that instance. If the key is still a reservation, the graph
        // loops and reading throws.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((QuoteEligibility) identity$$1 .get(identityHash$$1));
        }
        int reservation$$0 = identity$$1 .reserve();
        QuoteEligibility quoteEligibility$$2 = new QuoteEligibility();
        // The empty object is registered before its values are read, so any nested reference back
        // to it resolves.
        identity$$1 .put(reservation$$0, quoteEligibility$$2);
        Boolean boolean$$0;
        // The first int separates null (negative) from present. Only then is the value int read,
        // with 1 meaning true.
        if (parcel$$2 .readInt() < 0) {
            boolean$$0 = null;
        } else {
            boolean$$0 = ((parcel$$2 .readInt() == 1)?true:false);
        }
        quoteEligibility$$2 .setMeetsRestrictions(boolean$$0);
        int int$$0 = parcel$$2 .readInt();
        ArrayList<String> list$$0;
        // A negative count restores null even though a new QuoteEligibility starts with an empty
        // list. So a null list written out comes back null, and an empty one comes back empty.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<String>(int$$0);
            for (int int$$0_$_$_$0 = 0; int$$0_$_$_$0 < int$$0; int$$0_$_$_$0++) {
                String element$$0;
                element$$0 = parcel$$2 .readString();
                list$$0 .add(element$$0);
            }
        }
        quoteEligibility$$2 .setMessages(list$$0);
        Boolean boolean$$1;
        if (parcel$$2 .readInt() < 0) {
            boolean$$1 = null;
        } else {
            boolean$$1 = ((parcel$$2 .readInt() == 1)?true:false);
        }
        quoteEligibility$$2 .setCanQuote(boolean$$1);
        // The object is stored under the key from the stream, so later references to that key
        // return this object.
        identity$$1 .put(identityHash$$1, quoteEligibility$$2);
        return quoteEligibility$$2;
    }

}
