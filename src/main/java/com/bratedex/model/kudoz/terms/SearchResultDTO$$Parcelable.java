/*
 * Wraps a SearchResultDTO as an Android Parcelable, flattening its strings, enum, nullable Longs
 * and three lists into one ordered stream. TermSearchResultDTO$$Parcelable also calls the static
 * write and read for each hit, passing its own IdentityCollection, so a hit repeated in one parcel
 * is stored once and rebuilt as one instance. The stream order does not follow the class
 * declaration, and read must mirror write exactly.
 */
package com.bratedex.model.kudoz.terms;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SearchResultDTO$$Parcelable implements Parcelable, ParcelWrapper<SearchResultDTO> {
    private SearchResultDTO searchResultDTO$$0;

    public SearchResultDTO$$Parcelable(SearchResultDTO searchResultDTO$$2) {
        this.searchResultDTO$$0 = searchResultDTO$$2;
    }

    /**
     * A new IdentityCollection per top-level write keeps numbering local to this parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        SearchResultDTO$$Parcelable.write(this.searchResultDTO$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the identity number, then all fourteen fields in a fixed order; strings go out
     * directly and may be null, while Longs and lists get an int marker first.
     */
    public static void write(SearchResultDTO searchResultDTO$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(searchResultDTO$$1);
        // A repeated instance is written as its number alone, with none of its fields.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(searchResultDTO$$1));
        parcel$$1.writeString(searchResultDTO$$1.term_source_highlight);
        // The enum is stored as its constant name, e.g. gbk, or as a null string; read turns it
        // back with Enum.valueOf, so the string must match a ResourceTypes constant when read.
        parcel$$1.writeString(searchResultDTO$$1.resource == null ? null : searchResultDTO$$1.resource.name());
        parcel$$1.writeString(searchResultDTO$$1.term_target);
        // A list is written as its size and then its items, with -1 in place of the size when it
        // is null; an empty list writes just 0.
        if (searchResultDTO$$1.disc_other == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(searchResultDTO$$1.disc_other.size());
            for (String string$$0 : searchResultDTO$$1.disc_other) {
                parcel$$1.writeString(string$$0);
            }
        }
        parcel$$1.writeString(searchResultDTO$$1.language_pair);
        if (searchResultDTO$$1.profile_id_source == null) {
            parcel$$1.writeInt(-1);
        } else {
            // A Long gets presence int 1 followed by its value, or -1 alone when it is null.
            parcel$$1.writeInt(1);
            parcel$$1.writeLong(searchResultDTO$$1.profile_id_source.longValue());
        }
        if (searchResultDTO$$1.disc_gens == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(searchResultDTO$$1.disc_gens.size());
            for (java.lang.Integer integer$$0 : searchResultDTO$$1.disc_gens) {
                // Each Integer item carries its own marker: disc_gens of [3, null] becomes 2, then
                // 1 and 3, then -1.
                if (integer$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    parcel$$1.writeInt(integer$$0.intValue());
                }
            }
        }
        parcel$$1.writeString(searchResultDTO$$1.web_url);
        if (searchResultDTO$$1.profile_id_target == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeLong(searchResultDTO$$1.profile_id_target.longValue());
        }
        if (searchResultDTO$$1.disc_specs == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(searchResultDTO$$1.disc_specs.size());
            for (java.lang.Integer integer$$1 : searchResultDTO$$1.disc_specs) {
                if (integer$$1 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    parcel$$1.writeInt(integer$$1.intValue());
                }
            }
        }
        // The last four strings are read back by position, so a new field added here needs its
        // matching read at the same point.
        parcel$$1.writeString(searchResultDTO$$1.term_source);
        parcel$$1.writeString(searchResultDTO$$1.term_target_highlight);
        parcel$$1.writeString(searchResultDTO$$1.profile_uuid_source);
        parcel$$1.writeString(searchResultDTO$$1.profile_uuid_target);
    }

    /**
     * Returns 0 because only strings, ints and longs are written, with no file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped instance, which is either the constructor argument or the object rebuilt
     * by createFromParcel.
     */
    public SearchResultDTO getParcel() {
        return this.searchResultDTO$$0;
    }

    /**
     * Each unmarshal starts a fresh IdentityCollection, so numbers from one parcel never resolve
     * against another.
     */
    public static final Creator<SearchResultDTO$$Parcelable> CREATOR = new Creator<SearchResultDTO$$Parcelable>() {
        public SearchResultDTO$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new SearchResultDTO$$Parcelable(SearchResultDTO$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public SearchResultDTO$$Parcelable[] newArray(int size) {
            return new SearchResultDTO$$Parcelable[size];
        }
    };

    /**
     * Reads values in write's exact order; a number already collected returns the earlier
     * instance, and one still only reserved means the object is mid-build, so the read fails.
     */
    public static SearchResultDTO read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if(identityMap$$0.containsKey(identity$$0)) {
            if(identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchResultDTO) identityMap$$0.get(identity$$0);
        }
        int key$$0 = identityMap$$0.reserve();
        SearchResultDTO searchResultDTO$$2 = new SearchResultDTO();
        identityMap$$0.put(key$$0, searchResultDTO$$2);
        searchResultDTO$$2.term_source_highlight = parcel$$0.readString();
        java.lang.String string$$0 = parcel$$0.readString();
        // Enum.valueOf throws IllegalArgumentException when the string names no ResourceTypes
        // constant.
        searchResultDTO$$2.resource = string$$0 == null ? null : (ResourceTypes) Enum.valueOf(ResourceTypes.class, string$$0);
        searchResultDTO$$2.term_target = parcel$$0.readString();
        int int$$0 = parcel$$0.readInt();
        java.util.ArrayList<java.lang.String> arrayList$$0;
        // A negative count marks a null list; a count of zero gives an empty list, so null and
        // empty stay distinct.
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new java.util.ArrayList<String>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                java.lang.String string$$1 = parcel$$0.readString();
                arrayList$$0.add(string$$1);
            }
        }
        searchResultDTO$$2.disc_other = arrayList$$0;
        searchResultDTO$$2.language_pair = parcel$$0.readString();
        searchResultDTO$$2.profile_id_source = parcel$$0.readInt() < 0 ? null : parcel$$0.readLong();
        int int$$2 = parcel$$0.readInt();
        java.util.ArrayList<java.lang.Integer> arrayList$$1;
        if (int$$2 < 0) {
            arrayList$$1 = null;
        } else {
            arrayList$$1 = new java.util.ArrayList<Integer>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                java.lang.Integer integer$$0;
                // The marker decides whether a value int follows; reading one without the other
                // shifts every later field.
                if (parcel$$0.readInt() < 0) {
                    integer$$0 = null;
                } else {
                    integer$$0 = parcel$$0.readInt();
                }
                arrayList$$1.add(integer$$0);
            }
        }
        searchResultDTO$$2.disc_gens = arrayList$$1;
        searchResultDTO$$2.web_url = parcel$$0.readString();
        searchResultDTO$$2.profile_id_target = parcel$$0.readInt() < 0 ? null : parcel$$0.readLong();
        int int$$4 = parcel$$0.readInt();
        java.util.ArrayList<java.lang.Integer> arrayList$$2;
        if (int$$4 < 0) {
            arrayList$$2 = null;
        } else {
            arrayList$$2 = new java.util.ArrayList<Integer>(int$$4);
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                java.lang.Integer integer$$1;
                if (parcel$$0.readInt() < 0) {
                    integer$$1 = null;
                } else {
                    integer$$1 = parcel$$0.readInt();
                }
                arrayList$$2.add(integer$$1);
            }
        }
        searchResultDTO$$2.disc_specs = arrayList$$2;
        searchResultDTO$$2.term_source = parcel$$0.readString();
        searchResultDTO$$2.term_target_highlight = parcel$$0.readString();
        searchResultDTO$$2.profile_uuid_source = parcel$$0.readString();
        searchResultDTO$$2.profile_uuid_target = parcel$$0.readString();
        // Keying the object by the number read lets later back-references with that number, such
        // as a hit repeated in a TermSearchResultDTO list, return this instance.
        identityMap$$0.put(identity$$0, searchResultDTO$$2);
        return searchResultDTO$$2;
    }
}
