/*
 * Wraps a DirectoriesRequestDTO so it can travel through an Android Parcel, with write and read
 * handling the fields in one fixed order that differs from the declaration order in the DTO. An
 * IdentityCollection gives each object an int id: the first occurrence writes its id followed by
 * all fields, and later occurrences write only the id. Nullable Boolean and Integer fields are
 * written as a marker int (-1 for null, 1 for present) followed by the value, Strings go straight
 * through writeString, and enums travel as their name() or null.
 */
package com.bratedex.ui.directory;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratedex.model.directory.Availability;
import com.bratedex.model.directory.Completeness;
import com.bratedex.model.directory.CredentialStatus;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class DirectoriesRequestDTO$$Parcelable
    implements Parcelable, ParcelWrapper<DirectoriesRequestDTO>
{

    /**
     * Each top-level unparcel starts with a fresh IdentityCollection, so ids from one parcel never
     * resolve against another.
     */
    public static final android.os.Parcelable.Creator<DirectoriesRequestDTO$$Parcelable> CREATOR = new android.os.Parcelable.Creator() {

            public DirectoriesRequestDTO$$Parcelable createFromParcel(Parcel parcel)
            {
                return new DirectoriesRequestDTO$$Parcelable(DirectoriesRequestDTO$$Parcelable.read(parcel, new IdentityCollection()));
            }

            public DirectoriesRequestDTO$$Parcelable[] newArray(int i)
            {
                return new DirectoriesRequestDTO$$Parcelable[i];
            }

    };
    /**
     * The wrapped instance, which writeToParcel writes and getParcel returns.
     */
    private DirectoriesRequestDTO directoriesRequestDTO$$0;

    public DirectoriesRequestDTO$$Parcelable(DirectoriesRequestDTO directoriesrequestdto)
    {
        directoriesRequestDTO$$0 = directoriesrequestdto;
    }

    /**
     * The first int is the identity. An identity that is already known returns the instance that
     * was read earlier, unless it is still reserved, meaning the object is still being built, and
     * that case is treated as an instance loop.
     */
    public static DirectoriesRequestDTO read(Parcel parcel, IdentityCollection identityMap)
    {
        int identity = parcel.readInt();
        if(identityMap.containsKey(identity))
        {
            if(identityMap.isReserved(identity))
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            else
                return (DirectoriesRequestDTO)identityMap.get(identity);
        }
        DirectoriesRequestDTO directoriesrequestdto = new DirectoriesRequestDTO();
        // The new instance is registered under a reserved key before its fields are read.
        identityMap.put(identityMap.reserve(), directoriesrequestdto);
        // nullable values are preceded by a marker int: negative means null
        Boolean isPairCpn;
        Boolean isMember;
        Boolean minYrsProz;
        Integer number;
        // A marker below zero means null, and no value int follows. Otherwise the next int gives
        // true when it is 1 and false for anything else. Example: ints 1,0 decode to false, and a
        // single -1 decodes to null.
        if(parcel.readInt() < 0)
            isPairCpn = null;
        else
        if(parcel.readInt() == 1)
            isPairCpn = Boolean.valueOf(true);
        else
            isPairCpn = Boolean.valueOf(false);
        directoriesrequestdto.is_pair_cpn = isPairCpn;
        if(parcel.readInt() < 0)
            isMember = null;
        else
        if(parcel.readInt() == 1)
            isMember = Boolean.valueOf(true);
        else
            isMember = Boolean.valueOf(false);
        directoriesrequestdto.is_member = isMember;
        // Each Integer field uses the same shape, a marker followed by the value, and the local
        // number is reused for every one of them.
        if(parcel.readInt() < 0)
            number = null;
        else
            number = Integer.valueOf(parcel.readInt());
        directoriesrequestdto.gen_service_id = number;
        if(parcel.readInt() < 0)
            number = null;
        else
            number = Integer.valueOf(parcel.readInt());
        directoriesrequestdto.language_service_id = number;
        // Strings are read directly, because Parcel keeps null strings without a marker.
        directoriesrequestdto.native_language = parcel.readString();
        if(parcel.readInt() < 0)
            number = null;
        else
            number = Integer.valueOf(parcel.readInt());
        directoriesrequestdto.disc_gen_id = number;
        if(parcel.readInt() < 0)
            number = null;
        else
            number = Integer.valueOf(parcel.readInt());
        directoriesrequestdto.disc_spec_id = number;
        directoriesrequestdto.language_pair = parcel.readString();
        String s = parcel.readString();
        Availability availability;
        if(s == null)
            availability = null;
        else
            availability = (Availability)Enum.valueOf(Availability.class, s);
        directoriesrequestdto.availability_today = availability;
        if(parcel.readInt() < 0)
            number = null;
        else
            number = Integer.valueOf(parcel.readInt());
        directoriesrequestdto.min_positive_wwa = number;
        String s1 = parcel.readString();
        CredentialStatus credentialstatus;
        if(s1 == null)
            credentialstatus = null;
        else
            credentialstatus = (CredentialStatus)Enum.valueOf(CredentialStatus.class, s1);
        directoriesrequestdto.credential_status = credentialstatus;
        directoriesrequestdto.country_code = parcel.readString();
        if(parcel.readInt() < 0)
            number = null;
        else
            number = Integer.valueOf(parcel.readInt());
        directoriesrequestdto.software_id = number;
        if(parcel.readInt() < 0)
            minYrsProz = null;
        else
        if(parcel.readInt() == 1)
            minYrsProz = Boolean.valueOf(true);
        else
            minYrsProz = Boolean.valueOf(false);
        directoriesrequestdto.min_yrs_proz = minYrsProz;
        String s2 = parcel.readString();
        Completeness completeness;
        if(s2 == null)
            completeness = null;
        else
            completeness = (Completeness)Enum.valueOf(Completeness.class, s2);
        directoriesrequestdto.profile_completeness = completeness;
        if(parcel.readInt() < 0)
            number = null;
        else
            number = Integer.valueOf(parcel.readInt());
        directoriesrequestdto.max_pair_priority = number;
        if(parcel.readInt() < 0)
            number = null;
        else
            number = Integer.valueOf(parcel.readInt());
        directoriesrequestdto.min_yrs_experience = number;
        // Maps the identity read from the parcel to the instance, so later references to that id
        // resolve to this object.
        identityMap.put(identity, directoriesrequestdto);
        return directoriesrequestdto;
    }

    /**
     * The field order must match read exactly: is_pair_cpn, is_member, gen_service_id,
     * language_service_id, native_language, disc_gen_id, disc_spec_id, language_pair,
     * availability_today, min_positive_wwa, credential_status, country_code, software_id,
     * min_yrs_proz, profile_completeness, max_pair_priority, min_yrs_experience. A getKey result
     * of -1 means the object has not been written yet.
     */
    public static void write(DirectoriesRequestDTO directoriesrequestdto, Parcel parcel, int i, IdentityCollection identityMap)
    {
        int identity = identityMap.getKey(directoriesrequestdto);
        if(identity != -1)
        {
            parcel.writeInt(identity);
        } else
        {
            // put assigns the new id, which is written before the fields.
            parcel.writeInt(identityMap.put(directoriesrequestdto));
            // null writes a single -1; otherwise 1 is written, followed by 1 for true or 0 for
            // false, so true becomes 1,1.
            if(directoriesrequestdto.is_pair_cpn == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                int flag;
                if(directoriesrequestdto.is_pair_cpn.booleanValue())
                    flag = 1;
                else
                    flag = 0;
                parcel.writeInt(flag);
            }
            if(directoriesrequestdto.is_member == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                int flag;
                if(directoriesrequestdto.is_member.booleanValue())
                    flag = 1;
                else
                    flag = 0;
                parcel.writeInt(flag);
            }
            if(directoriesrequestdto.gen_service_id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(directoriesrequestdto.gen_service_id.intValue());
            }
            if(directoriesrequestdto.language_service_id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(directoriesrequestdto.language_service_id.intValue());
            }
            parcel.writeString(directoriesrequestdto.native_language);
            if(directoriesrequestdto.disc_gen_id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(directoriesrequestdto.disc_gen_id.intValue());
            }
            if(directoriesrequestdto.disc_spec_id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(directoriesrequestdto.disc_spec_id.intValue());
            }
            parcel.writeString(directoriesrequestdto.language_pair);
            Availability availability = directoriesrequestdto.availability_today;
            // name is reused for all three enum fields, each written as its constant name or null.
            String name;
            if(availability == null)
                name = null;
            else
                name = availability.name();
            parcel.writeString(name);
            if(directoriesrequestdto.min_positive_wwa == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(directoriesrequestdto.min_positive_wwa.intValue());
            }
            CredentialStatus credentialstatus = directoriesrequestdto.credential_status;
            if(credentialstatus == null)
                name = null;
            else
                name = credentialstatus.name();
            parcel.writeString(name);
            parcel.writeString(directoriesrequestdto.country_code);
            if(directoriesrequestdto.software_id == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(directoriesrequestdto.software_id.intValue());
            }
            if(directoriesrequestdto.min_yrs_proz == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                // Same encoding as the other Booleans, with the flag defaulting to 0.
                int flag = 0;
                if(directoriesrequestdto.min_yrs_proz.booleanValue())
                    flag = 1;
                parcel.writeInt(flag);
            }
            Completeness completeness = directoriesrequestdto.profile_completeness;
            if(completeness == null)
                name = null;
            else
                name = completeness.name();
            parcel.writeString(name);
            if(directoriesrequestdto.max_pair_priority == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(directoriesrequestdto.max_pair_priority.intValue());
            }
            if(directoriesrequestdto.min_yrs_experience == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(directoriesrequestdto.min_yrs_experience.intValue());
            }
        }
    }

    public int describeContents()
    {
        // The wrapper holds no file descriptors.
        return 0;
    }

    public DirectoriesRequestDTO getParcel()
    {
        return directoriesRequestDTO$$0;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // The flags value i is passed through to write, which does not use it.
        write(directoriesRequestDTO$$0, parcel, i, new IdentityCollection());
    }
}
