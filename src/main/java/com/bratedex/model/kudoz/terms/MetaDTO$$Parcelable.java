/*
 * Wraps a MetaDTO as an Android Parcelable: writeToParcel and CREATOR delegate to the static write
 * and read, which TermSearchResultDTO$$Parcelable also calls with its shared IdentityCollection.
 * Each object is prefixed by an identity number, so an instance met twice in one parcel is written
 * only once. read must consume values in exactly the order write emits them.
 */
package com.bratedex.model.kudoz.terms;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class MetaDTO$$Parcelable implements Parcelable, ParcelWrapper<MetaDTO> {
    private MetaDTO metaDTO$$0;

    public MetaDTO$$Parcelable(MetaDTO metaDTO$$2) {
        this.metaDTO$$0 = metaDTO$$2;
    }

    /**
     * Each top-level write starts with a new IdentityCollection, so numbering begins afresh per parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        MetaDTO$$Parcelable.write(this.metaDTO$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the identity, then a presence int and a value for each of result_start, result_end
     * and results_total: a results_total of 42 becomes int 1 then long 42, while null becomes int
     * -1 alone.
     */
    public static void write(MetaDTO metaDTO$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(metaDTO$$1);
        // An instance already numbered in this collection is written as its number only, with none
        // of its fields.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(metaDTO$$1));
        if (metaDTO$$1.result_start == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeLong(metaDTO$$1.result_start.longValue());
        }
        if (metaDTO$$1.result_end == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeLong(metaDTO$$1.result_end.longValue());
        }
        if (metaDTO$$1.results_total == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeLong(metaDTO$$1.results_total.longValue());
        }
    }

    public int describeContents() {
        return 0;
    }

    public MetaDTO getParcel() {
        return this.metaDTO$$0;
    }

    public static final Creator<MetaDTO$$Parcelable> CREATOR = new Creator<MetaDTO$$Parcelable>() {
        public MetaDTO$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new MetaDTO$$Parcelable(MetaDTO$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public MetaDTO$$Parcelable[] newArray(int size) {
            return new MetaDTO$$Parcelable[size];
        }
    };

    /**
     * Reads the identity first; a number already in the collection returns the earlier instance,
     * unless that number is still only reserved, which means the object is mid-build and the read
     * fails.
     */
    public static MetaDTO read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if(identityMap$$0.containsKey(identity$$0)) {
            if(identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (MetaDTO) identityMap$$0.get(identity$$0);
        }
        int key$$0 = identityMap$$0.reserve();
        MetaDTO metaDTO$$2 = new MetaDTO();
        identityMap$$0.put(key$$0, metaDTO$$2);
        // A negative presence int leaves the field null; otherwise the following long is the
        // value.
        metaDTO$$2.result_start = parcel$$0.readInt() < 0 ? null : parcel$$0.readLong();
        metaDTO$$2.result_end = parcel$$0.readInt() < 0 ? null : parcel$$0.readLong();
        metaDTO$$2.results_total = parcel$$0.readInt() < 0 ? null : parcel$$0.readLong();
        identityMap$$0.put(identity$$0, metaDTO$$2);
        return metaDTO$$2;
    }
}
