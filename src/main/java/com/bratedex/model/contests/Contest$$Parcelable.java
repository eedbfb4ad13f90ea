/*
 * Packs a Contest into an Android Parcel and rebuilds it by reading and setting its public fields
 * directly, in one fixed order. writeToParcel and CREATOR.createFromParcel each start a fresh
 * IdentityCollection and call the static write and read. Each Contest is preceded by an int key,
 * so an instance already seen is written as its key alone and is read back as the same object.
 */
package com.bratedex.model.contests;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Contest$$Parcelable
    implements Parcelable, ParcelWrapper<Contest>
{

    /**
     * The wrapped Contest; getParcel returns this same reference.
     */
    private Contest contest$$0;
    public static final android.os.Parcelable.Creator<Contest$$Parcelable> CREATOR = new Creator<Contest$$Parcelable>() {


        public Contest$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level read gets a new IdentityCollection, and writeToParcel does the same for writes.
            return new Contest$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public Contest$$Parcelable[] newArray(int size) {
            return new Contest$$Parcelable[size] ;
        }

    }
    ;

    public Contest$$Parcelable(Contest contest$$3) {
        contest$$0 = contest$$3;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(contest$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Contest contest$$2, Parcel parcel$$3, int flags, IdentityCollection identityMap$$1) {
        // getKey gives -1 for a Contest not yet written; any other value means only that key is
        // written.
        int identity$$1 = identityMap$$1 .getKey(contest$$2);
        if (identity$$1 != -1) {
            parcel$$3 .writeInt(identity$$1);
        } else {
            parcel$$3 .writeInt(identityMap$$1 .put(contest$$2));
            // The field order here must equal the order in read exactly; swapping two lines shifts
            // every later value.
            parcel$$3 .writeLong(contest$$2 .end_date);
            // The long dates are primitives and need no null marker, and writeString carries null
            // by itself.
            parcel$$3 .writeString(contest$$2 .source_text);
            parcel$$3 .writeLong(contest$$2 .end_entries_date);
            parcel$$3 .writeString(contest$$2 .language);
            parcel$$3 .writeString(contest$$2 .title);
            parcel$$3 .writeString(contest$$2 .source_url);
            parcel$$3 .writeLong(contest$$2 .end_voting_date);
            parcel$$3 .writeString(contest$$2 .languageStr);
            // closed is a Boolean: -1 for null, otherwise 1 followed by 1 or 0. For false the
            // parcel holds 1 and then 0.
            if ((contest$$2 .closed) == null) {
                parcel$$3 .writeInt(-1);
            } else {
                parcel$$3 .writeInt(1);
                parcel$$3 .writeInt(((contest$$2 .closed)?1 : 0) );
            }
            parcel$$3 .writeString(contest$$2 .text_source);
            parcel$$3 .writeString(contest$$2 .id);
            parcel$$3 .writeString(contest$$2 .closeReason);
            parcel$$3 .writeLong(contest$$2 .start_date);
        }
    }

    public int describeContents() {
        return 0;
    }

    public Contest getParcel() {
        return contest$$0;
    }

    public static Contest read(Parcel parcel$$7, IdentityCollection identityMap$$2) {
        int identity$$3 = parcel$$7 .readInt();
        // A key seen before returns the earlier object; a key that is still reserved means that
        // object is still being built, so reading stops with an exception.
        if(identityMap$$2 .containsKey(identity$$3)) {
            if(identityMap$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Contest) identityMap$$2 .get(identity$$3));
        }
        Contest contest$$1 = new Contest();
        // The empty Contest is registered before its fields are read; once they are all read, it
        // is stored under the key from the parcel so that later references resolve to it.
        int key$$3 = identityMap$$2 .reserve();
        identityMap$$2 .put(key$$3, contest$$1);
        contest$$1 .end_date = parcel$$7 .readLong();
        contest$$1 .source_text = parcel$$7 .readString();
        contest$$1 .end_entries_date = parcel$$7 .readLong();
        contest$$1 .language = parcel$$7 .readString();
        contest$$1 .title = parcel$$7 .readString();
        contest$$1 .source_url = parcel$$7 .readString();
        contest$$1 .end_voting_date = parcel$$7 .readLong();
        contest$$1 .languageStr = parcel$$7 .readString();
        // Reads the flag first; the second readInt happens only when the flag is not negative,
        // which matches the write side.
        contest$$1 .closed = ((parcel$$7 .readInt()) < 0)? null : ((parcel$$7 .readInt()) == 1);
        contest$$1 .text_source = parcel$$7 .readString();
        contest$$1 .id = parcel$$7 .readString();
        contest$$1 .closeReason = parcel$$7 .readString();
        contest$$1 .start_date = parcel$$7 .readLong();
        identityMap$$2 .put(identity$$3, contest$$1);
        return contest$$1;
    }

}
