/*
 * Carries a freelancer ContactInfo through Android Parcels. Each written ContactInfo starts with
 * its identity key, then an address flag and, if present, seven address strings, then email,
 * country code, timezone, Skype, phone, mobile, first name and last name. read consumes the same
 * values in the same order, so a field added on one side must be added at the same position on the
 * other. A ContactInfo written again with the same collection goes out as its key alone.
 */
package com.bratedex.model.freelancer;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

/**
 * Parcelable wrapper for the freelancer ContactInfo. Fields go into the parcel in declaration
 * order; Freelancer$$Parcelable writes and reads it with its own identity collection.
 */
public class ContactInfo$$Parcelable
    implements Parcelable, ParcelWrapper<ContactInfo>
{

    /**
     * Android calls createFromParcel to rebuild the wrapper; each call starts a new identity
     * collection.
     */
    public static final Parcelable.Creator<ContactInfo$$Parcelable> CREATOR = new Parcelable.Creator<ContactInfo$$Parcelable>() {


        public ContactInfo$$Parcelable createFromParcel(Parcel in) {
            return new ContactInfo$$Parcelable(ContactInfo$$Parcelable.read(in, new IdentityCollection()));
        }

        public ContactInfo$$Parcelable[] newArray(int size) {
            return new ContactInfo$$Parcelable[size] ;
        }

    }
    ;
    /**
     * The wrapped object; getParcel returns this same instance, not a copy.
     */
    private ContactInfo contactInfo$$0;

    public ContactInfo$$Parcelable(ContactInfo contactInfo$$0) {
        this.contactInfo$$0 = contactInfo$$0;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        ContactInfo$$Parcelable.write(contactInfo$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(ContactInfo contactInfo$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // -1 means this ContactInfo has not been written yet. Otherwise only its existing key goes out.
        int identityHash$$0 = identity$$0.getKey(contactInfo$$1);
        if (identityHash$$0 == -1) {
            // put assigns a new key, written first so read can register the rebuilt object under
            // it.
            parcel$$1 .writeInt(identity$$0 .put(contactInfo$$1));
            // Address is not a Parcel type of its own: -1 for null, or 1 followed by its seven lines.
            if (contactInfo$$1 .address == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                // Street lines, city, postal, region and country code, in this order; read must
                // assign them in the same order.
                parcel$$1 .writeString(contactInfo$$1 .address.street_line_1);
                parcel$$1 .writeString(contactInfo$$1 .address.street_line_2);
                parcel$$1 .writeString(contactInfo$$1 .address.street_line_3);
                parcel$$1 .writeString(contactInfo$$1 .address.city);
                parcel$$1 .writeString(contactInfo$$1 .address.postal);
                parcel$$1 .writeString(contactInfo$$1 .address.region);
                parcel$$1 .writeString(contactInfo$$1 .address.country_code);
            }
            // writeString carries null itself, so none of the following strings needs a flag.
            parcel$$1 .writeString(contactInfo$$1 .email);
            parcel$$1 .writeString(contactInfo$$1 .getCountryCode());
            parcel$$1 .writeString(contactInfo$$1 .getTimezone());
            parcel$$1 .writeString(contactInfo$$1 .getSkype());
            parcel$$1 .writeString(contactInfo$$1 .getPhone());
            parcel$$1 .writeString(contactInfo$$1 .getMobile());
            parcel$$1 .writeString(contactInfo$$1 .getFirstName());
            parcel$$1 .writeString(contactInfo$$1 .getLastName());
        } else {
            // The existing key alone stands for a ContactInfo already in this parcel.
            parcel$$1 .writeInt(identityHash$$0);
        }
    }

    public ContactInfo getParcel() {
        return contactInfo$$0;
    }

    public int describeContents() {
        return  0;
    }

    public static ContactInfo read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int identityHash$$1 = parcel$$2 .readInt();
        // A known key returns the instance already built; a key that is only reserved means a
        // loop, so reading stops with an exception.
        if (identity$$1 .containsKey(identityHash$$1)) {
            if (identity$$1 .isReserved(identityHash$$1)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ContactInfo) identity$$1 .get(identityHash$$1));
        }
        // The slot is reserved before the fields are read, so a cycle back to this ContactInfo throws
        // ParcelerRuntimeException.
        int reservation$$0 = identity$$1 .reserve();
        ContactInfo contactInfo$$2 = new ContactInfo();
        identity$$1 .put(reservation$$0, contactInfo$$2);
        Address address$$0;
        // The flag decides the address: -1 gives null, while 1 is followed by the seven strings.
        if (parcel$$2 .readInt() < 0) {
            address$$0 = null;
        } else {
            // A new Address is built only when the flag is not negative, so a null address comes
            // back as null rather than as an empty one.
            address$$0 = new Address();
            address$$0 .street_line_1 = parcel$$2 .readString();
            address$$0 .street_line_2 = parcel$$2 .readString();
            address$$0 .street_line_3 = parcel$$2 .readString();
            address$$0 .city = parcel$$2 .readString();
            address$$0 .postal = parcel$$2 .readString();
            address$$0 .region = parcel$$2 .readString();
            address$$0 .country_code = parcel$$2 .readString();
        }
        contactInfo$$2 .address = address$$0;
        // email is set on the field, the rest through setters, in the order write emitted them.
        contactInfo$$2 .email = parcel$$2 .readString();
        contactInfo$$2 .setCountryCode(parcel$$2 .readString());
        contactInfo$$2 .setTimezone(parcel$$2 .readString());
        contactInfo$$2 .setSkype(parcel$$2 .readString());
        contactInfo$$2 .setPhone(parcel$$2 .readString());
        contactInfo$$2 .setMobile(parcel$$2 .readString());
        contactInfo$$2 .setFirstName(parcel$$2 .readString());
        contactInfo$$2 .setLastName(parcel$$2 .readString());
        // Registers the object under the key from the parcel, so a later reference to that key
        // returns this instance.
        identity$$1 .put(identityHash$$1, contactInfo$$2);
        return contactInfo$$2;
    }

}
