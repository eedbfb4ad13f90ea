/*
 * Wraps a Discard so it can pass through an Android Parcel with Parceler. write() emits an
 * identity key, then the discard time and reason, unless that instance was already written in the
 * same pass. read() mirrors this and hands back the earlier instance when a key repeats.
 * writeToParcel and CREATOR each start a pass with a new IdentityCollection.
 */
package com.bratedex.model.job;

import android.os.Parcel;
import android.os.Parcelable;

import java.sql.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Discard$$Parcelable
    implements Parcelable, ParcelWrapper<Discard>
{

    private Discard discard$$4;

    public Discard$$Parcelable(Discard discard)
    {
        discard$$4 = discard;
    }

    /**
     * Reads one Discard. Fields must come in the order write() emits them, time_discarded then
     * reason, since the parcel carries no field names. If the leading int passes the
     * containsKey/isReserved checks, no field data follows it.
     */
    public static com.bratedex.model.job.Discard read(android.os.Parcel parcel, IdentityCollection parcel$$TypeRangeParcelRegistry)
    {
        int i = parcel.readInt();
        // A key already held by the registry means this instance was decoded earlier in the same
        // pass, so that shared object is returned instead of a copy being built.
        if(parcel$$TypeRangeParcelRegistry.containsKey(i)) {
            if(parcel$$TypeRangeParcelRegistry.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.bratedex.model.job.Discard)parcel$$TypeRangeParcelRegistry.get(i);
            }
        }
        // The new Discard is registered under a newly reserved key before its fields are read, and
        // under the writer's key i only after both fields are read.
        int j = parcel$$TypeRangeParcelRegistry.reserve();
        com.bratedex.model.job.Discard job = new com.bratedex.model.job.Discard();
        parcel$$TypeRangeParcelRegistry.put(j, job);
        // time_discarded is a java.sql.Date, so the cast matches the object write() passed to
        // writeSerializable.
        job.time_discarded = (Date)parcel.readSerializable();
        job.reason = parcel.readString();
        parcel$$TypeRangeParcelRegistry.put(i, job);
        return job;
    }

    public static void write(Discard job, android.os.Parcel parcel, int i, IdentityCollection parcel$$TypeRangeParcelRegistry)
    {
        int j = parcel$$TypeRangeParcelRegistry.getKey(job);
        // getKey returns -1 for an instance not yet written in this pass; otherwise only its
        // existing key is emitted and no fields follow.
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcel$$TypeRangeParcelRegistry.put(job));
            parcel.writeSerializable(job.time_discarded);
            parcel.writeString(job.reason);
        }
    }

    public int describeContents()
    {
        return 0;
    }

    public Discard getParcel()
    {
        return discard$$4;
    }

    public void writeToParcel(android.os.Parcel parcel, int i)
    {
        // Each top-level write starts from a new IdentityCollection, so nothing is shared between separate
        // parcels.
        write(discard$$4, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<Discard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Discard$$Parcelable>() {

        public Discard$$Parcelable createFromParcel(Parcel in)
        {
            return new Discard$$Parcelable(Discard$$Parcelable.read(in, new IdentityCollection()));
        }

        public Discard$$Parcelable[] newArray(int size)
        {
            return new Discard$$Parcelable[size];
        }
    }
;

}
