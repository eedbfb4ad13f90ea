/*
 * Copies a ContactInfo into an Android Parcel and rebuilds it from one, so it can be passed
 * wherever a Parcelable is accepted. write and read are a matched pair: read must consume exactly
 * the values write produced, in the same order, so a field added to one needs the same step at the
 * same place in the other. Both take an IdentityCollection shared across one parcel, which lets a
 * ContactInfo met twice be written once and read back as the same object. CREATOR and
 * writeToParcel each start a fresh collection for their top-level call.
 */
package com.bratedex.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for ContactInfo. Every field goes into the parcel in declaration order,
 * boxed Booleans behind a -1/1 null marker.
 */
public class ContactInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ContactInfo>
{

    /**
     * Android looks up this public static field by name to rebuild the wrapper; each
     * createFromParcel reads one ContactInfo with its own IdentityCollection, so identity sharing
     * never reaches across separate parcels.
     */
    public static final Parcelable.Creator<ContactInfo$$Parcelable> CREATOR = new Parcelable.Creator<ContactInfo$$Parcelable>() {


        public ContactInfo$$Parcelable createFromParcel(Parcel in) {
            return new ContactInfo$$Parcelable(ContactInfo$$Parcelable.read(in, new IdentityCollection()));
        }

        // Only allocates the array; its slots stay null.
        public ContactInfo$$Parcelable[] newArray(int size) {
            return new ContactInfo$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The instance written by writeToParcel and returned by getParcel, set once in the
     * constructor.
     */
    private ContactInfo contactInfo$$0;

    public ContactInfo$$Parcelable(ContactInfo contactInfo$$0) {
        this.contactInfo$$0 = contactInfo$$0;
    }

    /**
     * Starts identity tracking afresh for this parcel, then delegates to the static write, which
     * other wrappers can call with a collection they share.
     */
    public void writeToParcel(Parcel parcel$$0, int flags) {
        ContactInfo$$Parcelable.write(contactInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ContactInfo contactInfo$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // -1 means this ContactInfo has not been written yet. Otherwise only its existing key goes out.
        int identityHash$$0 = identity$$0.getKey(contactInfo$$1);
        if (identityHash$$0 == -1) {
            // put assigns the key and records the instance before any field is written, so the key
            // that read takes first ties this instance to the fields that follow it.
            parcel$$1 .writeInt(identity$$0 .put(contactInfo$$1));
            // Parcel.writeString accepts null, so each String field round-trips as null or its
            // value without a separate marker.
            parcel$$1 .writeString(contactInfo$$1 .getType());
            parcel$$1 .writeString(contactInfo$$1 .getFirstName());
            parcel$$1 .writeString(contactInfo$$1 .getLastName());
            parcel$$1 .writeString(contactInfo$$1 .getFullName());
            // A boxed Boolean needs a marker: null writes -1 alone, while a value writes 1 and
            // then 1 for true or 0 for false. For example showFullName = false goes out as 1, 0
            // and true as 1, 1.
            if (contactInfo$$1 .getShowFullName() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowFullName() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getCompany());
            parcel$$1 .writeString(contactInfo$$1 .getJobTitle());
            parcel$$1 .writeString(contactInfo$$1 .getEmail());
            if (contactInfo$$1 .getShowEmail() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowEmail() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getUrl());
            if (contactInfo$$1 .getShowUrl() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowUrl() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getAddress());
            if (contactInfo$$1 .getShowAddress() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowAddress() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getCity());
            if (contactInfo$$1 .getShowCity() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowCity() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getRegion());
            if (contactInfo$$1 .getShowRegion() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowRegion() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getPostalCode());
            if (contactInfo$$1 .getShowPostalCode() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowPostalCode() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getCountry());
            if (contactInfo$$1 .getShowCountry() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowCountry() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getPhone());
            if (contactInfo$$1 .getShowPhone() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowPhone() ? 1 : 0);
            }
            parcel$$1 .writeString(contactInfo$$1 .getFax());
            if (contactInfo$$1 .getShowFax() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .getShowFax() ? 1 : 0);
            }
            // contactHidden is read through the public field because ContactInfo has no accessor
            // for it; it is the last value of a first-time write.
            if (contactInfo$$1 .contactHidden == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(contactInfo$$1 .contactHidden ? 1 : 0);
            }
        } else {
            // A repeated instance costs one int: the key it got on its first write, which read
            // resolves back to the object it already built.
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public ContactInfo getParcel() {
        return contactInfo$$0;
    }

    /**
     * 0 declares no file descriptors among the written values.
     */
    public int describeContents() {
        return  0;
    }

    public static ContactInfo read(Parcel parcel$$2, IdentityCollection identity$$1) {
        // The first int is always the writer's key, whether a full record or a back-reference
        // follows it.
        int identityHash$$1 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key seen earlier in this parcel returns the object already built, so two
            // references written to one ContactInfo come back as one object.
            return ((ContactInfo) identity$$1 .get(identityHash$$1));
        }
        // The slot is reserved before the fields are read, so a cycle back to this ContactInfo throws
        // ParcelerRuntimeException.
        int reservation$$0 = identity$$1 .reserve();
        // The no-argument constructor plus setters rebuild the object, in the same order in which
        // write called the getters.
        ContactInfo contactInfo$$2 = new ContactInfo();
        identity$$1 .put(reservation$$0, contactInfo$$2);
        contactInfo$$2 .setType(parcel$$2 .readString());
        contactInfo$$2 .setFirstName(parcel$$2 .readString());
        contactInfo$$2 .setLastName(parcel$$2 .readString());
        contactInfo$$2 .setFullName(parcel$$2 .readString());
        Boolean showFullName$$0;
        // Any negative marker reads as null and consumes no further int; otherwise the next int
        // decides, and any value other than 1 reads as false. Trace: 1, 0 yields Boolean false; 1,
        // 1 yields true; -1 yields null.
        if (parcel$$2 .readInt() < 0) {
            showFullName$$0 = null;
        } else {
            showFullName$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowFullName(showFullName$$0);
        contactInfo$$2 .setCompany(parcel$$2 .readString());
        contactInfo$$2 .setJobTitle(parcel$$2 .readString());
        contactInfo$$2 .setEmail(parcel$$2 .readString());
        Boolean showEmail$$0;
        if (parcel$$2 .readInt() < 0) {
            showEmail$$0 = null;
        } else {
            showEmail$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowEmail(showEmail$$0);
        contactInfo$$2 .setUrl(parcel$$2 .readString());
        Boolean showUrl$$0;
        if (parcel$$2 .readInt() < 0) {
            showUrl$$0 = null;
        } else {
            showUrl$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowUrl(showUrl$$0);
        contactInfo$$2 .setAddress(parcel$$2 .readString());
        Boolean showAddress$$0;
        if (parcel$$2 .readInt() < 0) {
            showAddress$$0 = null;
        } else {
            showAddress$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowAddress(showAddress$$0);
        contactInfo$$2 .setCity(parcel$$2 .readString());
        Boolean showCity$$0;
        if (parcel$$2 .readInt() < 0) {
            showCity$$0 = null;
        } else {
            showCity$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowCity(showCity$$0);
        contactInfo$$2 .setRegion(parcel$$2 .readString());
        Boolean showRegion$$0;
        if (parcel$$2 .readInt() < 0) {
            showRegion$$0 = null;
        } else {
            showRegion$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowRegion(showRegion$$0);
        contactInfo$$2 .setPostalCode(parcel$$2 .readString());
        Boolean showPostalCode$$0;
        if (parcel$$2 .readInt() < 0) {
            showPostalCode$$0 = null;
        } else {
            showPostalCode$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowPostalCode(showPostalCode$$0);
        contactInfo$$2 .setCountry(parcel$$2 .readString());
        Boolean showCountry$$0;
        if (parcel$$2 .readInt() < 0) {
            showCountry$$0 = null;
        } else {
            showCountry$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowCountry(showCountry$$0);
        contactInfo$$2 .setPhone(parcel$$2 .readString());
        Boolean showPhone$$0;
        if (parcel$$2 .readInt() < 0) {
            showPhone$$0 = null;
        } else {
            showPhone$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowPhone(showPhone$$0);
        contactInfo$$2 .setFax(parcel$$2 .readString());
        Boolean showFax$$0;
        if (parcel$$2 .readInt() < 0) {
            showFax$$0 = null;
        } else {
            showFax$$0 = parcel$$2 .readInt() == 1;
        }
        contactInfo$$2 .setShowFax(showFax$$0);
        Boolean contactHidden$$0;
        if (parcel$$2 .readInt() < 0) {
            contactHidden$$0 = null;
        } else {
            contactHidden$$0 = parcel$$2 .readInt() == 1;
        }
        // Assigned directly, matching write's use of the public field.
        contactInfo$$2 .contactHidden = contactHidden$$0;
        // The instance is also filed under the writer's key, so later back-references carrying
        // that key resolve to it through the containsKey branch above.
        identity$$1 .put(identityHash$$1, contactInfo$$2);
        return contactInfo$$2;
    }

}
