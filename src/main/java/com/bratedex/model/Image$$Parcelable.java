/*
 * Lets an Image travel in an Android Parcel by writing and reading its file, filePath and uri
 * fields. The IdentityCollection passed to write and read gives each Image an integer identity. An
 * instance that appears twice in one parcel is therefore written in full only once and restored as
 * the same object. writeToParcel and createFromParcel each start a fresh collection, so identities
 * only have meaning within one parcel. read must consume the fields in exactly the order that
 * write produces them.
 */
package com.bratedex.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

@SuppressWarnings("all")
public class Image$$Parcelable
    implements Parcelable, ParcelWrapper<Image>
{

    /**
     * The wrapped Image that writeToParcel writes and getParcel returns.
     */
    private Image image$$0;
    public final static Creator<Image$$Parcelable> CREATOR = new Creator<Image$$Parcelable>() {


        @Override
        public Image$$Parcelable[] newArray(int size) {
            return new Image$$Parcelable[size] ;
        }

        @Override
        public Image$$Parcelable createFromParcel(Parcel parcel$$0) {
            // Each top-level read uses a new IdentityCollection, matching writeToParcel.
            return new Image$$Parcelable(Image$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

    }
    ;

    public Image$$Parcelable(Image image$$2) {
        image$$0 = image$$2;
    }

    @Override
    public void writeToParcel(Parcel parcel$$1, int flags) {
        Image$$Parcelable.write(image$$0, parcel$$1, flags, new IdentityCollection());
    }

    public static void write(Image image$$1, Parcel parcel$$2, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an Image not yet written into this parcel.
        int identity$$0 = identityMap$$0 .getKey(image$$1);
        if (identity$$0 != -1) {
            // A repeated instance is written as its identity number only, and read then returns
            // the Image already rebuilt for that number.
            parcel$$2 .writeInt(identity$$0);
        } else {
            // put assigns a new identity, which is written ahead of the fields: the file as a
            // Serializable, then the path as a string, then the uri as a Parcelable.
            parcel$$2 .writeInt(identityMap$$0 .put(image$$1));
            parcel$$2 .writeSerializable(image$$1 .file);
            parcel$$2 .writeString(image$$1 .filePath);
            parcel$$2 .writeParcelable(image$$1 .uri, flags);
        }
    }

    @Override
    public int describeContents() {
        return  0;
    }

    @Override
    public Image getParcel() {
        return image$$0;
    }

    public static Image read(Parcel parcel$$3, IdentityCollection identityMap$$1) {
        int identity$$1 = parcel$$3 .readInt();
        // A known identity means this Image was already read earlier in this parcel. A reserved
        // but unfilled identity means the object refers to itself while still being built, which
        // cannot be resolved.
        if (identityMap$$1 .containsKey(identity$$1)) {
            if (identityMap$$1 .isReserved(identity$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Image) identityMap$$1 .get(identity$$1));
        } else {
            // A slot is reserved and filled with the new, still empty Image before its fields are
            // read.
            int key$$13 = identityMap$$1 .reserve();
            Image image$$4 = new Image();
            identityMap$$1 .put(key$$13, image$$4);
            File file$$0 = ((File) parcel$$3 .readSerializable());
            image$$4 .file = file$$0;
            String filePath$$0 = parcel$$3 .readString();
            image$$4 .filePath = filePath$$0;
            // The uri is read with this class's class loader so that its Parcelable class can be
            // found.
            Uri uri$$0 = ((Uri) parcel$$3 .readParcelable(Image$$Parcelable.class.getClassLoader()));
            image$$4 .uri = uri$$0;
            // The Image is also stored under the identity read from the parcel, so later repeats
            // of that number return this same object.
            identityMap$$1 .put(identity$$1, image$$4);
            return image$$4;
        }
    }

}
