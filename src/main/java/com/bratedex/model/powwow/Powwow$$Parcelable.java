/*
 * Converts a Powwow to and from an Android Parcel using Parceler's identity tracking. write first
 * emits an identity int. If the object was already written in this pass, that int is all it
 * writes; otherwise it writes every field in a fixed order. read consumes the values in that same
 * order. Attendees and organizers are handled by Attendee$$Parcelable and PowwowOrg$$Parcelable
 * with the same IdentityCollection, so an object reachable twice is written once and read back as
 * one shared instance. CREATOR is the Android entry point that rebuilds the wrapper from a parcel.
 */
package com.bratedex.model.powwow;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Powwow$$Parcelable
    implements Parcelable, ParcelWrapper<Powwow>
{

    /**
     * The wrapped instance: getParcel returns it and writeToParcel serializes it.
     */
    private Powwow powwow$$0;
    public static final android.os.Parcelable.Creator<Powwow$$Parcelable> CREATOR = new android.os.Parcelable.Creator<Powwow$$Parcelable>() {


        @Override
        public Powwow$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            // Each top-level parcel gets a fresh IdentityCollection, because identity numbers only
            // mean something within one write or read pass.
            return new Powwow$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public Powwow$$Parcelable[] newArray(int size)
        {
            return new Powwow$$Parcelable[size];
        }

    }
;

    public Powwow$$Parcelable(Powwow powwow$$2)
    {
        powwow$$0 = powwow$$2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags)
    {
        write(powwow$$0, parcel$$1, flags, new IdentityCollection());
    }

    /**
     * getKey yields -1 for an object not yet seen in this pass. A repeat reference therefore
     * writes only its earlier identity, and read returns the instance it already built.
     */
    public static void write(Powwow powwow$$3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0)
    {
        int identity$$0 = identityMap$$0.getKey(powwow$$3);
        if (identity$$0 != -1)
        {
            parcel$$2.writeInt(identity$$0);
        } else
        {
            // put assigns the new identity before any field is written, so a nested reference back
            // to this Powwow is encoded as that identity instead of recursing.
            parcel$$2.writeInt(identityMap$$0.put(powwow$$3));
            parcel$$2.writeString(powwow$$3.date);
            parcel$$2.writeString(powwow$$3.city);
            parcel$$2.writeString(powwow$$3.tz);
            // Lists are written as -1 for null, or as the size followed by each element. read
            // treats any negative count as null, so an empty list (count 0) and a null list come
            // back distinct.
            if (powwow$$3.attendees == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(powwow$$3.attendees.size());
                Attendee attendee$$1;
                // The loop's update clause writes the element that the body just fetched, so each
                // attendee is written once, in list order.
                for (Iterator iterator = powwow$$3.attendees.iterator(); iterator.hasNext(); Attendee$$Parcelable.write(attendee$$1, parcel$$2, flags, identityMap$$0))
                {
                    attendee$$1 = (Attendee)iterator.next();
                }

            }
            parcel$$2.writeString(powwow$$3.pictureUrl);
            parcel$$2.writeInt(powwow$$3.myCountry ? 1 : 0);
            parcel$$2.writeString(powwow$$3.title);
            parcel$$2.writeInt(powwow$$3.type);
            parcel$$2.writeSerializable(powwow$$3.dateDate);
            parcel$$2.writeInt(powwow$$3.isAttend ? 1 : 0);
            parcel$$2.writeString(powwow$$3.descr);
            parcel$$2.writeInt(powwow$$3.isOrganizer ? 1 : 0);
            parcel$$2.writeString(powwow$$3.month);
            if (powwow$$3.organizers == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(powwow$$3.organizers.size());
                PowwowOrg powwowOrg$$1;
                for (Iterator iterator1 = powwow$$3.organizers.iterator(); iterator1.hasNext(); PowwowOrg$$Parcelable.write(powwowOrg$$1, parcel$$2, flags, identityMap$$0))
                {
                    powwowOrg$$1 = (PowwowOrg)iterator1.next();
                }

            }
            parcel$$2.writeString(powwow$$3.powwow_language);
            parcel$$2.writeString(powwow$$3.forumUrl);
            // A nullable Integer takes one int (-1) when null, or the marker 1 followed by the
            // value. For example, id 42 is written as 1 then 42.
            if (powwow$$3.id == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(powwow$$3.id.intValue());
            }
            parcel$$2.writeString(powwow$$3.addr);
            parcel$$2.writeString(powwow$$3.powwow_country_code);
            parcel$$2.writeInt(powwow$$3.isFavorite ? 1 : 0);
        }
    }

    @Override
    public Powwow getParcel()
    {
        return powwow$$0;
    }

    /**
     * Must read exactly what write produced, in the same order. Adding, dropping or reordering a
     * field on one side alone shifts every later value.
     */
    public static Powwow read(Parcel parcel$$3, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1))
        {
            // A known identity that is still only reserved belongs to an object whose fields are
            // still being read, so returning it would hand out a half-built instance.
            if (identityMap$$1.isReserved(identity$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (Powwow)identityMap$$1.get(identity$$1);
            }
        } else
        {
            // The key is reserved and the empty Powwow stored under it before any field is read,
            // so nested objects that point back here resolve to this instance.
            int key$$0 = identityMap$$1.reserve();
            Powwow powwow$$1 = new Powwow();
            identityMap$$1.put(key$$0, powwow$$1);
            powwow$$1.date = parcel$$3.readString();
            powwow$$1.city = parcel$$3.readString();
            powwow$$1.tz = parcel$$3.readString();
            int count$$0 = parcel$$3.readInt();
            ArrayList<Attendee> list$$0;
            if (count$$0 < 0)
            {
                list$$0 = null;
            } else
            {
                list$$0 = new ArrayList<Attendee>(count$$0);
                for (int i$$0 = 0; i$$0 < count$$0; i$$0++)
                {
                    list$$0.add(Attendee$$Parcelable.read(parcel$$3, identityMap$$1));
                }

            }
            powwow$$1.attendees = list$$0;
            powwow$$1.pictureUrl = parcel$$3.readString();
            // Only the exact value 1 becomes true; write emits 1 or 0.
            powwow$$1.myCountry = parcel$$3.readInt() == 1;
            powwow$$1.title = parcel$$3.readString();
            powwow$$1.type = parcel$$3.readInt();
            powwow$$1.dateDate = (Date)parcel$$3.readSerializable();
            powwow$$1.isAttend = parcel$$3.readInt() == 1;
            powwow$$1.descr = parcel$$3.readString();
            powwow$$1.isOrganizer = parcel$$3.readInt() == 1;
            powwow$$1.month = parcel$$3.readString();
            int count$$1 = parcel$$3.readInt();
            ArrayList<PowwowOrg> list$$1;
            if (count$$1 < 0)
            {
                list$$1 = null;
            } else
            {
                list$$1 = new ArrayList<PowwowOrg>(count$$1);
                for (int i$$1 = 0; i$$1 < count$$1; i$$1++)
                {
                    list$$1.add(PowwowOrg$$Parcelable.read(parcel$$3, identityMap$$1));
                }

            }
            powwow$$1.organizers = list$$1;
            powwow$$1.powwow_language = parcel$$3.readString();
            powwow$$1.forumUrl = parcel$$3.readString();
            // The second readInt runs only when the marker is non-negative. The pair 1, 42 gives
            // 42, while -1 gives null and consumes a single int, matching write.
            powwow$$1.id = parcel$$3.readInt() >= 0 ? Integer.valueOf(parcel$$3.readInt()) : null;
            powwow$$1.addr = parcel$$3.readString();
            powwow$$1.powwow_country_code = parcel$$3.readString();
            powwow$$1.isFavorite = parcel$$3.readInt() == 1;
            // The instance is also registered under the identity number taken from the parcel,
            // which is how later back-references find it.
            identityMap$$1.put(identity$$1, powwow$$1);
            return powwow$$1;
        }
    }

}
