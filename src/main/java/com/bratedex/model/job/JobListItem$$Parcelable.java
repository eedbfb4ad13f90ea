/*
 * Carries a JobListItem across an Android Parcel by flattening its fields into a fixed sequence
 * and rebuilding a matching object from that sequence. writeToParcel and CREATOR each start a
 * fresh IdentityCollection, then call the static write or read. Both pass that same collection
 * down to JobDTO$$Parcelable for sourceJob, so an object reached twice is stored once and comes
 * back as one shared instance. read must consume values in exactly the order write produced them.
 */
package com.bratedex.model.job;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JobListItem$$Parcelable
    implements Parcelable, ParcelWrapper<JobListItem>
{

    private JobListItem jobListItem$$0;
    /**
     * Android calls this to rebuild the wrapper. Each call starts a new identity table, so keys
     * from one parcel never match objects from another.
     */
    public static final Parcelable.Creator<JobListItem$$Parcelable> CREATOR = new Parcelable.Creator<JobListItem$$Parcelable>() {


        public JobListItem$$Parcelable createFromParcel(Parcel in) {
            return new JobListItem$$Parcelable(JobListItem$$Parcelable.read(in, (IdentityCollection) new IdentityCollection()));
        }

        public JobListItem$$Parcelable[] newArray(int size) {
            return new JobListItem$$Parcelable[size] ;
        }

    }
    ;

    public JobListItem$$Parcelable(JobListItem jobListItem$$0) {
        this.jobListItem$$0 = jobListItem$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        JobListItem$$Parcelable.write(jobListItem$$0, parcel$$0, flags, (IdentityCollection) new IdentityCollection());
    }

    /**
     * The first int is either a new key followed by all fields, or only the existing key when this
     * instance was already written earlier in the same parcel. For example, an item reached twice
     * costs one full record plus one int.
     */
    public static void write(JobListItem jobListItem$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identityHash$$0 = identity$$0.getKey(jobListItem$$1);
        if (identityHash$$0 == -1) {
            parcel$$1 .writeInt(identity$$0 .put(jobListItem$$1));
            parcel$$1 .writeString(jobListItem$$1 .languagePairs);
            parcel$$1 .writeString(jobListItem$$1 .lwaRating);
            parcel$$1 .writeString(jobListItem$$1 .field);
            JobDTO$$Parcelable.write(jobListItem$$1 .sourceJob, parcel$$1 , flags, identity$$0);
            parcel$$1 .writeString(jobListItem$$1 .description);
            parcel$$1 .writeLong(jobListItem$$1 .id);
            parcel$$1 .writeString(jobListItem$$1 .title);
            parcel$$1 .writeString(jobListItem$$1 .timePublished);
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public JobListItem getParcel() {
        return jobListItem$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static JobListItem read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // A known key means the object was already rebuilt, so that same instance is returned. A
        // key that is still reserved signals a loop that cannot be resolved.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((JobListItem) identity$$1 .get(identityHash$$1));
        }
        int reservation$$0 = identity$$1 .reserve();
        JobListItem jobListItem$$2 = new JobListItem();
        // The empty object is registered before its fields are read, so any nested back-reference
        // to it resolves to this instance.
        identity$$1 .put(reservation$$0, jobListItem$$2);
        jobListItem$$2 .languagePairs = parcel$$2 .readString();
        jobListItem$$2 .lwaRating = parcel$$2 .readString();
        jobListItem$$2 .field = parcel$$2 .readString();
        jobListItem$$2 .sourceJob = JobDTO$$Parcelable.read(parcel$$2, identity$$1);
        jobListItem$$2 .description = parcel$$2 .readString();
        jobListItem$$2 .id = parcel$$2 .readLong();
        jobListItem$$2 .title = parcel$$2 .readString();
        jobListItem$$2 .timePublished = parcel$$2 .readString();
        identity$$1 .put(identityHash$$1, jobListItem$$2);
        return jobListItem$$2;
    }

}
