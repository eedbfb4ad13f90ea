/*
 * Wraps a WiwoReply so it can pass through an Android Parcel as a Parcelable. write puts an
 * identity key and then every field in a fixed order, and read must consume them in exactly that
 * order. An IdentityCollection records each instance within one parcel operation, so a reply met
 * again is written as its key only and read back as the same object. Booleans travel as the ints 1
 * and 0.
 */
package com.bratedex.model.wiwo.replies;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class WiwoReply$$Parcelable
    implements Parcelable, ParcelWrapper<WiwoReply>
{

    /**
     * Android calls this to rebuild the wrapper. Each createFromParcel starts a fresh
     * IdentityCollection, so identity is shared only within one parcel, not across parcels.
     */
    public static final android.os.Parcelable.Creator<WiwoReply$$Parcelable> CREATOR = new android.os.Parcelable.Creator<WiwoReply$$Parcelable>() {


        public WiwoReply$$Parcelable createFromParcel(Parcel parcel) {
            return new WiwoReply$$Parcelable(WiwoReply$$Parcelable.read(parcel, new IdentityCollection()));
        }

        public WiwoReply$$Parcelable[] newArray(int i) {
            return new WiwoReply$$Parcelable[i];
        }

    }
    ;
    private WiwoReply wiwoReply$$0;

    /**
     * Only stores the reference; nothing is written until writeToParcel.
     */
    public WiwoReply$$Parcelable(WiwoReply wiworeply) {
        wiwoReply$$0 = wiworeply;
    }

    /**
     * 0 declares that the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        write(wiwoReply$$0, parcel, i, new IdentityCollection());
    }

    /**
     * The first int always comes from identityMap. When identityMap.getKey gives anything other than
     * -1, only that int is written and no fields follow; read then takes the instance from
     * identityMap.
     */
    public static void write(WiwoReply wiworeply, Parcel parcel, int i, IdentityCollection identityMap) {
        int j = identityMap.getKey(wiworeply);
        if(j != -1) {
            parcel.writeInt(j);
            return;
        } else {
            parcel.writeInt(identityMap.put(wiworeply));
            // The field order here must match the reads in read one for one, or every later field
            // is read from the wrong slot.
            parcel.writeString(wiworeply.date);
            parcel.writeInt(wiworeply.wiwoId);
            parcel.writeString(wiworeply.author);
            parcel.writeString(wiworeply.from_platform);
            parcel.writeInt(wiworeply.isUpdated? 1 : 0);
            parcel.writeInt(wiworeply.id);
            parcel.writeInt(wiworeply.isMine? 1 : 0);
            parcel.writeString(wiworeply.message);
            parcel.writeString(wiworeply.profileImageUrl);
            parcel.writeInt(wiworeply.isPro? 1 : 0);
            parcel.writeInt(wiworeply.isCert? 1 : 0);
            return;
        }
    }

    public WiwoReply getParcel() {
        return wiwoReply$$0;
    }

    public static WiwoReply read(Parcel parcel, IdentityCollection identityMap) {
        int i = parcel.readInt();
        WiwoReply wiworeply;
        // A key that is already known is either reserved, meaning that instance is still being
        // filled in and the data loops back to it, or finished, in which case that same object is
        // returned.
        if(identityMap.containsKey(i)) {
            if(identityMap.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (WiwoReply)identityMap.get(i);
            }
        }
        // The new instance is registered under a reserved key before its fields are read. It is
        // then stored again under the key read from the parcel, so later references carrying that
        // key resolve to it.
        int j = identityMap.reserve();
        wiworeply = new WiwoReply();
        identityMap.put(j, wiworeply);
        wiworeply.date = parcel.readString();
        wiworeply.wiwoId = parcel.readInt();
        wiworeply.author = parcel.readString();
        wiworeply.from_platform = parcel.readString();
        // Any int other than 1 reads as false.
        wiworeply.isUpdated = parcel.readInt() == 1;
        wiworeply.id = parcel.readInt();
        wiworeply.isMine = parcel.readInt() == 1;
        wiworeply.message = parcel.readString();
        wiworeply.profileImageUrl = parcel.readString();
        wiworeply.isPro = parcel.readInt() == 1;
        wiworeply.isCert = parcel.readInt() == 1;
        int flag = i;
        identityMap.put(flag, wiworeply);
        return wiworeply;
    }


}
