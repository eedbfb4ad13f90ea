/*
 * Converts a PowwowDTO to and from an Android Parcel using Parceler's identity tracking. write
 * emits an identity int, then, for an object not yet written in this pass, every field in a fixed
 * order. read consumes those values in exactly that order. Nullable Integer and Boolean fields use
 * a null marker followed by the value. Attendees are handled by Attendee$$Parcelable with the same
 * IdentityCollection, so shared instances survive the round trip. CREATOR rebuilds the wrapper on
 * the receiving side.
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

public class PowwowDTO$$Parcelable
    implements Parcelable, ParcelWrapper<PowwowDTO>
{

    /**
     * The wrapped DTO: getParcel returns it and writeToParcel serializes it.
     */
    private PowwowDTO powwowDTO$$0;
    public static final android.os.Parcelable.Creator<PowwowDTO$$Parcelable> CREATOR = new android.os.Parcelable.Creator<PowwowDTO$$Parcelable>() {


        @Override
        public PowwowDTO$$Parcelable createFromParcel(Parcel parcel$$0)
        {
            // A fresh IdentityCollection per parcel keeps identity numbers local to this one read.
            return new PowwowDTO$$Parcelable(read(parcel$$0, new IdentityCollection()));
        }

        @Override
        public PowwowDTO$$Parcelable[] newArray(int size)
        {
            return new PowwowDTO$$Parcelable[size];
        }

    }
;

    public PowwowDTO$$Parcelable(PowwowDTO powwowDTO2)
    {
        powwowDTO$$0 = powwowDTO2;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags)
    {
        write(powwowDTO$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(PowwowDTO powwowDTO3, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0)
    {
        // -1 means the DTO was not yet written in this pass. Any other value is written alone as a
        // back-reference.
        int identity$$0 = identityMap$$0.getKey(powwowDTO3);
        if (identity$$0 != -1)
        {
            parcel$$2.writeInt(identity$$0);
        } else
        {
            // The DTO is registered before its fields are written, so a nested path that reaches
            // it again writes only its identity.
            parcel$$2.writeInt(identityMap$$0.put(powwowDTO3));
            parcel$$2.writeString(powwowDTO3.powwow_details);
            // A null Integer is written as -1, and a present one as 1 followed by its value, so a
            // present value costs two ints.
            if (powwowDTO3.forum_topic_id == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(powwowDTO3.forum_topic_id.intValue());
            }
            parcel$$2.writeString(powwowDTO3.forum_topic_link);
            // A Boolean has three states: null is -1, true is 1 then 1, and false is 1 then 0.
            if (powwowDTO3.is_favorite == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(powwowDTO3.is_favorite.booleanValue() ? 1 : 0);
            }
            // -1 marks a null list; otherwise the size is followed by each attendee, and an empty
            // list is written as 0.
            if (powwowDTO3.attendees == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(powwowDTO3.attendees.size());
                Attendee attendee$$1;
                for (Iterator iterator = powwowDTO3.attendees.iterator(); iterator.hasNext(); Attendee$$Parcelable.write(attendee$$1, parcel$$2, flags, identityMap$$0))
                {
                    attendee$$1 = (Attendee)iterator.next();
                }

            }
            parcel$$2.writeString(powwowDTO3.organizer_uuid);
            // The Date goes through Java serialization, and read casts it back to Date.
            parcel$$2.writeSerializable(powwowDTO3.powwow_date);
            if (powwowDTO3.reporter == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(powwowDTO3.reporter.booleanValue() ? 1 : 0);
            }
            parcel$$2.writeString(powwowDTO3.powwow_city);
            parcel$$2.writeString(powwowDTO3.powwow_tzid);
            if (powwowDTO3.powwow_id == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(powwowDTO3.powwow_id.intValue());
            }
            if (powwowDTO3.organize == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(powwowDTO3.organize.booleanValue() ? 1 : 0);
            }
            if (powwowDTO3.host == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(powwowDTO3.host.booleanValue() ? 1 : 0);
            }
            parcel$$2.writeString(powwowDTO3.powwow_language);
            if (powwowDTO3.organizer_eid == null)
            {
                parcel$$2.writeInt(-1);
            } else
            {
                parcel$$2.writeInt(1);
                parcel$$2.writeInt(powwowDTO3.organizer_eid.intValue());
            }
            parcel$$2.writeString(powwowDTO3.powwow_country_code);
            parcel$$2.writeString(powwowDTO3.powwow_theme);
            parcel$$2.writeString(powwowDTO3.status);
        }
    }

    @Override
    public PowwowDTO getParcel()
    {
        return powwowDTO$$0;
    }

    /**
     * The read order must match write field for field, because each value is located only by its
     * position.
     */
    public static PowwowDTO read(Parcel parcel$$3, IdentityCollection identityMap$$1)
    {
        int identity$$1 = parcel$$3.readInt();
        if (identityMap$$1.containsKey(identity$$1))
        {
            // A reserved identity is an object still being filled in, which means an instance loop
            // the reader cannot resolve.
            if (identityMap$$1.isReserved(identity$$1))
            {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else
            {
                return (PowwowDTO)identityMap$$1.get(identity$$1);
            }
        } else
        {
            // The reserved key holds the empty DTO while its fields and nested attendees are read.
            int key$$0 = identityMap$$1.reserve();
            PowwowDTO powwowDTO$$1 = new PowwowDTO();
            identityMap$$1.put(key$$0, powwowDTO$$1);
            powwowDTO$$1.powwow_details = parcel$$3.readString();
            // The second readInt is reached only when the marker is non-negative. The pair 1, 7
            // gives 7, and -1 gives null after consuming one int.
            powwowDTO$$1.forum_topic_id = parcel$$3.readInt() >= 0 ? Integer.valueOf(parcel$$3.readInt()) : null;
            powwowDTO$$1.forum_topic_link = parcel$$3.readString();
            // The pair 1, 0 gives Boolean false, 1, 1 gives true, and -1 alone gives null.
            powwowDTO$$1.is_favorite = parcel$$3.readInt() >= 0 ? Boolean.valueOf(parcel$$3.readInt() == 1) : null;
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
            powwowDTO$$1.attendees = list$$0;
            powwowDTO$$1.organizer_uuid = parcel$$3.readString();
            powwowDTO$$1.powwow_date = (Date)parcel$$3.readSerializable();
            powwowDTO$$1.reporter = parcel$$3.readInt() >= 0 ? Boolean.valueOf(parcel$$3.readInt() == 1) : null;
            powwowDTO$$1.powwow_city = parcel$$3.readString();
            powwowDTO$$1.powwow_tzid = parcel$$3.readString();
            powwowDTO$$1.powwow_id = parcel$$3.readInt() >= 0 ? Integer.valueOf(parcel$$3.readInt()) : null;
            powwowDTO$$1.organize = parcel$$3.readInt() >= 0 ? Boolean.valueOf(parcel$$3.readInt() == 1) : null;
            powwowDTO$$1.host = parcel$$3.readInt() >= 0 ? Boolean.valueOf(parcel$$3.readInt() == 1) : null;
            powwowDTO$$1.powwow_language = parcel$$3.readString();
            powwowDTO$$1.organizer_eid = parcel$$3.readInt() >= 0 ? Integer.valueOf(parcel$$3.readInt()) : null;
            powwowDTO$$1.powwow_country_code = parcel$$3.readString();
            powwowDTO$$1.powwow_theme = parcel$$3.readString();
            powwowDTO$$1.status = parcel$$3.readString();
            // The DTO is also stored under the identity read from the parcel, so later references
            // to that number return this instance.
            identityMap$$1.put(identity$$1, powwowDTO$$1);
            return powwowDTO$$1;
        }
    }

}
