/*
 * Moves a QuoteNote through an Android Parcel by writing an identity key and then its three
 * strings. The order is date, author, title. read must consume the strings in that same order.
 * JobQuoteItem$$Parcelable calls the static write and read with its own identity map, so a note
 * shared within one record is written once and restored as one instance.
 */
package com.bratedex.model.quote;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class QuoteNote$$Parcelable
    implements Parcelable, ParcelWrapper<QuoteNote>
{

    /**
     * Android finds this static CREATOR to rebuild the wrapper from a Parcel.
     */
    private QuoteNote quoteNote$$0;    public static final android.os.Parcelable.Creator<QuoteNote$$Parcelable> CREATOR = new android.os.Parcelable.Creator<QuoteNote$$Parcelable>() {


        @Override
        public QuoteNote$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // A standalone read starts its own identity map; nested reads share the caller's map
            // instead.
            return new QuoteNote$$Parcelable(QuoteNote$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public QuoteNote$$Parcelable[] newArray(int size) {
            return new QuoteNote$$Parcelable[size] ;
        }
    };
    public QuoteNote$$Parcelable(QuoteNote quoteNote$$2) {
        quoteNote$$0 = quoteNote$$2;
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh map is created here because this write is the top-level entry point.
        write(quoteNote$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(QuoteNote quoteNote$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // -1 means the note has not yet been written with this map; otherwise only its key is
        // emitted.
        int identity = identityMap$$0 .getKey( quoteNote$$1);
        if ((identity )!=( (-1))) {
            parcel$$0 .writeInt(identity);
        }  else {
            // The key is written before the fields, and read expects exactly this layout.
            parcel$$0 .writeInt(identityMap$$0 .put(quoteNote$$1));
            parcel$$0 .writeString(quoteNote$$1 .date);
            // Author is written before title, although the fields are declared the other way
            // round; read follows the same order.
            parcel$$0 .writeString(quoteNote$$1 .author);
            parcel$$0 .writeString(quoteNote$$1 .title);
        }
    }

    @Override
    public QuoteNote getParcel() {
        return quoteNote$$0;
    }

    /**
     * A repeated key returns the already built note; a new key builds one from the next three
     * strings.
     */
    public static QuoteNote read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        QuoteNote quoteNote$$3;
        int identity$$0 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A key still reserved means its note is unfinished, so ParcelerRuntimeException ends
            // the read.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            quoteNote$$3 = (QuoteNote) identityMap$$1 .get(identity$$0);
        }  else {
            // The slot is reserved and filled with the blank note before its strings are read.
            int i = identityMap$$1 .reserve();
            QuoteNote quoteNote$$4 = new QuoteNote();
            identityMap$$1 .put( i, quoteNote$$4);
            quoteNote$$4 .date = parcel$$2 .readString();
            quoteNote$$4 .author = parcel$$2 .readString();
            quoteNote$$4 .title = parcel$$2 .readString();
            quoteNote$$3 = quoteNote$$4;
            // The finished note is stored under the key read from the parcel, so later references
            // to that key return it.
            identityMap$$1 .put(identity$$0, quoteNote$$3);
        }
        return quoteNote$$3;
    }

}
