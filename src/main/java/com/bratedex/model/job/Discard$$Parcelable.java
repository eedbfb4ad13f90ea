package com.bratedex.model.job;

import android.os.Parcel;
import android.os.Parcelable;

import java.sql.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.a_2;
import org.parceler.e;

public class Discard$$Parcelable
    implements Parcelable, e<Discard>
{

    private Discard discard$$4;

    public Discard$$Parcelable(Discard discard)
    {
        discard$$4 = discard;
    }

    /**
     * Reads one Discard. Fields must come in the order write() emits them, time_discarded then
     * reason, since the parcel carries no field names. If the leading int passes the a/b checks,
     * no field data follows it.
     */
    public static com.bratedex.model.job.Discard read(android.os.Parcel parcel, a_2 parcel$$TypeRangeParcelRegistry)
    {
        int i = parcel.readInt();
        if (parcel$$TypeRangeParcelRegistry.a(i)) {
            if (parcel$$TypeRangeParcelRegistry.b(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (com.bratedex.model.job.Discard)parcel$$TypeRangeParcelRegistry.c(i);
            }
        }
        int j = parcel$$TypeRangeParcelRegistry.a();
        com.bratedex.model.job.Discard job = new com.bratedex.model.job.Discard();
        parcel$$TypeRangeParcelRegistry.a(j, job);
        // The value must be a java.sql.Date or null, or the cast throws ClassCastException.
        job.time_discarded = (Date)parcel.readSerializable();
        job.reason = parcel.readString();
        parcel$$TypeRangeParcelRegistry.a(i, job);
        return job;
    }

    public static void write(Discard job, android.os.Parcel parcel, int i, a_2 parcel$$TypeRangeParcelRegistry)
    {
        int j = parcel$$TypeRangeParcelRegistry.b(job);
        // Any value other than -1 is written alone, with no fields after it.
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            parcel.writeInt(parcel$$TypeRangeParcelRegistry.a(job));
            parcel.writeSerializable(job.time_discarded);
            parcel.writeString(job.reason);
        }
    }

    public int describeContents()
    {
        // 0 means the contents hold no file descriptors.
        return 0;
    }

    public Discard getParcel()
    {
        return discard$$4;
    }

    public void writeToParcel(android.os.Parcel parcel, int i)
    {
        // Each top-level write starts from a new a_2, so nothing is shared between separate
        // parcels.
        write(discard$$4, parcel, i, new a_2());
    }

    public static final android.os.Parcelable.Creator<Discard$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Discard$$Parcelable>() {

        public Discard$$Parcelable createFromParcel(Parcel in)
        {
            return new Discard$$Parcelable(Discard$$Parcelable.read(in, new a_2()));
        }

        public Discard$$Parcelable[] newArray(int size)
        {
            return new Discard$$Parcelable[size];
        }
    }
;

}
