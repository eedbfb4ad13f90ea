/*
 * Moves a JobsPosting through an Android Parcel by writing an identity key and then delegating its
 * meta to Meta$$Parcelable. Meta$$Parcelable in turn hands off to QuoteEligibility$$Parcelable
 * with the same identity table. Only the meta graph goes into the stream, so a restored posting
 * returns null from getJobData(). writeToParcel and CREATOR each create a fresh
 * IdentityCollection, and read mirrors write's order.
 */
package com.bratedex.model.job;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JobsPosting$$Parcelable
    implements Parcelable, ParcelWrapper<JobsPosting>
{

    private JobsPosting jobsPosting$$0;
    public static final Parcelable.Creator<JobsPosting$$Parcelable> CREATOR = new Parcelable.Creator<JobsPosting$$Parcelable>() {


        public JobsPosting$$Parcelable createFromParcel(Parcel in) {
            return new JobsPosting$$Parcelable(JobsPosting$$Parcelable.read(in, (IdentityCollection) new IdentityCollection()));
        }

        public JobsPosting$$Parcelable[] newArray(int size) {
            return new JobsPosting$$Parcelable[size] ;
        }

    }
    ;

    public JobsPosting$$Parcelable(JobsPosting jobsPosting$$0) {
        this.jobsPosting$$0 = jobsPosting$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        JobsPosting$$Parcelable.write(jobsPosting$$0, parcel$$0, flags, (IdentityCollection) new IdentityCollection());
    }

    /**
     * An instance already in the table is written as its key alone. A new one gets a fresh key
     * followed by its meta.
     */
    public static void write(JobsPosting jobsPosting$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identityHash$$0 = identity$$0.getKey(jobsPosting$$1);
        if (identityHash$$0 == -1) {
            parcel$$1 .writeInt(identity$$0 .put(jobsPosting$$1));
            Meta$$Parcelable.write(jobsPosting$$1 .getMeta(), parcel$$1 , flags, identity$$0);
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public JobsPosting getParcel() {
        return jobsPosting$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static JobsPosting read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // A back-reference returns the instance built earlier. A key that is still reserved means
        // an unresolvable loop and aborts with ParcelerRuntimeException.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((JobsPosting) identity$$1 .get(identityHash$$1));
        }
        int reservation$$0 = identity$$1 .reserve();
        JobsPosting jobsPosting$$2 = new JobsPosting();
        // The posting is registered before meta is read, so nested reads that refer back to it get
        // this object.
        identity$$1 .put(reservation$$0, jobsPosting$$2);
        jobsPosting$$2 .setMeta(Meta$$Parcelable.read(parcel$$2, identity$$1));
        identity$$1 .put(identityHash$$1, jobsPosting$$2);
        return jobsPosting$$2;
    }

}
