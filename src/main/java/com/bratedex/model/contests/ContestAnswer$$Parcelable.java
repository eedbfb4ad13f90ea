/*
 * Lets a ContestAnswer travel through an Android Parcel by writing each field in one fixed order
 * and reading the fields back in that same order. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read. Those methods can also take a
 * shared collection when the answer sits inside another parceled object. The collection gives each
 * instance an integer id, so an answer met twice in one pass is stored once and restored as the
 * same object. Nullable Boolean and Integer values, the enum and the votes map carry a null marker
 * so null survives the round trip.
 */
package com.bratedex.model.contests;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratedex.model.freelancer.MembershipType;

import java.util.HashMap;
import java.util.Map;

import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ContestAnswer$$Parcelable implements Parcelable, ParcelWrapper<ContestAnswer> {
    private ContestAnswer contestAnswer$$0;

    public static final Parcelable.Creator<ContestAnswer$$Parcelable> CREATOR = new Parcelable.Creator<ContestAnswer$$Parcelable>() {
        @Override
        public ContestAnswer$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level unparcel uses its own empty IdentityCollection, so ids from one
            // parcel never resolve to objects from another.
            return new ContestAnswer$$Parcelable(ContestAnswer$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public ContestAnswer$$Parcelable[] newArray(int size) {
            return new ContestAnswer$$Parcelable[size];
        }
    };

    public ContestAnswer$$Parcelable(ContestAnswer contestAnswer$$2) {
        this.contestAnswer$$0 = contestAnswer$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(this.contestAnswer$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * Writes the identity id first. If the collection already holds this instance, only that id is
     * written and the fields are skipped. Otherwise put assigns a new id and every field follows.
     * The field order here must match read exactly, because the Parcel carries no field names.
     */
    public static void write(ContestAnswer contestAnswer$$2, Parcel parcel$$2, int flags, IdentityCollection identitys$$1) {
        int identity$$3 = identitys$$1.getKey(contestAnswer$$2);
        if (identity$$3 != -1) {
            parcel$$2.writeInt(identity$$3);
        } else {
            parcel$$2.writeInt(identitys$$1.put(contestAnswer$$2));
            parcel$$2.writeLong(contestAnswer$$2.date);
            parcel$$2.writeString(contestAnswer$$2.userImageUrl);
            parcel$$2.writeInt(contestAnswer$$2.votesCount);
            // A nullable Boolean is written as -1 alone for null, or as 1 followed by 1 or 0. So
            // true becomes 1,1 and null becomes -1.
            if (contestAnswer$$2.hidden == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(contestAnswer$$2.hidden ? 1 : 0);
            }
            parcel$$2.writeInt(contestAnswer$$2.userIsCPN);
            parcel$$2.writeInt(contestAnswer$$2.voted ? 1 : 0);
            parcel$$2.writeString(contestAnswer$$2.language);
            parcel$$2.writeString(contestAnswer$$2.userId);
            // The enum travels as its name string, and null is written as a null string.
            parcel$$2.writeString(contestAnswer$$2.userMembershipType == null ? null : contestAnswer$$2.userMembershipType.name());
            parcel$$2.writeLong(contestAnswer$$2.userEID);
            parcel$$2.writeString(contestAnswer$$2.languageStr);
            parcel$$2.writeLong(contestAnswer$$2.entriesDate);
            if (contestAnswer$$2.deleted == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(contestAnswer$$2.deleted);
            }
            parcel$$2.writeString(contestAnswer$$2.answer);
            // The map is written as -1 when null, otherwise as its size followed by each key and
            // its marked value; for example {a=true, b=null} writes 2, a, 1, 1, b, -1.
            if (contestAnswer$$2.votes == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(contestAnswer$$2.votes.size());
                for (Map.Entry<String, Boolean> entry$$3 : contestAnswer$$2.votes.entrySet()) {
                    parcel$$2.writeString(entry$$3.getKey());
                    if (entry$$3.getValue() == null) {
                        parcel$$2.writeInt(-1);
                    } else {
                        parcel$$2.writeInt(1);
                        parcel$$2.writeInt(entry$$3.getValue() ? 1 : 0);
                    }
                }
            }
            parcel$$2.writeString(contestAnswer$$2.hideReason);
            parcel$$2.writeString(contestAnswer$$2.id);
            parcel$$2.writeInt(contestAnswer$$2.voteInTransaction ? 1 : 0);
            parcel$$2.writeString(contestAnswer$$2.username);
            parcel$$2.writeString(contestAnswer$$2.errorStr);
            parcel$$2.writeInt(contestAnswer$$2.hideInTransaction ? 1 : 0);
        }
    }

    @Override
    public ContestAnswer getParcel() {
        return this.contestAnswer$$0;
    }

    /**
     * Reads the id that write emitted. An id already in the collection returns the earlier
     * instance without reading any fields, which matches write emitting only the id for repeats.
     */
    public static ContestAnswer read(Parcel parcel$$2, IdentityCollection identitys$$1) {
        HashMap<String, Boolean> map$$0;
        int identity$$1 = parcel$$2.readInt();
        if (identitys$$1.containsKey(identity$$1)) {
            // A reserved id belongs to an instance whose read has not finished, so returning it
            // would hand back a half-built object.
            if (identitys$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (ContestAnswer) identitys$$1.get(identity$$1);
        }
        // The empty instance is registered under a reserved slot before any field is read.
        int reservation$$0 = identitys$$1.reserve();
        ContestAnswer contestAnswer$$1 = new ContestAnswer();
        identitys$$1.put(reservation$$0, contestAnswer$$1);
        contestAnswer$$1.date = parcel$$2.readLong();
        contestAnswer$$1.userImageUrl = parcel$$2.readString();
        contestAnswer$$1.votesCount = parcel$$2.readInt();
        // The marker is read first, and when it is negative the value int is not read at all,
        // which keeps the stream aligned with write.
        contestAnswer$$1.hidden = parcel$$2.readInt() < 0 ? null : Boolean.valueOf(parcel$$2.readInt() == 1);
        contestAnswer$$1.userIsCPN = parcel$$2.readInt();
        contestAnswer$$1.voted = parcel$$2.readInt() == 1;
        contestAnswer$$1.language = parcel$$2.readString();
        contestAnswer$$1.userId = parcel$$2.readString();
        String string$$1 = parcel$$2.readString();
        // Enum.valueOf throws IllegalArgumentException if the name matches no MembershipType
        // constant.
        contestAnswer$$1.userMembershipType = string$$1 == null ? null : (MembershipType) Enum.valueOf(MembershipType.class, string$$1);
        contestAnswer$$1.userEID = parcel$$2.readLong();
        contestAnswer$$1.languageStr = parcel$$2.readString();
        contestAnswer$$1.entriesDate = parcel$$2.readLong();
        contestAnswer$$1.deleted = parcel$$2.readInt() < 0 ? null : Integer.valueOf(parcel$$2.readInt());
        contestAnswer$$1.answer = parcel$$2.readString();
        // A negative size means the map was null, while zero yields an empty map.
        int size$$1 = parcel$$2.readInt();
        if (size$$1 < 0) {
            map$$0 = null;
        } else {
            HashMap<String, Boolean> map$$1 = new HashMap<>(MapsUtil.initialHashMapCapacity(size$$1));
            for (int i$$1 = 0; i$$1 < size$$1; i$$1++) {
                String key$$0 = parcel$$2.readString();
                Boolean value$$0 = parcel$$2.readInt() < 0 ? null : Boolean.valueOf(parcel$$2.readInt() == 1);
                map$$1.put(key$$0, value$$0);
            }
            map$$0 = map$$1;
        }
        contestAnswer$$1.votes = map$$0;
        contestAnswer$$1.hideReason = parcel$$2.readString();
        contestAnswer$$1.id = parcel$$2.readString();
        contestAnswer$$1.voteInTransaction = parcel$$2.readInt() == 1;
        contestAnswer$$1.username = parcel$$2.readString();
        contestAnswer$$1.errorStr = parcel$$2.readString();
        contestAnswer$$1.hideInTransaction = parcel$$2.readInt() == 1;
        // Stores the finished instance under the id read from the parcel, so later references to
        // that id resolve to it.
        identitys$$1.put(identity$$1, contestAnswer$$1);
        return contestAnswer$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
