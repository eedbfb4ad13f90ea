/*
 * Converts a PowwowOrg to and from an Android Parcel using Parceler's identity tracking. write
 * emits an identity int, then, for an object not yet written in this pass, four booleans as 1/0
 * and three strings in a fixed order. read consumes those values in the same order.
 * Powwow$$Parcelable calls write and read directly for each organizer and passes its own
 * IdentityCollection. CREATOR serves when a PowwowOrg is parcelled on its own.
 */
package com.bratedex.model.powwow;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PowwowOrg$$Parcelable
    implements Parcelable, ParcelWrapper<PowwowOrg>
{

    /**
     * The wrapped organizer: getParcel returns it and writeToParcel serializes it.
     */
    private PowwowOrg powwowOrg$$0;
    public static final android.os.Parcelable.Creator<PowwowOrg$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PowwowOrg$$Parcelable>() {


        @Override
        public PowwowOrg$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            return new PowwowOrg$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public PowwowOrg$$Parcelable[] newArray(int size)
        {
            return new PowwowOrg$$Parcelable[size];
        }

    }
;

    public PowwowOrg$$Parcelable(PowwowOrg powwowOrg2)
    {
        powwowOrg$$0 = powwowOrg2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags)
    {
        write(powwowOrg$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(PowwowOrg powwowOrg3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0)
    {
        // An organizer already written in this pass is emitted only as its identity number.
        int identity$$0 = identityMap$$0.getKey(powwowOrg3);
        if (identity$$0 != -1)
        {
            parcel$$2.writeInt(identity$$0);
        } else
        {
            // The identity is assigned first, and then the fields go out in the order business,
            // name, proZ, cert, avatar, type, pro.
            parcel$$2.writeInt(identityMap$$0.put(powwowOrg3));
            parcel$$2.writeInt(powwowOrg3.business ? 1 : 0);
            parcel$$2.writeString(powwowOrg3.name);
            parcel$$2.writeInt(powwowOrg3.proZ ? 1 : 0);
            parcel$$2.writeInt(powwowOrg3.cert ? 1 : 0);
            parcel$$2.writeString(powwowOrg3.avatar);
            parcel$$2.writeString(powwowOrg3.type);
            parcel$$2.writeInt(powwowOrg3.pro ? 1 : 0);
        }
    }

    @Override
    public PowwowOrg getParcel()
    {
        return powwowOrg$$0;
    }

    /**
     * The reads mirror write's order exactly, so changing either side alone misreads every field
     * after the change.
     */
    public static PowwowOrg read(Parcel parcel$$3, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1))
        {
            if (identityMap$$1.isReserved(identity$$1))
            {
                // A reserved identity means this object is still being built, so a back-reference
                // to it cannot be satisfied.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (PowwowOrg)identityMap$$1.get(identity$$1);
            }
        } else
        {
            // The reserved slot holds the empty PowwowOrg until its fields are read.
            int key$$0 = identityMap$$1.reserve();
            PowwowOrg powwowOrg$$1 = new PowwowOrg();
            identityMap$$1.put(key$$0, powwowOrg$$1);
            // Only an exact 1 becomes true.
            powwowOrg$$1.business = parcel$$3.readInt() == 1;
            powwowOrg$$1.name = parcel$$3.readString();
            powwowOrg$$1.proZ = parcel$$3.readInt() == 1;
            powwowOrg$$1.cert = parcel$$3.readInt() == 1;
            powwowOrg$$1.avatar = parcel$$3.readString();
            powwowOrg$$1.type = parcel$$3.readString();
            powwowOrg$$1.pro = parcel$$3.readInt() == 1;
            identityMap$$1.put(identity$$1, powwowOrg$$1);
            return powwowOrg$$1;
        }
    }

}
