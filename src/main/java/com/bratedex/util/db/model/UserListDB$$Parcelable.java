/*
 * Writes a UserListDB to an Android Parcel and rebuilds it, tracking each instance in an
 * IdentityCollection. An instance already written is stored only as its key, so shared references
 * come back as one object. write and read must handle the eight fields in the same order, because
 * a Parcel carries values by position, not by name.
 */
package com.bratedex.util.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcel data holder class for {@link com.bratedex.util.db.model.UserListDB}.
 */
public class UserListDB$$Parcelable
    implements Parcelable, ParcelWrapper<UserListDB>
{

    /**
     * The wrapped instance written by writeToParcel and returned by getParcel.
     */
    private UserListDB userListDB$$0;
    public final static Parcelable.Creator<UserListDB$$Parcelable> CREATOR = new Creator<UserListDB$$Parcelable>() {

        public UserListDB$$Parcelable createFromParcel(Parcel parcel$$2) {
            // Each top-level read starts a fresh IdentityCollection, so keys only link instances
            // within one parcel.
            return new UserListDB$$Parcelable(read(parcel$$2, new IdentityCollection()));
        }

        public UserListDB$$Parcelable[] newArray(int size) {
            return new UserListDB$$Parcelable[size] ;
        }
    };

    public UserListDB$$Parcelable(UserListDB userListDB$$2) {
        this.userListDB$$0 = userListDB$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(userListDB$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(UserListDB userListDB$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$1) {
        // A key other than -1 means this instance was already written, so only that key goes out.
        int identity$$0 = identity$$1 .getKey(userListDB$$1);
        if (identity$$0!= - 1) {
            parcel$$1 .writeInt(identity$$0);
        } else {
            // A new instance gets a key from the collection, then its fields follow: listId,
            // userAvatar, userUuid, id, listName, userName, listDescription, userid.
            parcel$$1 .writeInt(identity$$1 .put(userListDB$$1));
            parcel$$1 .writeInt(userListDB$$1 .listId);
            parcel$$1 .writeString(userListDB$$1 .userAvatar);
            parcel$$1 .writeString(userListDB$$1 .userUuid);
            parcel$$1 .writeString(userListDB$$1 .id);
            parcel$$1 .writeString(userListDB$$1 .listName);
            parcel$$1 .writeString(userListDB$$1 .userName);
            parcel$$1 .writeString(userListDB$$1 .listDescription);
            parcel$$1 .writeInt(userListDB$$1 .userid);
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return  0;
    }

    @Override
    public UserListDB getParcel() {
        return userListDB$$0;
    }

    public static UserListDB read(Parcel parcel$$3, IdentityCollection identity$$2) {
        // The first int is always the instance key written by write.
        int identity$$3 = parcel$$3 .readInt();
        if (identity$$2 .containsKey(identity$$3)) {
            // A key that is only reserved belongs to an object still being built, so reaching it
            // again means an instance loop.
            if (identity$$2 .isReserved(identity$$3)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((UserListDB) identity$$2 .get(identity$$3));
        }
        // Reserves a key and stores the empty object before reading fields, so the loop check
        // above applies while it is being filled.
        int identity$$1 = identity$$2 .reserve();
        UserListDB userListDB$$3 = new UserListDB();
        identity$$2 .put(identity$$1, userListDB$$3);
        // Reads fields in exactly the order write put them.
        userListDB$$3 .listId = parcel$$3 .readInt();
        userListDB$$3 .userAvatar = parcel$$3 .readString();
        userListDB$$3 .userUuid = parcel$$3 .readString();
        userListDB$$3 .id = parcel$$3 .readString();
        userListDB$$3 .listName = parcel$$3 .readString();
        userListDB$$3 .userName = parcel$$3 .readString();
        userListDB$$3 .listDescription = parcel$$3 .readString();
        userListDB$$3 .userid = parcel$$3 .readInt();
        // Also registers the object under the key from the parcel, so later references to that key
        // return this instance.
        identity$$2 .put(identity$$3, userListDB$$3);
        return userListDB$$3;
    }

}
