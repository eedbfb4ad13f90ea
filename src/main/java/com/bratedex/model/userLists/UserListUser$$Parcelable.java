/*
 * Serialises a UserListUser into an Android Parcel and reads it back in the same fixed field
 * order. Its notes list is written as a size, or -1 for null, followed by each UserNote through
 * UserNote$$Parcelable. The id goes as a presence marker plus int, and operation as the enum
 * constant's name. An IdentityCollection shared with the nested note calls turns repeat instances
 * within one pass into int back-references.
 */
package com.bratedex.model.userLists;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserListUser$$Parcelable
    implements Parcelable, ParcelWrapper<com.bratedex.model.userLists.UserListUser> {

    private com.bratedex.model.userLists.UserListUser userListUser;

    public UserListUser$$Parcelable(com.bratedex.model.userLists.UserListUser userListUser) {
        this.userListUser = userListUser;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userListUser, parcel, flags, new IdentityCollection());
    }

    public static void write(com.bratedex.model.userLists.UserListUser object, Parcel parcel, int flags, IdentityCollection identityMap) {
        int localId = identityMap.getKey(object);
        // A key other than -1 means this member was already written in this pass, so only its key
        // goes out.
        if (localId != -1) {
            parcel.writeInt(localId);
        } else {
            parcel.writeInt(identityMap.put(object));
            if (object.notes == null) {
                parcel.writeInt(-1);
            } else {
                // Size first, then each note; an empty list writes 0 and comes back as an empty
                // list rather than null.
                parcel.writeInt(object.notes.size());
                for (com.bratedex.model.userLists.UserNote userNote: object.notes) {
                    UserNote$$Parcelable.write(userNote, parcel, flags, identityMap);
                }
            }
            parcel.writeString(object.link);
            parcel.writeString(object.name);
            if (object.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.id);
            }
            parcel.writeString(object.notesStr);
            parcel.writeString(object.avatar);
            parcel.writeString(object.uuid);
            // operation is stored as its constant name, include or exclude, or as a null string
            // when unset.
            parcel.writeString(object.operation != null ? object.operation.name() : null);
        }
    }

    @Override
    public com.bratedex.model.userLists.UserListUser getParcel() {
        return userListUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.bratedex.model.userLists.UserListUser read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A reserved but unfilled key cannot be resolved, so reading stops with an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.bratedex.model.userLists.UserListUser) identityMap.get(id);
        }
        int reservation = identityMap.reserve();
        com.bratedex.model.userLists.UserListUser userListUser = new com.bratedex.model.userLists.UserListUser();
        // The new member sits in the map under a reserved key while its notes are read with the
        // same map.
        identityMap.put(reservation, userListUser);
        int size = parcel.readInt();
        java.util.ArrayList<com.bratedex.model.userLists.UserNote> arrayList;
        if (size < 0) {
            arrayList = null;
        } else {
            arrayList = new java.util.ArrayList<com.bratedex.model.userLists.UserNote>(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(UserNote$$Parcelable.read(parcel, identityMap));
            }
        }
        userListUser.notes = arrayList;
        userListUser.link = parcel.readString();
        userListUser.name = parcel.readString();
        Integer userId;
        // Only a non-negative marker is followed by the id value.
        if (parcel.readInt() < 0) {
            userId = null;
        } else {
            userId = (parcel.readInt());
        }
        userListUser.id = userId;
        userListUser.notesStr = parcel.readString();
        userListUser.avatar = parcel.readString();
        userListUser.uuid = parcel.readString();
        String readString = parcel.readString();
        // valueOf maps the name back to the constant; a name matching neither constant throws
        // IllegalArgumentException.
        userListUser.operation = readString == null ? null : UserOperation.valueOf(readString);
        // The completed member is also stored under the id read first, for later back-references.
        identityMap.put(id, userListUser);
        return userListUser;
    }

    public static final android.os.Parcelable.Creator<com.bratedex.model.userLists.UserListUser$$Parcelable> CREATOR
            = new android.os.Parcelable.Creator<com.bratedex.model.userLists.UserListUser$$Parcelable>() {
        @Override
        public com.bratedex.model.userLists.UserListUser$$Parcelable createFromParcel(Parcel parcel) {
            // Each top-level read starts its own identity map.
            return new com.bratedex.model.userLists.UserListUser$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.bratedex.model.userLists.UserListUser$$Parcelable[] newArray(int size) {
            return new com.bratedex.model.userLists.UserListUser$$Parcelable[size];
        }
    };
}
