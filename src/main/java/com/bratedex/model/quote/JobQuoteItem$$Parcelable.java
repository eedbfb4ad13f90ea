/*
 * Moves a JobQuoteItem through an Android Parcel by wrapping it and writing its public fields one
 * by one. write and read mirror each other. Each record starts with an int identity; only for an
 * object not yet seen in the current IdentityCollection do its fields follow, in one fixed order.
 * Notes go to QuoteNote$$Parcelable using the same identity map. A change to field order or types
 * in one method must be made in the other, or every later field is read from the wrong bytes.
 */
package com.bratedex.model.quote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class JobQuoteItem$$Parcelable
    implements Parcelable, ParcelWrapper<JobQuoteItem>
{

    /**
     * CREATOR is the static field Android looks up to rebuild the wrapper from a Parcel.
     */
    private JobQuoteItem jobQuoteItem$$0;    public static final android.os.Parcelable.Creator<JobQuoteItem$$Parcelable> CREATOR = new android.os.Parcelable.Creator<JobQuoteItem$$Parcelable>() {


        @Override
        public JobQuoteItem$$Parcelable createFromParcel(android.os.Parcel parcel) {
            // Each top-level read starts a fresh IdentityCollection, so identity keys only link
            // objects within one parcel record.
            return new JobQuoteItem$$Parcelable(JobQuoteItem$$Parcelable.read(parcel, new IdentityCollection()));
        }

        @Override
        public JobQuoteItem$$Parcelable[] newArray(int size) {
            return new JobQuoteItem$$Parcelable[size] ;
        }
    };
    public JobQuoteItem$$Parcelable(JobQuoteItem jobQuoteItem$$2) {
        jobQuoteItem$$0 = jobQuoteItem$$2;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return  0;
    }

    @Override
    public void writeToParcel(android.os.Parcel parcel, int flags) {
        // A fresh identity map per write matches the fresh map createFromParcel uses when reading.
        write(jobQuoteItem$$0, parcel, flags, new IdentityCollection());
    }

    public static void write(JobQuoteItem jobQuoteItem$$1, android.os.Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
        // getKey gives -1 for an object not yet written; an object already written is emitted as
        // its key alone, so an instance shared within the record is stored once.
        int identity = identityMap$$0 .getKey( jobQuoteItem$$1);
        if ((identity )!=( (-1))) {
            parcel$$0 .writeInt(identity);
        }  else {
            // put assigns the key before the fields are written, so any nested write that meets
            // this same object emits only that key.
            parcel$$0 .writeInt(identityMap$$0 .put(jobQuoteItem$$1));
            parcel$$0 .writeString(jobQuoteItem$$1 .date);
            // -1 marks a null list, while an empty list writes 0; for example, two notes write 2
            // followed by two QuoteNote records.
            if ((jobQuoteItem$$1 .notes )==( null)) {
                parcel$$0 .writeInt(-1) ;
            }  else {
                parcel$$0 .writeInt(jobQuoteItem$$1 .notes.size())  ;
                for (QuoteNote quoteNote : jobQuoteItem$$1 .notes) {
                    QuoteNote$$Parcelable.write(quoteNote, parcel$$0, flags, identityMap$$0)  ;
                }
            }
            parcel$$0 .writeString(jobQuoteItem$$1 .sample_translation);
            parcel$$0 .writeString(jobQuoteItem$$1 .language);
            parcel$$0 .writeString(jobQuoteItem$$1 .language_src);
            parcel$$0 .writeString(jobQuoteItem$$1 .title);
            parcel$$0 .writeString(jobQuoteItem$$1 .message);
            parcel$$0 .writeString(jobQuoteItem$$1 .pricingInfo);
            // jobId and id are primitives written with writeInt and writeLong; read must call
            // readInt and readLong at the same positions.
            parcel$$0 .writeInt((jobQuoteItem$$1 .jobId));
            parcel$$0 .writeString(jobQuoteItem$$1 .rate);
            parcel$$0 .writeString(jobQuoteItem$$1 .completionInfo);
            parcel$$0 .writeString(jobQuoteItem$$1 .jobUrl);
            parcel$$0 .writeString(jobQuoteItem$$1 .completionDate);
            parcel$$0 .writeLong((jobQuoteItem$$1 .id ));
            parcel$$0 .writeString(jobQuoteItem$$1 .status);
        }
    }

    @Override
    public JobQuoteItem getParcel() {
        return jobQuoteItem$$0;
    }

    /**
     * Returns an instance already built for this key when the key repeats, otherwise a new item
     * filled field by field.
     */
    public static JobQuoteItem read(android.os.Parcel parcel$$2, IdentityCollection identityMap$$1) {
        JobQuoteItem jobQuoteItem$$3;
        // The first int is the identity key emitted by write.
        int identity$$0 = parcel$$2 .readInt();
        if (identityMap$$1 .containsKey(identity$$0)) {
            // A key that is reserved but not yet filled means its object is still being built, so
            // read stops with ParcelerRuntimeException.
            if (identityMap$$1 .isReserved(identity$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            jobQuoteItem$$3 = (JobQuoteItem) identityMap$$1 .get(identity$$0);
        }  else {
            // The reserved slot is filled with the empty instance before any field is read; once
            // complete, the item is stored again under the identity read from the parcel.
            int i = identityMap$$1 .reserve();
            JobQuoteItem jobQuoteItem$$4 = new JobQuoteItem();
            identityMap$$1 .put( i, jobQuoteItem$$4);
            jobQuoteItem$$4 .date = parcel$$2 .readString();
            long length;
            ArrayList<QuoteNote> list = null;
            // The size is read as an int; a negative value restores null, otherwise that many
            // QuoteNote records follow in order.
            length = parcel$$2 .readInt();
            if ((length )<( (0))) {
                list = null;
            }  else {
                list = new ArrayList<QuoteNote>( (int)length )  ;

                for (int j = 0;  ((int)j)<(length); j++) {
                    list .add(((QuoteNote) QuoteNote$$Parcelable.read(parcel$$2, identityMap$$1))) ;
                }
            }
            jobQuoteItem$$4 .notes = list ;
            jobQuoteItem$$4 .sample_translation = parcel$$2 .readString();
            jobQuoteItem$$4 .language = parcel$$2 .readString();
            jobQuoteItem$$4 .language_src = parcel$$2 .readString();
            jobQuoteItem$$4 .title = parcel$$2 .readString();
            jobQuoteItem$$4 .message = parcel$$2 .readString();
            jobQuoteItem$$4 .pricingInfo = parcel$$2 .readString();
            jobQuoteItem$$4 .jobId = parcel$$2 .readInt();
            jobQuoteItem$$4 .rate = parcel$$2 .readString();
            jobQuoteItem$$4 .completionInfo = parcel$$2 .readString();
            jobQuoteItem$$4 .jobUrl = parcel$$2 .readString();
            jobQuoteItem$$4 .completionDate = parcel$$2 .readString();
            jobQuoteItem$$4 .id = parcel$$2 .readLong();
            jobQuoteItem$$4 .status = parcel$$2 .readString();
            jobQuoteItem$$3 = jobQuoteItem$$4;
            identityMap$$1 .put(identity$$0, jobQuoteItem$$3);
        }
        return jobQuoteItem$$3;
    }

}
