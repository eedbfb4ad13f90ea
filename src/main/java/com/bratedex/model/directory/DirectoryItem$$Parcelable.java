/*
 * Lets a DirectoryItem pass through an Android Parcel by writing its fields, including id, name,
 * avatar and uuid, in one fixed order and reading them back in that order. writeToParcel and the
 * CREATOR each open a new IdentityCollection and call the static write and read. Those methods
 * share ids, so a repeated instance is stored once and restored as the same object. The nullable
 * Boolean, the boxed Integer and the enum carry a null marker so null values survive.
 */
package com.bratedex.model.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratedex.model.freelancer.MembershipType;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class DirectoryItem$$Parcelable implements Parcelable, ParcelWrapper<DirectoryItem> {
    private DirectoryItem directoryItem$$0;

    public static final Parcelable.Creator<DirectoryItem$$Parcelable> CREATOR = new Parcelable.Creator<DirectoryItem$$Parcelable>() {
        @Override
        public DirectoryItem$$Parcelable createFromParcel(Parcel parcel$$2) {
            return new DirectoryItem$$Parcelable(DirectoryItem$$Parcelable.read(parcel$$2, new IdentityCollection()));
        }

        @Override
        public DirectoryItem$$Parcelable[] newArray(int size) {
            return new DirectoryItem$$Parcelable[size];
        }
    };

    public DirectoryItem$$Parcelable(DirectoryItem directoryItem$$2) {
        this.directoryItem$$0 = directoryItem$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$2, int flags) {
        write(this.directoryItem$$0, parcel$$2, flags, new IdentityCollection());
    }

    /**
     * If this instance was already written in the same pass, only its existing id is written.
     * Otherwise a new id is written, then the fields in the exact order read expects.
     */
    public static void write(DirectoryItem directoryItem$$2, Parcel parcel$$2, int flags, IdentityCollection identitys$$1) {
        int identity$$3 = identitys$$1.getKey(directoryItem$$2);
        if (identity$$3 != -1) {
            parcel$$2.writeInt(identity$$3);
        } else {
            parcel$$2.writeInt(identitys$$1.put(directoryItem$$2));
            parcel$$2.writeString(directoryItem$$2.country);
            parcel$$2.writeString(directoryItem$$2.membershipType == null ? null : directoryItem$$2.membershipType.name());
            parcel$$2.writeString(directoryItem$$2.kudoz_specialty);
            parcel$$2.writeInt(directoryItem$$2.saved ? 1 : 0);
            parcel$$2.writeString(directoryItem$$2.mobile);
            parcel$$2.writeInt(directoryItem$$2.plusMember ? 1 : 0);
            // A null availability writes -1 alone, true writes 1 then 1, and false writes 1 then
            // 0.
            if (directoryItem$$2.availability == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(directoryItem$$2.availability ? 1 : 0);
            }
            parcel$$2.writeString(directoryItem$$2.exp_years);
            parcel$$2.writeString(directoryItem$$2.kudoz_sum);
            parcel$$2.writeString(directoryItem$$2.skype);
            parcel$$2.writeString(directoryItem$$2.kudoz_pair);
            parcel$$2.writeString(directoryItem$$2.phone);
            parcel$$2.writeInt(directoryItem$$2.certPro ? 1 : 0);
            parcel$$2.writeString(directoryItem$$2.tagline);
            parcel$$2.writeString(directoryItem$$2.time);
            parcel$$2.writeString(directoryItem$$2.name);
            // The boxed id uses the same marker, so 7 is written as 1,7 and null as -1.
            if (directoryItem$$2.id == null) {
                parcel$$2.writeInt(-1);
            } else {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(directoryItem$$2.id);
            }
            parcel$$2.writeString(directoryItem$$2.avatar);
            parcel$$2.writeString(directoryItem$$2.uuid);
        }
    }

    @Override
    public DirectoryItem getParcel() {
        return this.directoryItem$$0;
    }

    /**
     * Returns an already restored instance for a known id, or builds a new one and reads every
     * field in write's order.
     */
    public static DirectoryItem read(Parcel parcel$$2, IdentityCollection identitys$$1) {
        Integer integer$$0;
        int identity$$1 = parcel$$2.readInt();
        if (identitys$$1.containsKey(identity$$1)) {
            // A reserved id means that instance is still being read, so returning it would expose
            // a half-built object.
            if (identitys$$1.isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (DirectoryItem) identitys$$1.get(identity$$1);
        }
        // The new instance is registered under a reserved slot before any field is read, then
        // stored under the parcel's id once it is complete.
        int reservation$$0 = identitys$$1.reserve();
        DirectoryItem directoryItem$$1 = new DirectoryItem();
        identitys$$1.put(reservation$$0, directoryItem$$1);
        directoryItem$$1.country = parcel$$2.readString();
        String string$$1 = parcel$$2.readString();
        // Enum.valueOf throws IllegalArgumentException when the name matches no MembershipType
        // constant.
        directoryItem$$1.membershipType = string$$1 == null ? null : (MembershipType) Enum.valueOf(MembershipType.class, string$$1);
        directoryItem$$1.kudoz_specialty = parcel$$2.readString();
        directoryItem$$1.saved = parcel$$2.readInt() == 1;
        directoryItem$$1.mobile = parcel$$2.readString();
        directoryItem$$1.plusMember = parcel$$2.readInt() == 1;
        directoryItem$$1.availability = parcel$$2.readInt() < 0 ? null : Boolean.valueOf(parcel$$2.readInt() == 1);
        directoryItem$$1.exp_years = parcel$$2.readString();
        directoryItem$$1.kudoz_sum = parcel$$2.readString();
        directoryItem$$1.skype = parcel$$2.readString();
        directoryItem$$1.kudoz_pair = parcel$$2.readString();
        directoryItem$$1.phone = parcel$$2.readString();
        directoryItem$$1.certPro = parcel$$2.readInt() == 1;
        directoryItem$$1.tagline = parcel$$2.readString();
        directoryItem$$1.time = parcel$$2.readString();
        directoryItem$$1.name = parcel$$2.readString();
        // When the marker is negative the second int is never read, which matches write's single
        // -1.
        if (parcel$$2.readInt() < 0) {
            integer$$0 = null;
        } else {
            integer$$0 = Integer.valueOf(parcel$$2.readInt());
        }
        directoryItem$$1.id = integer$$0;
        directoryItem$$1.avatar = parcel$$2.readString();
        directoryItem$$1.uuid = parcel$$2.readString();
        identitys$$1.put(identity$$1, directoryItem$$1);
        return directoryItem$$1;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
