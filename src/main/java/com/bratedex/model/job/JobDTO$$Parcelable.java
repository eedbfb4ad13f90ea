/*
 * Converts a JobDTO to and from an Android Parcel through Parceler as a flat, positional sequence
 * of values. write() emits an identity key and then every field in a fixed order. It hands
 * ContactInfo, Links, Rate and ProviderRequirements to their own wrappers with the same
 * IdentityCollection. read() consumes the values in exactly that order. A nullable Integer or
 * Boolean becomes a -1 marker, or a 1 followed by the value, and a list becomes a count (-1 for
 * null) followed by its elements. A change to the field order on one side must be made identically
 * on the other.
 */
package com.bratedex.model.job;

import android.os.Parcel;
import android.os.Parcelable;

import com.bratedex.model.ContactInfo$$Parcelable;
import com.bratedex.model.Rate$$Parcelable;
import com.bratedex.model.common.Links$$Parcelable;

import java.util.ArrayList;
import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class JobDTO$$Parcelable
    implements Parcelable, ParcelWrapper<JobDTO>
{

    /**
     * The wrapped job, set by the constructor and returned unchanged by getParcel.
     */
    private JobDTO jobDTO$$5;

    public JobDTO$$Parcelable(JobDTO jobdto)
    {
        jobDTO$$5 = jobdto;
    }

    /**
     * If the leading int passes the containsKey/isReserved checks, no field data follows it; this
     * mirrors write()'s short path.
     */
    public static JobDTO read(Parcel parcel, IdentityCollection parcel$$TypeRangeParcelRegistry)
    {
        int i = parcel.readInt();
        if(parcel$$TypeRangeParcelRegistry.containsKey(i)) {
            if(parcel$$TypeRangeParcelRegistry.isReserved(i)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            } else {
                return (JobDTO)parcel$$TypeRangeParcelRegistry.get(i);
            }
        }
        // The new JobDTO is registered under a reserved key before the nested reads run against
        // the same registry, and under the writer's key i only after its last field is read.
        int j = parcel$$TypeRangeParcelRegistry.reserve();
        JobDTO jobdto = new JobDTO();
        parcel$$TypeRangeParcelRegistry.put(j, jobdto);
        // ContactInfo comes first because write() emits it straight after the identity key.
        jobdto.setContactInfo(com.bratedex.model.ContactInfo$$Parcelable.read(parcel, parcel$$TypeRangeParcelRegistry));
        ArrayList<Integer> languageServiceIds;
        Integer discSpecId;
        Integer id;
        int languageServiceCount;
        Boolean requireTranslation;
        // A negative marker means null; otherwise a second int follows, where 1 gives true and any
        // other value gives false.
        if (parcel.readInt() < 0)
        {
            requireTranslation = null;
        } else
        {
            boolean flag;
            if (parcel.readInt() == 1)
            {
                flag = true;
            } else
            {
                flag = false;
            }
            requireTranslation = Boolean.valueOf(flag);
        }
        jobdto.setText_excerpt_require_translation(requireTranslation);
        // The marker scheme is the same: -1 for null, or 1 then the value, so ints 1, 7 read back
        // as Integer 7.
        if (parcel.readInt() < 0)
        {
            discSpecId = null;
        } else
        {
            discSpecId = Integer.valueOf(parcel.readInt());
        }
        jobdto.setDiscSpecId(discSpecId);
        String s = parcel.readString();
        // write() stores the constant's name(), such as "high", not getName()'s "HIGH", so
        // Enum.valueOf finds it; a string matching no constant makes valueOf throw
        // IllegalArgumentException.
        jobdto.setConfidentiality(s == null ? null : Enum.valueOf(Confidentiality.class, s));
        // Dates travel as Serializable objects and are cast back to java.util.Date.
        jobdto.setTimePosted((Date)parcel.readSerializable());
        jobdto.setVolumeUnit(parcel.readString());
        jobdto.setDescription(parcel.readString());
        jobdto.setType(parcel.readString());
        jobdto.setTimeExpires((Date)parcel.readSerializable());
        jobdto.setDeliveryDeadline((Date)parcel.readSerializable());
        jobdto.setText_excerpt(parcel.readString());
        jobdto.setBlueboardAvgLwa(parcel.readString());
        // Links is decoded by its own wrapper, which consumes its share of the parcel before the
        // id marker that follows.
        jobdto.setLinks(com.bratedex.model.common.Links$$Parcelable.read(parcel, parcel$$TypeRangeParcelRegistry));
        if (parcel.readInt() < 0)
        {
            id = null;
        } else
        {
            id = Integer.valueOf(parcel.readInt());
        }
        jobdto.setId(id);
        jobdto.setContactMethod(parcel.readString());
        jobdto.setSummary(parcel.readString());
        // A count below zero restores a null list and zero yields an empty ArrayList; otherwise
        // that many marker-prefixed ids follow, so 2, 1, 5, -1 reads as [5, null].
        languageServiceCount = parcel.readInt();
        if (languageServiceCount < 0)
        {
            languageServiceIds = null;
        } else
        {
            languageServiceIds = new ArrayList<Integer>(languageServiceCount);
            for (int index = 0; index < languageServiceCount; index++)
            {
                Integer serviceId;
                if (parcel.readInt() < 0)
                {
                    serviceId = null;
                } else
                {
                    serviceId = Integer.valueOf(parcel.readInt());
                }
                languageServiceIds.add(serviceId);
            }

        }
        jobdto.setLanguageServiceIds(languageServiceIds);
        Integer volumeAmount;
        if (parcel.readInt() < 0)
        {
            volumeAmount = null;
        } else
        {
            volumeAmount = Integer.valueOf(parcel.readInt());
        }
        jobdto.setVolumeAmount(volumeAmount);
        ArrayList<String> languagePairs;
        ArrayList<Integer> softwareIds;
        // Strings need no marker, because readString returns null for a string written as null, so
        // each pair is read directly.
        int languagePairCount = parcel.readInt();
        if (languagePairCount < 0)
        {
            languagePairs = null;
        } else
        {
            languagePairs = new ArrayList<String>(languagePairCount);
            for (int index = 0; index < languagePairCount; index++) {
                languagePairs.add(parcel.readString());
            }

        }
        jobdto.setLanguagePairs(languagePairs);
        // Software ids use the same count-then-marker layout as the language service ids.
        int softwareCount = parcel.readInt();
        if (softwareCount < 0)
        {
            softwareIds = null;
        } else
        {
            softwareIds = new ArrayList<Integer>(softwareCount);
            for (int index = 0; index < softwareCount; index++)
            {
                Integer softwareId;
                if (parcel.readInt() < 0)
                {
                    softwareId = null;
                } else
                {
                    softwareId = Integer.valueOf(parcel.readInt());
                }
                softwareIds.add(softwareId);
            }

        }
        jobdto.setSoftwareIds(softwareIds);
        // Rate and ProviderRequirements are read by their own wrappers at the positions where
        // write() placed them.
        jobdto.setOfferedRate(com.bratedex.model.Rate$$Parcelable.read(parcel, parcel$$TypeRangeParcelRegistry));
        jobdto.setPaymentNotes(parcel.readString());
        jobdto.setWebUrl(parcel.readString());
        jobdto.setDiscOther(parcel.readString());
        jobdto.setProviderRequirements(com.bratedex.model.job.ProviderRequirements$$Parcelable.read(parcel, parcel$$TypeRangeParcelRegistry));
        jobdto.setBlueboardLink(parcel.readString());
        // Storing the job under the writer's key i lets later occurrences of that key in this
        // parcel resolve to this instance.
        parcel$$TypeRangeParcelRegistry.put(i, jobdto);
        return jobdto;
    }

    public static void write(JobDTO jobdto, Parcel parcel, int i, IdentityCollection parcel$$TypeRangeParcelRegistry)
    {
        // getKey gives -1 when this job has not been written in the current pass; otherwise only
        // the existing key is written and no fields follow.
        int j = parcel$$TypeRangeParcelRegistry.getKey(jobdto);
        if (j != -1)
        {
            parcel.writeInt(j);
        } else
        {
            // put assigns and returns the key for this instance, which becomes the leading int
            // that read() checks.
            parcel.writeInt(parcel$$TypeRangeParcelRegistry.put(jobdto));
            com.bratedex.model.ContactInfo$$Parcelable.write(jobdto.getContactInfo(), parcel, i, parcel$$TypeRangeParcelRegistry);
            // getText_excerpt_require_translation returns false for a null field, so an unset flag
            // is written as 1, 0 and reads back as false rather than null.
            if (jobdto.getText_excerpt_require_translation() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(jobdto.getText_excerpt_require_translation().booleanValue() ? 1 : 0);
            }
            if (jobdto.getDiscSpecId() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(jobdto.getDiscSpecId().intValue());
            }
            Confidentiality confidentiality = jobdto.getConfidentiality();
            // name() gives the constant identifier, matching the Enum.valueOf lookup in read().
            parcel.writeString(confidentiality == null ? null : confidentiality.name());
            parcel.writeSerializable(jobdto.getTimePosted());
            parcel.writeString(jobdto.getVolumeUnit());
            parcel.writeString(jobdto.getDescription());
            parcel.writeString(jobdto.getType());
            parcel.writeSerializable(jobdto.getTimeExpires());
            parcel.writeSerializable(jobdto.getDeliveryDeadline());
            parcel.writeString(jobdto.getText_excerpt());
            parcel.writeString(jobdto.getBlueboardAvgLwa());
            // Nested objects are written with the same registry and flag value i as this job.
            com.bratedex.model.common.Links$$Parcelable.write(jobdto.getLinks(), parcel, i, parcel$$TypeRangeParcelRegistry);
            if (jobdto.getId() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(jobdto.getId().intValue());
            }
            parcel.writeString(jobdto.getContactMethod());
            parcel.writeString(jobdto.getSummary());
            // A null list writes only -1; otherwise the size comes before the elements, and each
            // element is written as -1, or as 1 plus its value.
            if (jobdto.getLanguageServiceIds() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(jobdto.getLanguageServiceIds().size());
                for (Integer serviceId : jobdto.getLanguageServiceIds())
                {
                    if (serviceId == null)
                    {
                        parcel.writeInt(-1);
                    } else
                    {
                        parcel.writeInt(1);
                        parcel.writeInt(serviceId.intValue());
                    }
                }
            }
            if (jobdto.getVolumeAmount() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(1);
                parcel.writeInt(jobdto.getVolumeAmount().intValue());
            }
            // Language pairs are plain strings, so each is written with writeString and no marker.
            if (jobdto.getLanguagePairs() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(jobdto.getLanguagePairs().size());
                for (String pair : jobdto.getLanguagePairs())
                {
                    parcel.writeString(pair);
                }
            }
            if (jobdto.getSoftwareIds() == null)
            {
                parcel.writeInt(-1);
            } else
            {
                parcel.writeInt(jobdto.getSoftwareIds().size());
                for (Integer softwareId : jobdto.getSoftwareIds())
                {
                    if (softwareId == null)
                    {
                        parcel.writeInt(-1);
                    } else
                    {
                        parcel.writeInt(1);
                        parcel.writeInt(softwareId.intValue());
                    }
                }
            }
            // Rate and ProviderRequirements keep these positions to match the reads near the end
            // of read().
            com.bratedex.model.Rate$$Parcelable.write(jobdto.getOfferedRate(), parcel, i, parcel$$TypeRangeParcelRegistry);
            parcel.writeString(jobdto.getPaymentNotes());
            parcel.writeString(jobdto.getWebUrl());
            parcel.writeString(jobdto.getDiscOther());
            com.bratedex.model.job.ProviderRequirements$$Parcelable.write(jobdto.getProviderRequirements(), parcel, i, parcel$$TypeRangeParcelRegistry);
            parcel.writeString(jobdto.getBlueboardLink());
        }
    }

    public int describeContents()
    {
        // Reports no special contents such as file descriptors.
        return 0;
    }

    public JobDTO getParcel()
    {
        return jobDTO$$5;
    }

    public void writeToParcel(Parcel parcel, int i)
    {
        // Each top-level write starts with a fresh IdentityCollection, so nothing is shared between separate
        // parcels.
        write(jobDTO$$5, parcel, i, new IdentityCollection());
    }

    public static final android.os.Parcelable.Creator<JobDTO$$Parcelable> CREATOR = new android.os.Parcelable.Creator<JobDTO$$Parcelable>() {

        public JobDTO$$Parcelable createFromParcel(Parcel in)
        {
            // Reading also starts from a fresh IdentityCollection, matching writeToParcel.
            return new JobDTO$$Parcelable(JobDTO$$Parcelable.read(in, new IdentityCollection()));
        }

        public JobDTO$$Parcelable[] newArray(int size)
        {
            // Sized array required by Parcelable.Creator; its entries start null.
            return new JobDTO$$Parcelable[size];
        }
    }
;

}
