/*
 * Moves a Meta through an Android Parcel as an identity key followed by its quote eligibility,
 * handled by QuoteEligibility$$Parcelable with the same IdentityCollection. quote_email and
 * discard are not part of the stream, so they stay null after reading. writeToParcel and CREATOR
 * start a fresh table, while JobsPosting$$Parcelable calls write and read directly with its own.
 */
package com.bratedex.model.job;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Meta$$Parcelable
    implements Parcelable, ParcelWrapper<Meta>
{

    public static final Parcelable.Creator<Meta$$Parcelable> CREATOR = new Parcelable.Creator<Meta$$Parcelable>() {


        public Meta$$Parcelable createFromParcel(Parcel in) {
            return new Meta$$Parcelable(Meta$$Parcelable.read(in, (IdentityCollection) new IdentityCollection()));
        }

        public Meta$$Parcelable[] newArray(int size) {
            return new Meta$$Parcelable[size] ;
        }

    }
    ;
    private Meta meta$$0;

    public Meta$$Parcelable(Meta meta$$0) {
        this.meta$$0 = meta$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        Meta$$Parcelable.write(meta$$0, parcel$$0, flags, (IdentityCollection) new IdentityCollection());
    }

    public static void write(Meta meta$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // A getKey result of -1 marks an unseen instance, which gets a new key and its
        // eligibility. A repeat writes just its key.
        int identityHash$$0 = identity$$0.getKey(meta$$1);
        if (identityHash$$0 == -1) {
            parcel$$1 .writeInt(identity$$0 .put(meta$$1));
            QuoteEligibility$$Parcelable.write(meta$$1 .getQuoteEligibility(), parcel$$1 , flags, identity$$0);
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public Meta getParcel() {
        return meta$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static Meta read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // A known key returns the earlier instance, unless it is still reserved, which signals an
        // instance loop.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Meta) identity$$1 .get(identityHash$$1));
        }
        int reservation$$0 = identity$$1 .reserve();
        Meta meta$$2 = new Meta();
        // The Meta is registered before the nested eligibility is read, so back-references resolve
        // to this object.
        identity$$1 .put(reservation$$0, meta$$2);
        meta$$2 .setQuoteEligibility(QuoteEligibility$$Parcelable.read(parcel$$2, identity$$1));
        identity$$1 .put(identityHash$$1, meta$$2);
        return meta$$2;
    }

}
