/*
 * Writes a UserList to an Android Parcel and rebuilds it field by field, in one fixed order that
 * write and read must keep identical. Integer fields travel as a presence marker (-1 for null,
 * else 1) followed by the int, and strings are written directly. The users list goes as its size
 * or -1, followed by each member through UserListUser$$Parcelable. One IdentityCollection per
 * top-level pass gives every instance an int key, so repeated objects become back-references.
 */
package com.bratedex.model.userLists;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserList$$Parcelable
    implements Parcelable, ParcelWrapper<com.bratedex.model.userLists.UserList> {

    private com.bratedex.model.userLists.UserList userList;

    public UserList$$Parcelable(com.bratedex.model.userLists.UserList userList) {
        this.userList = userList;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userList, parcel, flags, new IdentityCollection());
    }

    public static void write(com.bratedex.model.userLists.UserList object, Parcel parcel, int flags, IdentityCollection identityMap) {
        // -1 means this list has not been written in this pass; any other key is written alone,
        // and read returns the instance already built for it.
        int localId = identityMap.getKey(object);
        if (localId != -1) {
            parcel.writeInt(localId);
        } else {
            // The new key comes first, then parent_id, name, description, id, entity_id and users,
            // the exact order read expects.
            parcel.writeInt(identityMap.put(object));
            if (object.parent_id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.parent_id);
            }
            parcel.writeString(object.name);
            parcel.writeString(object.description);
            if (object.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.id);
            }
            if (object.entity_id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.entity_id);
            }
            // A list of three members writes 3 and then three member records sharing this identity
            // map; null writes -1.
            if (object.users == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(object.users.size());
                for (com.bratedex.model.userLists.UserListUser userListUser: object.users) {
                    UserListUser$$Parcelable.write(userListUser, parcel, flags, identityMap);
                }
            }
        }
    }

    @Override
    public com.bratedex.model.userLists.UserList getParcel() {
        return userList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.bratedex.model.userLists.UserList read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A key that is reserved but not yet filled cannot be resolved, so deserialization
            // stops with an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.bratedex.model.userLists.UserList) identityMap.get(id);
        }
        // The instance is placed in the map under a reserved key before its fields or members are
        // read.
        int reservation = identityMap.reserve();
        com.bratedex.model.userLists.UserList userList = new com.bratedex.model.userLists.UserList();
        identityMap.put(reservation, userList);
        Integer parentId;
        // The marker is read first; only a non-negative marker is followed by the value, so a null
        // id consumes a single int.
        if (parcel.readInt() < 0) {
            parentId = null;
        } else {
            parentId = (parcel.readInt());
        }
        userList.parent_id = parentId;
        userList.name = parcel.readString();
        userList.description = parcel.readString();
        Integer listId;
        if (parcel.readInt() < 0) {
            listId = null;
        } else {
            listId = (parcel.readInt());
        }
        userList.id = listId;
        Integer entityId;
        if (parcel.readInt() < 0) {
            entityId = null;
        } else {
            entityId = (parcel.readInt());
        }
        userList.entity_id = entityId;
        int size = parcel.readInt();
        java.util.ArrayList<com.bratedex.model.userLists.UserListUser> arrayList;
        // A negative size restores null, and zero gives an empty list.
        if (size < 0) {
            arrayList = null;
        } else {
            arrayList = new java.util.ArrayList<com.bratedex.model.userLists.UserListUser>(size);
            for (int i = 0; i < size; i++) {
                arrayList.add(UserListUser$$Parcelable.read(parcel, identityMap));
            }
        }
        userList.users = arrayList;
        // The finished list is also stored under the id read at the start, so later
        // back-references to it resolve.
        identityMap.put(id, userList);
        return userList;
    }

    public static final android.os.Parcelable.Creator<com.bratedex.model.userLists.UserList$$Parcelable> CREATOR
            = new android.os.Parcelable.Creator<com.bratedex.model.userLists.UserList$$Parcelable>() {
        @Override
        public com.bratedex.model.userLists.UserList$$Parcelable createFromParcel(Parcel parcel) {
            return new com.bratedex.model.userLists.UserList$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.bratedex.model.userLists.UserList$$Parcelable[] newArray(int size) {
            return new com.bratedex.model.userLists.UserList$$Parcelable[size];
        }
    };
}
