/*
 * Wraps a SearchTermRequest as an Android Parcelable by writing its fourteen fields to one ordered
 * stream and reading them back, in the same order, into an object made by the no-argument
 * constructor. Nullable Boolean, Integer and list fields carry a leading marker int, while the
 * three primitive booleans are written as a bare 1 or 0. An identity number comes before the
 * fields, so an instance repeated in one parcel is stored once.
 */
package com.bratedex.model.kudoz.terms;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class SearchTermRequest$$Parcelable implements Parcelable, ParcelWrapper<SearchTermRequest> {
    private SearchTermRequest searchTermRequest$$0;

    public SearchTermRequest$$Parcelable(SearchTermRequest searchTermRequest$$2) {
        this.searchTermRequest$$0 = searchTermRequest$$2;
    }

    /**
     * A new IdentityCollection per top-level write keeps numbering local to this parcel.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        SearchTermRequest$$Parcelable.write(this.searchTermRequest$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * The stream order is bidirectional, query, resources, results_start, disc_gens, the two match
     * flags, results_per_page, profile_languages, separate_resources, disc_specs,
     * fuzzy_diacritics, then the two language strings.
     */
    public static void write(SearchTermRequest searchTermRequest$$1, Parcel parcel$$1, int flags, IdentityCollection identityMap$$0) {
        int identity$$0 = identityMap$$0.getKey(searchTermRequest$$1);
        // An instance already numbered in this collection is written as that number only.
        if (identity$$0 != -1) {
            parcel$$1.writeInt(identity$$0);
            return;
        }
        parcel$$1.writeInt(identityMap$$0.put(searchTermRequest$$1));
        // A Boolean takes two ints when set and one when null: true gives 1, 1; false gives 1, 0;
        // null gives -1.
        if (searchTermRequest$$1.bidirectional == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(searchTermRequest$$1.bidirectional ? 1 : 0);
        }
        parcel$$1.writeString(searchTermRequest$$1.query);
        if (searchTermRequest$$1.resources == null) {
            parcel$$1.writeInt(-1);
        } else {
            // A list writes its size and then its items, or -1 in place of the size when it is
            // null.
            parcel$$1.writeInt(searchTermRequest$$1.resources.size());
            for (java.lang.String string$$1 : searchTermRequest$$1.resources) {
                parcel$$1.writeString(string$$1);
            }
        }
        if (searchTermRequest$$1.results_start == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            // results_start is an Integer, so one int follows its marker rather than a long.
            parcel$$1.writeInt(searchTermRequest$$1.results_start.intValue());
        }
        if (searchTermRequest$$1.disc_gens == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(searchTermRequest$$1.disc_gens.size());
            for (java.lang.Integer integer$$0 : searchTermRequest$$1.disc_gens) {
                // Each list item has its own marker, so disc_gens of [7, null] is written as 2, 1,
                // 7, -1.
                if (integer$$0 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    parcel$$1.writeInt(integer$$0.intValue());
                }
            }
        }
        // Primitive booleans cannot be null, so they get no marker, just one int, 1 or 0.
        parcel$$1.writeInt(searchTermRequest$$1.match_entire_phrase ? 1 : 0);
        parcel$$1.writeInt(searchTermRequest$$1.match_whole_words ? 1 : 0);
        if (searchTermRequest$$1.results_per_page == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(searchTermRequest$$1.results_per_page.intValue());
        }
        if (searchTermRequest$$1.profile_languages == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(searchTermRequest$$1.profile_languages ? 1 : 0);
        }
        if (searchTermRequest$$1.separate_resources == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(1);
            parcel$$1.writeInt(searchTermRequest$$1.separate_resources ? 1 : 0);
        }
        if (searchTermRequest$$1.disc_specs == null) {
            parcel$$1.writeInt(-1);
        } else {
            parcel$$1.writeInt(searchTermRequest$$1.disc_specs.size());
            for (java.lang.Integer integer$$1 : searchTermRequest$$1.disc_specs) {
                if (integer$$1 == null) {
                    parcel$$1.writeInt(-1);
                } else {
                    parcel$$1.writeInt(1);
                    parcel$$1.writeInt(integer$$1.intValue());
                }
            }
        }
        // fuzzy_diacritics is written here, after disc_specs, not where the class declares it;
        // read takes it from the same position.
        parcel$$1.writeInt(searchTermRequest$$1.fuzzy_diacritics ? 1 : 0);
        parcel$$1.writeString(searchTermRequest$$1.language_source);
        parcel$$1.writeString(searchTermRequest$$1.language_target);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Returns the wrapped request, either as it was constructed or as createFromParcel rebuilt it.
     */
    public SearchTermRequest getParcel() {
        return this.searchTermRequest$$0;
    }

    /**
     * Each unmarshal gets a fresh IdentityCollection, to match the fresh one that writeToParcel
     * starts with.
     */
    public static final Creator<SearchTermRequest$$Parcelable> CREATOR = new Creator<SearchTermRequest$$Parcelable>() {
        public SearchTermRequest$$Parcelable createFromParcel(Parcel parcel$$0) {
            return new SearchTermRequest$$Parcelable(SearchTermRequest$$Parcelable.read(parcel$$0, new IdentityCollection()));
        }

        public SearchTermRequest$$Parcelable[] newArray(int size) {
            return new SearchTermRequest$$Parcelable[size];
        }
    };

    /**
     * Mirrors write step by step; a known identity returns the earlier instance, and a number
     * still only reserved means the object is mid-build, so the read fails.
     */
    public static SearchTermRequest read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
        int identity$$0 = parcel$$0.readInt();
        if(identityMap$$0.containsKey(identity$$0)) {
            if(identityMap$$0.isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return (SearchTermRequest) identityMap$$0.get(identity$$0);
        }
        int key$$0 = identityMap$$0.reserve();
        // The object comes from the no-argument constructor, so each field keeps its Java default
        // until it is assigned below.
        SearchTermRequest searchTermRequest$$2 = new SearchTermRequest();
        identityMap$$0.put(key$$0, searchTermRequest$$2);
        // Only a negative marker yields null; a non-negative marker is followed by the value int.
        if(parcel$$0.readInt()<0){
            searchTermRequest$$2.bidirectional=null;
        }else{
            // Any value other than 1, not only 0, reads as false.
            searchTermRequest$$2.bidirectional=parcel$$0.readInt()==1;
        }
        searchTermRequest$$2.query = parcel$$0.readString();
        int int$$0 = parcel$$0.readInt();
        java.util.ArrayList<java.lang.String> arrayList$$0;
        if (int$$0 < 0) {
            arrayList$$0 = null;
        } else {
            arrayList$$0 = new java.util.ArrayList<String>(int$$0);
            for (int int$$1 = 0; int$$1 < int$$0; int$$1++) {
                java.lang.String string$$1 = parcel$$0.readString();
                arrayList$$0.add(string$$1);
            }
        }
        searchTermRequest$$2.resources = arrayList$$0;
        // A negative marker leaves results_start null; otherwise the next int is the value.
        searchTermRequest$$2.results_start = parcel$$0.readInt() < 0 ? null : parcel$$0.readInt();
        int int$$2 = parcel$$0.readInt();
        java.util.ArrayList<java.lang.Integer> arrayList$$1;
        if (int$$2 < 0) {
            arrayList$$1 = null;
        } else {
            arrayList$$1 = new java.util.ArrayList<Integer>(int$$2);
            for (int int$$3 = 0; int$$3 < int$$2; int$$3++) {
                java.lang.Integer integer$$1;
                if (parcel$$0.readInt() < 0) {
                    integer$$1 = null;
                } else {
                    integer$$1 = parcel$$0.readInt();
                }
                arrayList$$1.add(integer$$1);
            }
        }
        searchTermRequest$$2.disc_gens = arrayList$$1;
        // Both match flags are read as bare ints with no marker, matching how write emitted them.
        searchTermRequest$$2.match_entire_phrase = parcel$$0.readInt() == 1;
        searchTermRequest$$2.match_whole_words = parcel$$0.readInt() == 1;
        searchTermRequest$$2.results_per_page = parcel$$0.readInt() < 0 ? null : parcel$$0.readInt();
        // The ternary reads the marker first and reads the value only when the marker is
        // non-negative, since Java evaluates the condition before either branch.
        searchTermRequest$$2.profile_languages = parcel$$0.readInt() < 0 ? null : parcel$$0.readInt() == 1;
        searchTermRequest$$2.separate_resources = parcel$$0.readInt() < 0 ? null : parcel$$0.readInt() == 1;
        int int$$4 = parcel$$0.readInt();
        java.util.ArrayList<java.lang.Integer> arrayList$$2;
        if (int$$4 < 0) {
            arrayList$$2 = null;
        } else {
            arrayList$$2 = new java.util.ArrayList<Integer>(int$$4);
            for (int int$$5 = 0; int$$5 < int$$4; int$$5++) {
                java.lang.Integer integer$$3;
                if (parcel$$0.readInt() < 0) {
                    integer$$3 = null;
                } else {
                    integer$$3 = parcel$$0.readInt();
                }
                arrayList$$2.add(integer$$3);
            }
        }
        searchTermRequest$$2.disc_specs = arrayList$$2;
        searchTermRequest$$2.fuzzy_diacritics = parcel$$0.readInt() == 1;
        searchTermRequest$$2.language_source = parcel$$0.readString();
        searchTermRequest$$2.language_target = parcel$$0.readString();
        // Keying the object by the identity read lets later back-references with that number
        // return this instance.
        identityMap$$0.put(identity$$0, searchTermRequest$$2);
        return searchTermRequest$$2;
    }
}
