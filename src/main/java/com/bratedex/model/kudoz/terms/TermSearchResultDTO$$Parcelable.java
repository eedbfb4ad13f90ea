/*
 * Wraps a TermSearchResultDTO as an Android Parcelable, writing its resource string, then its
 * MetaDTO, then its list of SearchResultDTO hits. The nested objects go through
 * MetaDTO$$Parcelable and SearchResultDTO$$Parcelable with the same IdentityCollection, so one
 * numbering covers the whole tree and a hit that appears twice is written once and rebuilt as one
 * instance.
 */
package com.bratedex.model.kudoz.terms;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TermSearchResultDTO$$Parcelable implements Parcelable, ParcelWrapper<TermSearchResultDTO> {
    private TermSearchResultDTO termSearchResultDTO$$0;

    public TermSearchResultDTO$$Parcelable(TermSearchResultDTO termSearchResultDTO$$2) {
        this.termSearchResultDTO$$0 = termSearchResultDTO$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        // A new IdentityCollection per top-level write keeps numbering local to this parcel.
        TermSearchResultDTO$$Parcelable.write(this.termSearchResultDTO$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes this object's identity before any nested object's, and read consumes them in that
     * same order.
     */
    public static void write(TermSearchResultDTO termSearchResultDTO$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(termSearchResultDTO$$1);
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(termSearchResultDTO$$1));
        // Here resource is a plain string, unlike the ResourceTypes enum in SearchResultDTO, so no
        // constant-name check applies on read.
        parcel$$1.writeString(termSearchResultDTO$$1.resource);
        // Passing identityMap$$0 rather than a fresh collection keeps one numbering for the whole
        // parcel.
        MetaDTO$$Parcelable.write(termSearchResultDTO$$1.meta, parcel$$1, flags, identityMap$$0);
        // A null hit list writes -1; otherwise it writes the size, then each hit in list order.
        if (termSearchResultDTO$$1.search_results == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(termSearchResultDTO$$1.search_results.size());
            for (SearchResultDTO searchResultDTO : termSearchResultDTO$$1.search_results) {
                // A hit already written earlier in this parcel is emitted as its number alone.
                SearchResultDTO$$Parcelable.write(searchResultDTO, parcel$$1, flags, identityMap$$0);
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public TermSearchResultDTO getParcel() {
        return this.termSearchResultDTO$$0;
    }

    public static final Creator<TermSearchResultDTO$$Parcelable> CREATOR = new Creator<TermSearchResultDTO$$Parcelable>() {
        public TermSearchResultDTO$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new TermSearchResultDTO$$Parcelable(TermSearchResultDTO$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public TermSearchResultDTO$$Parcelable[] newArray(int size) {
            return new TermSearchResultDTO$$Parcelable[size];
        }
    };

    /**
     * Reverses write in the order identity, resource, meta, hits; a known identity returns the
     * earlier instance, and a still-reserved one means an object is mid-build, so the read fails.
     */
    public static TermSearchResultDTO read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if(identityMap$$0.containsKey(identity$$0)) {
            if(identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (TermSearchResultDTO) identityMap$$0.get(identity$$0);
        }
        int key$$0 = identityMap$$0.reserve();
        TermSearchResultDTO termSearchResultDTO$$2 = new TermSearchResultDTO();
        identityMap$$0.put(key$$0, termSearchResultDTO$$2);
        termSearchResultDTO$$2.resource = parcel$$0.readString();
        // Reading with the same collection lets meta and the hits resolve back-references that the
        // matching write emitted.
        termSearchResultDTO$$2.meta = MetaDTO$$Parcelable.read(parcel$$0, identityMap$$0);
        int int$$0 = parcel$$0.readInt();
        java.util.ArrayList<SearchResultDTO> arrayList$$0;
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new java.util.ArrayList<SearchResultDTO>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                // Repeated hits come back as the same SearchResultDTO instance, so editing one
                // changes every list slot that holds it.
                SearchResultDTO searchResultDTO = SearchResultDTO$$Parcelable.read(parcel$$0, identityMap$$0);
                arrayList$$0.add(searchResultDTO);
            }
        }
        termSearchResultDTO$$2.search_results = arrayList$$0;
        identityMap$$0.put(identity$$0, termSearchResultDTO$$2);
        return termSearchResultDTO$$2;
    }
}
