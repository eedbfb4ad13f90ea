/*
 * Copies a Kudoz into an Android Parcel and rebuilds it, field by field, through the Parceler
 * runtime. write and read must handle the fields in exactly the same order and with the same
 * encodings, since the parcel carries no field names; a field added or moved on one side only
 * shifts every later value. Nested objects go through their own wrappers' static write and read
 * and share one IdentityCollection, so an instance referenced twice in one parcel is stored once
 * and comes back as a single shared object. Nullable boxed values are preceded by a marker int: -1
 * for null, 1 for present.
 */
package com.bratedex.model.kudoz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Kudoz$$Parcelable implements Parcelable, ParcelWrapper<Kudoz> {
    /**
     * The wrapped instance, which getParcel returns as is.
     */
    private Kudoz kudoz;
    /**
     * Android calls this to rebuild wrappers. Every top-level read starts a fresh identity map, so
     * shared instances are resolved only within one parcel.
     */
    public static final Parcelable.Creator<Kudoz$$Parcelable> CREATOR
            = new Parcelable.Creator<Kudoz$$Parcelable>() {
        @Override
        public Kudoz$$Parcelable createFromParcel(Parcel parcel) {
            return new Kudoz$$Parcelable(read(parcel, new IdentityCollection()));
        }

        @Override
        public Kudoz$$Parcelable[] newArray(int size) {
            return new Kudoz$$Parcelable[size];
        }
    };

    public Kudoz$$Parcelable(Kudoz kudoz) {
        this.kudoz = kudoz;
    }


    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Uses a new identity map per top-level write, matching the fresh map the CREATOR uses on
        // the read side.
        write(kudoz, parcel, flags, new IdentityCollection());
    }


    /**
     * Keys come from the identity map. An instance already written gets just its key, and a new
     * one gets a fresh key followed by all of its fields.
     */
    public static void write(Kudoz kudoz, Parcel parcel, int flags, IdentityCollection identityMap) {
        int identity = identityMap.getKey(kudoz);
        if (identity != -1) {
            // already written once: only its identity key is stored
            parcel.writeInt(identity);
        } else {
            // put assigns the key that read later uses to register the rebuilt object.
            parcel.writeInt(identityMap.put(kudoz));
            parcel.writeString(kudoz.getPreferredLanguage());
            // nullable values are prefixed with -1 (null) or 1 (present)
            if (kudoz.getHidden() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getHidden() ? 1 : 0);
            }
            parcel.writeString(kudoz.getDiscWriteIn());
            if (kudoz.getDiscSpecId() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getDiscSpecId().intValue());
            }
            if (kudoz.getFromTest() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getFromTest() ? 1 : 0);
            }
            // Nested wrappers receive the same identity map and flags, so shared instances keep
            // their keys across the whole object graph.
            GlossaryEntry$$Parcelable.write(kudoz.getGlossaryEntry(), parcel, flags, identityMap);
            parcel.writeString(kudoz.getContext());
            // Dates go through Java serialization, which also carries null.
            parcel.writeSerializable(kudoz.getTimeCreated());
            if (kudoz.getId() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                // The id is a Long, so it is written with writeLong and must be read back with
                // readLong.
                parcel.writeLong(kudoz.getId().longValue());
            }
            parcel.writeString(kudoz.getLanguagePair());
            if (kudoz.getNoPoints() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getNoPoints() ? 1 : 0);
            }
            parcel.writeString(kudoz.getLevel());
            if (kudoz.getFromNonPro() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getFromNonPro() ? 1 : 0);
            }
            if (kudoz.getNumTranslations() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getNumTranslations().intValue());
            }
            parcel.writeString(kudoz.getSourceTerm());
            parcel.writeString(kudoz.getSelectedTranslation());
            TranslatorRequirements$$Parcelable.write(kudoz.getTranslatorRequirements(), parcel, flags, identityMap);
            parcel.writeSerializable(kudoz.getTimePublished());
            parcel.writeString(kudoz.getHide_reason());
            parcel.writeString(kudoz.getSelfLink());
            if (kudoz.getMayOffend() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getMayOffend() ? 1 : 0);
            }
            CreatedBy$$Parcelable.write(kudoz.getCreatedBy(), parcel, flags, identityMap);
            parcel.writeString(kudoz.getSuggestedTranslations());
            if (kudoz.getDiscGenId() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getDiscGenId().intValue());
            }
            if (kudoz.getAutoClose() == null) {
                parcel.writeInt(-1);
            } else {
                parcel.writeInt(1);
                parcel.writeInt(kudoz.getAutoClose() ? 1 : 0);
            }
            parcel.writeString(kudoz.getStatus());
        }
    }

    @Override
    public Kudoz getParcel() {
        return kudoz;
    }


    /**
     * Reads the identity key first. A known key returns the instance already rebuilt for it
     * instead of reading any fields.
     */
    public static Kudoz read(Parcel parcel, IdentityCollection identityMap) {
        int identity = parcel.readInt();
        if (identityMap.containsKey(identity)) {
            // An entry still marked reserved means this object is referenced while it is being
            // built, which cannot be resolved, so reading stops.
            if (identityMap.isReserved(identity)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (Kudoz) identityMap.get(identity);
        } else {
            // The new instance is registered under a reserved slot before its fields are read, so
            // nested reads that share the map see it.
            int reservation = identityMap.reserve();
            Kudoz kudoz = new Kudoz();
            identityMap.put(reservation, kudoz);
            kudoz.setPreferredLanguage(parcel.readString());
            // The marker is read first. A marker of -1 yields null without reading a value, while
            // 1 is followed by the value, where 1 means true and 0 false.
            kudoz.setHidden(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
            kudoz.setDiscWriteIn(parcel.readString());
            kudoz.setDiscSpecId(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
            kudoz.setFromTest(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
            kudoz.setGlossaryEntry(GlossaryEntry$$Parcelable.read(parcel, identityMap));
            kudoz.setContext(parcel.readString());
            kudoz.setTimeCreated((Date) parcel.readSerializable());
            kudoz.setId(parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong()));
            kudoz.setLanguagePair(parcel.readString());
            kudoz.setNoPoints(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
            kudoz.setLevel(parcel.readString());
            kudoz.setFromNonPro(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
            kudoz.setNumTranslations(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
            kudoz.setSourceTerm(parcel.readString());
            kudoz.setSelectedTranslation(parcel.readString());
            kudoz.setTranslatorRequirements(TranslatorRequirements$$Parcelable.read(parcel, identityMap));
            kudoz.setTimePublished((Date) parcel.readSerializable());
            kudoz.setHide_reason(parcel.readString());
            kudoz.setSelfLink(parcel.readString());
            kudoz.setMayOffend(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
            kudoz.setCreatedBy(CreatedBy$$Parcelable.read(parcel, identityMap));
            kudoz.setSuggestedTranslations(parcel.readString());
            kudoz.setDiscGenId(parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt()));
            kudoz.setAutoClose(parcel.readInt() < 0 ? null : parcel.readInt() == 1);
            kudoz.setStatus(parcel.readString());
            // Registers the instance under the key read from the parcel, so later references
            // carrying that key resolve to it.
            identityMap.put(identity, kudoz);
            return kudoz;
        }
    }

    @Override
    public int describeContents() {
        // Zero reports no special contents such as file descriptors.
        return 0;
    }
}
