/*
 * Flattens a ProviderRequirements into an Android Parcel and rebuilds it field by field in one
 * fixed order that read repeats exactly. Any change to write must be mirrored in read, or every
 * later value shifts. Strings go as strings, the Date through Java serialization, and enums by
 * name. Lists and boxed values carry a leading int that separates null from present. writeToParcel
 * and CREATOR open a new IdentityCollection, so a repeated instance collapses to a key on write
 * and to the same object on read.
 */
package com.bratedex.model.job;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProviderRequirements$$Parcelable
    implements Parcelable, ParcelWrapper<ProviderRequirements>
{

    private ProviderRequirements providerRequirements$$0;
    /**
     * Android calls createFromParcel to rebuild the wrapper, passing a new identity table so keys
     * never carry over between parcels.
     */
    public static final Parcelable.Creator<ProviderRequirements$$Parcelable> CREATOR = new Parcelable.Creator<ProviderRequirements$$Parcelable>() {


        public ProviderRequirements$$Parcelable createFromParcel(Parcel in) {
            return new ProviderRequirements$$Parcelable(ProviderRequirements$$Parcelable.read(in, (IdentityCollection) new IdentityCollection()));
        }

        public ProviderRequirements$$Parcelable[] newArray(int size) {
            return new ProviderRequirements$$Parcelable[size] ;
        }

    }
    ;

    public ProviderRequirements$$Parcelable(ProviderRequirements providerRequirements$$0) {
        this.providerRequirements$$0 = providerRequirements$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        ProviderRequirements$$Parcelable.write(providerRequirements$$0, parcel$$0, flags, (IdentityCollection) new IdentityCollection());
    }

    /**
     * The leading int is a new key when the instance is unseen, followed by every field. A repeat
     * within the same parcel writes only its existing key.
     */
    public static void write(ProviderRequirements providerRequirements$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int identityHash$$0 = identity$$0.getKey(providerRequirements$$1);
        if (identityHash$$0 == -1) {
            parcel$$1 .writeInt(identity$$0 .put(providerRequirements$$1));
            parcel$$1 .writeString(providerRequirements$$1 .country);
            parcel$$1 .writeString(providerRequirements$$1 .account_type);
            // Lists are written as a count and then the items, with -1 standing for null.
            // ["a","b"] becomes 2, "a", "b", while an empty list writes 0 and reads back as an
            // empty list, not null.
            if (providerRequirements$$1 .language_pairs == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(providerRequirements$$1 .language_pairs.size());
                for (String string : providerRequirements$$1 .language_pairs) {
                     parcel$$1 .writeString(string);
                }
            }
            // The Date goes through Java serialization, so null survives as null, and read casts
            // the result back to Date.
            parcel$$1 .writeSerializable(providerRequirements$$1 .members_only_until);
            if (providerRequirements$$1 .software == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(providerRequirements$$1 .software.size());
                // Each Integer carries a marker: null writes -1, and a value v writes 1 then v. So
                // the list [7, null] becomes 2, 1, 7, -1.
                for (Integer integer : providerRequirements$$1 .software) {
                    if (integer == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeInt(integer);
                    }
                }
            }
            parcel$$1 .writeString(providerRequirements$$1 .additional_requirements);
            // Enums are stored by constant name, with null written as a null string. read turns
            // the name back into a constant with valueOf.
            parcel$$1 .writeString((providerRequirements$$1 .credentials == null)?null:providerRequirements$$1 .credentials.name());
            parcel$$1 .writeString(providerRequirements$$1 .native_language);
            parcel$$1 .writeString((providerRequirements$$1 .disc_spec_importance == null)?null:providerRequirements$$1 .disc_spec_importance.name());
            // account_type_importance and language_pair_importance are plain strings, unlike the
            // other importance fields, so they are written directly without name conversion.
            parcel$$1 .writeString(providerRequirements$$1 .account_type_importance);
            // The discipline id lists use the same count-and-marker layout as software.
            if (providerRequirements$$1 .disc_spec_ids == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(providerRequirements$$1 .disc_spec_ids.size());
                for (Integer integer$$0 : providerRequirements$$1 .disc_spec_ids) {
                    if (integer$$0 == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeInt(integer$$0);
                    }
                }
            }
            if (providerRequirements$$1 .disc_gen_ids == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(providerRequirements$$1 .disc_gen_ids.size());
                for (Integer integer$$1 : providerRequirements$$1 .disc_gen_ids) {
                    if (integer$$1 == null) {
                        parcel$$1 .writeInt(-1);
                    } else {
                        parcel$$1 .writeInt(1);
                        parcel$$1 .writeInt(integer$$1);
                    }
                }
            }
            parcel$$1 .writeString(providerRequirements$$1 .language_pair_importance);
            parcel$$1 .writeString((providerRequirements$$1 .disc_gen_importance == null)?null:providerRequirements$$1 .disc_gen_importance.name());
            parcel$$1 .writeString((providerRequirements$$1 .software_importance == null)?null:providerRequirements$$1 .software_importance.name());
            parcel$$1 .writeString((providerRequirements$$1 .country_importance == null)?null:providerRequirements$$1 .country_importance.name());
            // The Boolean uses -1 for null; otherwise it writes 1 followed by 1 for true or 0 for
            // false, so false becomes 1, 0.
            if (providerRequirements$$1 .proz_members_only == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(((providerRequirements$$1 .proz_members_only)?1:0));
            }
            parcel$$1 .writeString((providerRequirements$$1 .native_language_importance == null)?null:providerRequirements$$1 .native_language_importance.name());
        } else {
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public ProviderRequirements getParcel() {
        return providerRequirements$$0;
    }

    public int describeContents() {
        return  0;
    }

    /**
     * Consumes the parcel in write's order. The leading int is checked first, so a back-reference
     * returns the instance already built.
     */
    public static ProviderRequirements read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                // A key that is still reserved means a referenced object exists only as a
                // placeholder, so reading stops with ParcelerRuntimeException.
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ProviderRequirements) identity$$1 .get(identityHash$$1));
        }
        int reservation$$0 = identity$$1 .reserve();
        ProviderRequirements providerRequirements$$2 = new ProviderRequirements();
        // Registering the empty object before its fields lets any nested back-reference resolve to
        // it.
        identity$$1 .put(reservation$$0, providerRequirements$$2);
        providerRequirements$$2 .country = parcel$$2 .readString();
        providerRequirements$$2 .account_type = parcel$$2 .readString();
        int int$$0 = parcel$$2 .readInt();
        ArrayList<String> list$$0;
        // Any negative count restores null. A count n allocates capacity n and reads exactly n
        // strings.
        if (int$$0 < 0) {
            list$$0 = null;
        } else {
            list$$0 = new ArrayList<String>(int$$0);
            for (int int$$0_$_$_$0 = 0; int$$0_$_$_$0 < int$$0; int$$0_$_$_$0++) {
                String element$$0;
                element$$0 = parcel$$2 .readString();
                list$$0 .add(element$$0);
            }
        }
        providerRequirements$$2 .language_pairs = list$$0;
        providerRequirements$$2 .members_only_until = ((Date)parcel$$2 .readSerializable());
        int int$$1 = parcel$$2 .readInt();
        ArrayList<Integer> list$$1;
        if (int$$1 < 0) {
            list$$1 = null;
        } else {
            list$$1 = new ArrayList<Integer>(int$$1);
            for (int int$$1_$_$_$0 = 0; int$$1_$_$_$0 < int$$1; int$$1_$_$_$0++) {
                Integer element$$1;
                // The marker is read first, and the value only when the marker is not negative,
                // matching the 1-then-value pair that write emits.
                if (parcel$$2 .readInt() < 0) {
                    element$$1 = null;
                } else {
                    element$$1 = parcel$$2 .readInt();
                }
                list$$1 .add(element$$1);
            }
        }
        providerRequirements$$2 .software = list$$1;
        providerRequirements$$2 .additional_requirements = parcel$$2 .readString();
        String string$$0 = parcel$$2 .readString();
        // valueOf throws IllegalArgumentException when the stored name matches no Credentials
        // constant.
        providerRequirements$$2 .credentials = ((string$$0 == null)?null:Credentials.valueOf(string$$0));
        providerRequirements$$2 .native_language = parcel$$2 .readString();
        String string$$1 = parcel$$2 .readString();
        providerRequirements$$2 .disc_spec_importance = ((string$$1 == null)?null:Importance.valueOf(string$$1));
        providerRequirements$$2 .account_type_importance = parcel$$2 .readString();
        // The discipline id lists decode the same way as software, with disc_spec_ids before
        // disc_gen_ids, as on write.
        int int$$2 = parcel$$2 .readInt();
        ArrayList<Integer> list$$2;
        if (int$$2 < 0) {
            list$$2 = null;
        } else {
            list$$2 = new ArrayList<Integer>(int$$2);
            for (int int$$2_$_$_$0 = 0; int$$2_$_$_$0 < int$$2; int$$2_$_$_$0++) {
                Integer element$$2;
                if (parcel$$2 .readInt() < 0) {
                    element$$2 = null;
                } else {
                    element$$2 = parcel$$2 .readInt();
                }
                list$$2 .add(element$$2);
            }
        }
        providerRequirements$$2 .disc_spec_ids = list$$2;
        int int$$3 = parcel$$2 .readInt();
        ArrayList<Integer> list$$3;
        if (int$$3 < 0) {
            list$$3 = null;
        } else {
            list$$3 = new ArrayList<Integer>(int$$3);
            for (int int$$3_$_$_$0 = 0; int$$3_$_$_$0 < int$$3; int$$3_$_$_$0++) {
                Integer element$$3;
                if (parcel$$2 .readInt() < 0) {
                    element$$3 = null;
                } else {
                    element$$3 = parcel$$2 .readInt();
                }
                list$$3 .add(element$$3);
            }
        }
        providerRequirements$$2 .disc_gen_ids = list$$3;
        providerRequirements$$2 .language_pair_importance = parcel$$2 .readString();
        String string$$2 = parcel$$2 .readString();
        providerRequirements$$2 .disc_gen_importance = ((string$$2 == null)?null:Importance.valueOf(string$$2));
        String string$$3 = parcel$$2 .readString();
        providerRequirements$$2 .software_importance = ((string$$3 == null)?null:Importance.valueOf(string$$3));
        String string$$4 = parcel$$2 .readString();
        providerRequirements$$2 .country_importance = ((string$$4 == null)?null:Importance.valueOf(string$$4));
        Boolean boolean$$0;
        // A negative marker means null; otherwise the next int gives true only when it equals 1.
        if (parcel$$2 .readInt() < 0) {
            boolean$$0 = null;
        } else {
            boolean$$0 = ((parcel$$2 .readInt() == 1)?true:false);
        }
        providerRequirements$$2 .proz_members_only = boolean$$0;
        String string$$5 = parcel$$2 .readString();
        providerRequirements$$2 .native_language_importance = ((string$$5 == null)?null:Importance.valueOf(string$$5));
        // The finished object is stored under the key from the stream, so later back-references to
        // that key return it.
        identity$$1 .put(identityHash$$1, providerRequirements$$2);
        return providerRequirements$$2;
    }

}
