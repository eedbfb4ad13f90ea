/*
 * Copies a TermHelp into an Android Parcel and rebuilds it through the Parceler runtime, reading
 * and writing its public fields directly. write and read must keep the same field order and
 * encodings, since the parcel stores only values. A shared IdentityCollection gives each instance
 * a key, so a TermHelp written twice in one parcel is stored once and read back as one object.
 */
package com.bratedex.model.kudoz;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TermHelp$$Parcelable implements Parcelable, ParcelWrapper<TermHelp> {
    private TermHelp termHelp;
    /**
     * Each rebuild starts a new identity map, so shared references are resolved only inside one
     * parcel.
     */
    public static final Parcelable.Creator<TermHelp$$Parcelable> CREATOR
            = new Parcelable.Creator<TermHelp$$Parcelable>() {
        @Override
        public TermHelp$$Parcelable createFromParcel(Parcel parcel) {
            return new TermHelp$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public TermHelp$$Parcelable[] newArray(int size) {
            return new TermHelp$$Parcelable[size];
        }
    };

    public TermHelp$$Parcelable(TermHelp termHelp) {
        this.termHelp = termHelp;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(termHelp, parcel, flags, new IdentityCollection());
    }

    /**
     * A known instance is written as its key alone, and a new one gets a new key followed by its
     * fields.
     */
    public static void write(TermHelp termHelp, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(termHelp);
        if (identity != -1) {
            // already written once: only its identity key is stored
            parcel.writeInt(identity);
        } else {
            parcel.writeInt(identityMap.put(termHelp));
            // Primitive booleans go out as 1 or 0 with no null marker; on read, only 1 becomes
            // true.
            parcel.writeInt(termHelp.hasRestrictions ? 1 : 0);
            parcel.writeString(termHelp.reqLngPairLvl);
            parcel.writeString(termHelp.level);
            parcel.writeString(termHelp.author);
            // numTranslations is the only boxed field here, so it alone carries a -1 or 1 null
            // marker before its value.
            if (termHelp.numTranslations == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(termHelp.numTranslations.intValue());
            }
            parcel.writeString(termHelp.sourceTerm);
            parcel.writeInt(termHelp.no_points ? 1 : 0);
            parcel.writeString(termHelp.restrictions);
            parcel.writeString(termHelp.reqUserOnly);
            parcel.writeString(termHelp.reqNativeLng);
            parcel.writeString(termHelp.timePublished);
            parcel.writeString(termHelp.field);
            parcel.writeInt(termHelp.reqMembersOnly ? 1 : 0);
            parcel.writeString(termHelp.context);
            parcel.writeInt(termHelp.closed ? 1 : 0);
            parcel.writeString(termHelp.id);
            parcel.writeInt(termHelp.isMine ? 1 : 0);
            parcel.writeString(termHelp.languagePair);
            parcel.writeString(termHelp.reqDiscLvl);
        }
    }

    @Override
    public TermHelp getParcel() {
        return termHelp;
    }

    /**
     * A key already in the map returns the earlier instance. A reserved entry means a loop while
     * building, and it stops the read.
     */
    public static TermHelp read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TermHelp) identityMap.get(identity);
        } else {
            // The blank instance is registered before its fields are read, and the parcel values
            // overwrite the empty term and context set by its constructor.
            int reservation = identityMap.reserve();
            TermHelp termHelp = new TermHelp();
            identityMap.put(reservation, termHelp);
            termHelp.hasRestrictions = parcel.readInt() == 1;
            termHelp.reqLngPairLvl = parcel.readString();
            termHelp.level = parcel.readString();
            termHelp.author = parcel.readString();
            // A marker of -1 gives null without another read; a marker of 1 is followed by the
            // count, so 1 then 4 gives 4.
            termHelp.numTranslations = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
            termHelp.sourceTerm = parcel.readString();
            termHelp.no_points = parcel.readInt() == 1;
            termHelp.restrictions = parcel.readString();
            termHelp.reqUserOnly = parcel.readString();
            termHelp.reqNativeLng = parcel.readString();
            termHelp.timePublished = parcel.readString();
            termHelp.field = parcel.readString();
            termHelp.reqMembersOnly = parcel.readInt() == 1;
            termHelp.context = parcel.readString();
            termHelp.closed = parcel.readInt() == 1;
            termHelp.id = parcel.readString();
            termHelp.isMine = parcel.readInt() == 1;
            termHelp.languagePair = parcel.readString();
            termHelp.reqDiscLvl = parcel.readString();
            // Registers the instance under the parcel's key, so later references with that key
            // return it.
            identityMap.put(identity, termHelp);
            return termHelp;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
