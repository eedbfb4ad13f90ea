/*
 * Writes a UserNote to an Android Parcel and rebuilds it. Each of the three Integer ids is sent as
 * -1 for null, or 1 followed by the value, and the two links and the text go as strings. The order
 * is noter_id, notee_id, noter_link, notee_link, id, text, and read consumes it unchanged. An
 * IdentityCollection gives each note an int key, so a note met twice in one pass is sent once and
 * then referred to by key.
 */
package com.bratedex.model.userLists;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class UserNote$$Parcelable
    implements Parcelable, ParcelWrapper<com.bratedex.model.userLists.UserNote> {

    private com.bratedex.model.userLists.UserNote userNote;

    public UserNote$$Parcelable(com.bratedex.model.userLists.UserNote userNote) {
        this.userNote = userNote;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        write(userNote, parcel, flags, new IdentityCollection());
    }

    public static void write(com.bratedex.model.userLists.UserNote object, Parcel parcel, int flags, IdentityCollection identityMap) {
        int localId = identityMap.getKey(object);
        // A key other than -1 marks a note already written in this pass; only that key is written.
        if (localId != -1) {
            parcel.writeInt(localId);
        } else {
            parcel.writeInt(identityMap.put(object));
            // For example, a noter_id of 5 writes 1 then 5, while null writes -1 alone.
            if (object.noter_id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.noter_id);
            }
            if (object.notee_id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.notee_id);
            }
            parcel.writeString(object.noter_link);
            parcel.writeString(object.notee_link);
            if (object.id == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(object.id);
            }
            parcel.writeString(object.text);
        }
    }

    @Override
    public com.bratedex.model.userLists.UserNote getParcel() {
        return userNote;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static com.bratedex.model.userLists.UserNote read(Parcel parcel, IdentityCollection identityMap) {
        int id = parcel.readInt();
        if (identityMap.containsKey(id)) {
            // A key that is reserved but not yet filled cannot be resolved, so reading stops with
            // an exception.
            if (identityMap.isReserved(id)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.bratedex.model.userLists.UserNote) identityMap.get(id);
        }
        // The note is placed in the map under a reserved key before its fields are read.
        int reservation = identityMap.reserve();
        com.bratedex.model.userLists.UserNote userNote = new com.bratedex.model.userLists.UserNote();
        identityMap.put(reservation, userNote);
        Integer noterId;
        // The marker int is consumed first; only a non-negative marker is followed by the value.
        if (parcel.readInt() < 0) {
            noterId = null;
        } else {
            noterId = (parcel.readInt());
        }
        userNote.noter_id = noterId;
        Integer noteeId;
        if (parcel.readInt() < 0) {
            noteeId = null;
        } else {
            noteeId = (parcel.readInt());
        }
        userNote.notee_id = noteeId;
        userNote.noter_link = parcel.readString();
        userNote.notee_link = parcel.readString();
        Integer noteId;
        if (parcel.readInt() < 0) {
            noteId = null;
        } else {
            noteId = (parcel.readInt());
        }
        userNote.id = noteId;
        userNote.text = parcel.readString();
        // The finished note is also stored under the id read at the start, so later
        // back-references resolve to it.
        identityMap.put(id, userNote);
        return userNote;
    }

    public static final android.os.Parcelable.Creator<com.bratedex.model.userLists.UserNote$$Parcelable> CREATOR
            = new android.os.Parcelable.Creator<com.bratedex.model.userLists.UserNote$$Parcelable>() {
        @Override
        public com.bratedex.model.userLists.UserNote$$Parcelable createFromParcel(Parcel parcel) {
            // A new identity map per read matches the fresh map used by writeToParcel.
            return new com.bratedex.model.userLists.UserNote$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public com.bratedex.model.userLists.UserNote$$Parcelable[] newArray(int size) {
            return new com.bratedex.model.userLists.UserNote$$Parcelable[size];
        }
    };
}
