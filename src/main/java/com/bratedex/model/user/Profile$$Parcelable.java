/*
 * Copies a Profile into an Android Parcel and rebuilds it from one. write emits a fixed sequence
 * of ints, longs and strings, and read consumes the same sequence in the same order, so the two
 * must change together. An IdentityCollection shared by both gives each instance an int key. An
 * object met twice in one pass is then written as its key alone and read back as the same
 * instance. Tagline entries go through Tagline$$Parcelable with that same map.
 */
package com.bratedex.model.user;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratedex.model.freelancer.Tagline$$Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Profile$$Parcelable
    implements Parcelable, ParcelWrapper<com.bratedex.model.user.Profile> {

    private com.bratedex.model.user.Profile profile;

    public Profile$$Parcelable(com.bratedex.model.user.Profile profile) {
        this.profile = profile;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A fresh identity map per top-level write means keys are only shared among objects
        // reached from this Profile.
        write(profile, parcel, flags, new IdentityCollection());
    }

    public static void write(com.bratedex.model.user.Profile object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // getKey gives -1 for an instance not yet written in this pass; any other key is written
        // alone as a back-reference.
        int localId = identityMap.getKey(object);
        if (localId != -1) {
            parcel.writeInt(localId);
        } else {
            // put registers the object and returns its new key, which is written first so read can
            // match it; the field order that follows is the wire format.
            parcel.writeInt(identityMap.put(object));
            parcel.writeString(object.image);
            parcel.writeString(object.account_type);
            parcel.writeString(object.profile_url);
            parcel.writeString(object.last_name);
            parcel.writeString(object.middle_name);
            parcel.writeString(object.uuid);
            // Lists carry their size first, with -1 meaning null; two taglines write 2 then two
            // Tagline records, while an empty list writes 0 and reads back empty, not null.
            if (object.taglines == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.taglines.size());
                for (com.bratedex.model.freelancer.Tagline tagline: object.taglines) {
                    Tagline$$Parcelable.write(tagline, parcel, flags, identityMap);
                }
            }
            parcel.writeString(object.site_name);
            // Nullable wrappers write -1 for null, otherwise 1 and then the value, with a Boolean
            // sent as 1 or 0.
            if (object.identity_verified == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.identity_verified ? 1 : 0);
            }
            parcel.writeString(object.tagline);
            parcel.writeString(object.logo);
            parcel.writeString(object.image_to_use);
            if (object.ueid == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeLong(object.ueid);
            }
            parcel.writeString(object.name_visible);
            parcel.writeString(object.first_name);
            if (object.name_opt_out == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.name_opt_out ? 1 : 0);
            }
            parcel.writeString(object.username);
        }
    }

    @Override
    public com.bratedex.model.user.Profile getParcel() {
        return profile;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.bratedex.model.user.Profile read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        // A known key means the writer sent a back-reference, so the existing instance is returned
        // without reading any fields.
        if (identityMap.containsKey(id)) {
            // A key that is still only reserved cannot be resolved, so reading stops with an
            // exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.bratedex.model.user.Profile) identityMap.get(id);
        }
        // The new instance enters the map under a reserved key before its fields are read, while
        // nested Tagline reads share the same map.
        int reservation = identityMap.reserve();
        com.bratedex.model.user.Profile profile = new com.bratedex.model.user.Profile();
        identityMap.put(reservation, profile);
        profile.image = parcel.readString();
        profile.account_type = parcel.readString();
        profile.profile_url = parcel.readString();
        profile.last_name = parcel.readString();
        profile.middle_name = parcel.readString();
        profile.uuid = parcel.readString();
        int size = parcel.readInt();
        java.util.ArrayList<com.bratedex.model.freelancer.Tagline> arrayList;
        if (size < 0) {
            arrayList = null;
        } else {
            arrayList = new java.util.ArrayList<com.bratedex.model.freelancer.Tagline>(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(Tagline$$Parcelable.read(parcel, identityMap));
            }
        }
        profile.taglines = arrayList;
        profile.site_name = parcel.readString();
        Boolean identityVerified;
        // One marker int is always consumed; only when it is not negative does a value follow, and
        // only exactly 1 reads as true.
        if (parcel.readInt() < 0) {
            identityVerified = null;
        } else {
            identityVerified = parcel.readInt() == 1;
        }
        profile.identity_verified = identityVerified;
        profile.tagline = parcel.readString();
        profile.logo = parcel.readString();
        profile.image_to_use = parcel.readString();
        Long ueid;
        if (parcel.readInt() < 0) {
            ueid = null;
        } else {
            ueid = (parcel.readLong());
        }
        profile.ueid = ueid;
        profile.name_visible = parcel.readString();
        profile.first_name = parcel.readString();
        Boolean nameOptOut;
        if (parcel.readInt() < 0) {
            nameOptOut = null;
        } else {
            nameOptOut = parcel.readInt() == 1;
        }
        profile.name_opt_out = nameOptOut;
        profile.username = parcel.readString();
        // Storing the finished instance under the id read at the start lets later back-references
        // to it resolve.
        identityMap.put(id, profile);
        return profile;
    }

    public static final android.os.Parcelable.Creator<com.bratedex.model.user.Profile$$Parcelable> CREATOR
            = new android.os.Parcelable.Creator<com.bratedex.model.user.Profile$$Parcelable>() {
        @Override
        public com.bratedex.model.user.Profile$$Parcelable createFromParcel(Parcel parcel) {
            // Each read begins with a new identity map, matching writeToParcel.
            return new com.bratedex.model.user.Profile$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.bratedex.model.user.Profile$$Parcelable[] newArray(int size) {
            return new com.bratedex.model.user.Profile$$Parcelable[size];
        }
    };
}
