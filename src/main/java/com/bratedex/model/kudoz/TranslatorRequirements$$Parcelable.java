/*
 * Flattens a TranslatorRequirements into an Android Parcel and rebuilds it from one, so the object
 * can be carried in Intents or saved state. writeToParcel and the CREATOR each start a fresh
 * IdentityCollection and pass it to the static write and read methods. Another wrapper can call
 * write and read directly with its own shared collection, so an instance met twice is stored once
 * and read back as the same object. The parcel carries no field names, so the order of fields in
 * write must match read exactly.
 */
package com.bratedex.model.kudoz;

import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TranslatorRequirements$$Parcelable
    implements Parcelable, ParcelWrapper<TranslatorRequirements>
{
    /**
     * The wrapped instance: writeToParcel serializes it and getParcel returns this same reference.
     */
    private TranslatorRequirements translatorRequirements;

    /**
     * Android finds this public static field by the exact name CREATOR. Each rebuild starts with a
     * fresh IdentityCollection.
     */
    public static final Parcelable.Creator<TranslatorRequirements$$Parcelable> CREATOR = new Parcelable.Creator<TranslatorRequirements$$Parcelable>() {
        @Override
        public TranslatorRequirements$$Parcelable createFromParcel(android.os.Parcel parcel) {
            return new TranslatorRequirements$$Parcelable(TranslatorRequirements$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public TranslatorRequirements$$Parcelable[] newArray(int size) {
            return new TranslatorRequirements$$Parcelable[size];
        }
    };

    public TranslatorRequirements$$Parcelable(TranslatorRequirements translatorRequirements$$0) {
        translatorRequirements = translatorRequirements$$0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        write(translatorRequirements, parcel, flags, new IdentityCollection());
    }

    /**
     * Writes either a back-reference or the full record. getKey gives -1 for an instance not yet
     * in identity; otherwise only its key is written, and the reader resolves that key to the
     * object it already built.
     */
    public static void write(TranslatorRequirements translatorRequirements, android.os.Parcel parcel, int flags, IdentityCollection identity) {
        int identityHash = identity.getKey(translatorRequirements);
        if (identityHash != -1) {
            parcel.writeInt(identityHash);
        } else {
            // put registers the instance, and the key it returns leads the record; read takes this
            // key back as identityHash.
            parcel.writeInt(identity.put(translatorRequirements));
            parcel.writeString(translatorRequirements.getLanguagePairLevel());
            parcel.writeString(translatorRequirements.getNativeLanguage());
            // A nullable Boolean gets a presence marker: -1 for null, otherwise 1 followed by 1
            // for true or 0 for false, so false costs two ints, 1 then 0.
            if (translatorRequirements.getMembersOnly() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(translatorRequirements.getMembersOnly() ? 1 : 0);
            }
            parcel.writeString(translatorRequirements.getDiscLevel());
        }
    }

    @Override
    public TranslatorRequirements getParcel() {
        return translatorRequirements;
    }

    /**
     * Reads the leading key first; if identity already holds it, the earlier object is returned
     * and no further data is consumed for this record.
     */
    public static TranslatorRequirements read(android.os.Parcel parcel, IdentityCollection identity) {
        int identityHash = parcel.readInt();
        if(identity.containsKey(identityHash)) {
            // A reserved key means the object is still being built further up this same read, so
            // returning it would hand out a half-filled instance.
            if(identity.isReserved(identityHash)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (com.bratedex.model.kudoz.TranslatorRequirements) identity.get(identityHash);
        }
        // Reserves a slot and stores the new empty object before any field is read, so nested
        // reads sharing identity see it as under construction.
        int key = identity.reserve();
        TranslatorRequirements rtn = new TranslatorRequirements();
        identity.put(key, rtn);
        rtn.setLanguagePairLevel(parcel.readString());
        rtn.setNativeLanguage(parcel.readString());
        // The marker is read first, and a second int follows only when the marker is not negative;
        // 1 means true and any other value means false.
        rtn.setMembersOnly(!(parcel.readInt() < 0) ? parcel.readInt() == 1 : null);
        rtn.setDiscLevel(parcel.readString());
        // Registers the object under the key the writer used, so later back-references in the same
        // parcel resolve to this instance.
        identity.put(identityHash, rtn);
        return rtn;
    }
}
