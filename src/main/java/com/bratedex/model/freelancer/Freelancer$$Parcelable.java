/*
 * Writes a Freelancer into an Android Parcel and rebuilds it on the other side, handing the nested
 * ContactInfo, ProzMembership and each Tagline to their own wrappers. One IdentityCollection is
 * shared through a whole write or read, so an instance met twice is stored once and comes back as
 * the same object. read must consume values in exactly the order write produces them: identity
 * key, profileUrl, eid, contactInfo, imageUrl, prozMembership, siteName, tagline, uuid, then
 * taglines.
 */
package com.bratedex.model.freelancer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

// Parcelable wrapper for Freelancer
public class Freelancer$$Parcelable implements Parcelable, ParcelWrapper<Freelancer> {

    private Freelancer freelancer;

    public Freelancer$$Parcelable(Freelancer freelancer) {
        this.freelancer = freelancer;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(freelancer, parcel, flags, new IdentityCollection());
    }

    public static void write(Freelancer freelancer, Parcel parcel, int flags, IdentityCollection identity) {
        // getKey returns -1 for an instance not yet written; otherwise only its earlier key goes
        // out, which keeps shared references single and stops endless recursion on cycles.
        int identityKey = identity.getKey(freelancer);
        if (identityKey != -1) {
            parcel.writeInt(identityKey);
        } else {
            // put registers the instance and returns its new key. The key is written before the
            // fields so read can register its copy before reading nested objects.
            parcel.writeInt(identity.put(freelancer));
            parcel.writeString(freelancer.profileUrl);
            // A nullable Long needs a marker int: -1 for null, or 1 followed by the value; read
            // treats any negative marker as null.
            if (freelancer.eid == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(freelancer.eid);
            }
            ContactInfo$$Parcelable.write(freelancer.contactInfo, parcel, flags, identity);
            parcel.writeString(freelancer.imageUrl);
            ProzMembership$$Parcelable.write(freelancer.prozMembership, parcel, flags, identity);
            parcel.writeString(freelancer.siteName);
            parcel.writeString(freelancer.tagline);
            parcel.writeString(freelancer.uuid);
            // Size -1 stands for a null list, so an empty list (size 0) comes back empty rather
            // than null.
            if (freelancer.taglines == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(freelancer.taglines.size());
                for (Tagline item : freelancer.taglines) {
                    Tagline$$Parcelable.write(item, parcel, flags, identity);
                }
            }


        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public Freelancer getParcel() {
        return freelancer;
    }

    public static final Creator<Freelancer$$Parcelable> CREATOR = new Creator<Freelancer$$Parcelable>() {
        @Override
        public Freelancer$$Parcelable createFromParcel(Parcel parcel) {
            return new Freelancer$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Freelancer$$Parcelable[] newArray(int size) {
            return new Freelancer$$Parcelable[size];
        }
    };

    public static Freelancer read(Parcel parcel, IdentityCollection identity) {
        Freelancer freelancer;
        int key = parcel.readInt();
        // A known key means this instance was already rebuilt in this read; a reserved key means
        // it is still being built, which is reported as an instance loop.
        if(identity.containsKey(key)) {
            if(identity.isReserved(key)) {
               throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Freelancer) identity.get(key);
        }
        // The empty Freelancer is registered before its fields are read, so a nested object
        // pointing back to it resolves to this same instance.
        int index = identity.reserve();
        freelancer = new Freelancer();
        identity.put(index, freelancer);
        freelancer.profileUrl = parcel.readString();
        freelancer.eid = parcel.readInt() < 0 ? null :  parcel.readLong();
        freelancer.contactInfo = ContactInfo$$Parcelable.read(parcel, identity);
        freelancer.imageUrl = parcel.readString();
        freelancer.prozMembership = ProzMembership$$Parcelable.read(parcel, identity);
        freelancer.siteName = parcel.readString();
        freelancer.tagline = parcel.readString();
        freelancer.uuid = parcel.readString();
        int taglines_Size = parcel.readInt();
        ArrayList<Tagline> taglines_ = null;
        if (taglines_Size >= 0) {
            taglines_ = new ArrayList<Tagline>(taglines_Size);
            for (int i = 0; i < taglines_Size; i++){
                taglines_.add(Tagline$$Parcelable.read(parcel, identity));
            }
        }

        freelancer.taglines = taglines_;
        identity.put(key, freelancer);
        return freelancer;
    }
}
