/*
 * Wraps an FDUserDTO as an Android Parcelable and writes or reads its five fields in a fixed
 * order. writeToParcel and CREATOR each start a fresh IdentityCollection. The static write and
 * read can also be called from other wrappers with a shared collection, so one instance is stored
 * once per parcel. read must consume values in exactly the order write produced them: identity,
 * phone, name, mobile, id marker and value, then email.
 */
package com.bratedex.model.freshdesk;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class FDUserDTO$$Parcelable
		implements Parcelable, ParcelWrapper<FDUserDTO> {

	/**
	 * Rebuilds the wrapper from a parcel produced by writeToParcel, starting with an empty
	 * identity collection.
	 */
	public static final Parcelable.Creator<FDUserDTO$$Parcelable> CREATOR
			= new Parcelable.Creator<FDUserDTO$$Parcelable>() {
		@Override
		public FDUserDTO$$Parcelable createFromParcel(Parcel parcel) {
			return new FDUserDTO$$Parcelable(FDUserDTO$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public FDUserDTO$$Parcelable[] newArray(int size) {
			return new FDUserDTO$$Parcelable[size];
		}
	};
	private FDUserDTO fdUserDTO;

	public FDUserDTO$$Parcelable(FDUserDTO dto) {
		fdUserDTO = dto;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(fdUserDTO, parcel, flags, new IdentityCollection());
	}

	/**
	 * The identity int always comes first; getKey gives -1 for an instance not yet in this
	 * collection, so fields are written only on its first occurrence.
	 */
	public static void write(FDUserDTO dto, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(dto);
		if(identity != -1) {
			// instance already written: store only its reference
			parcel.writeInt(identity);
		} else {
			identity=identityMap.put(dto);
			parcel.writeInt(identity);
			parcel.writeString(dto.phone);
			parcel.writeString(dto.name);
			parcel.writeString(dto.mobile);
			// A nullable id uses a marker: -1 alone for null, otherwise 1 followed by the long,
			// e.g. id 42 writes 1 then 42.
			if(dto.id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(dto.id);
			}
			parcel.writeString(dto.email);
		}
	}

	@Override
	public FDUserDTO getParcel() {
		return fdUserDTO;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static FDUserDTO read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if(identityMap.containsKey(identity)) {
			if(identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable"
						+ " and deseralization cannot continue."
						+ "  This error is most likely due to using @ParcelConstructor"
						+ " or @ParcelFactory.");
			}
			return (FDUserDTO)identityMap.get(identity);
		} else {
			// The empty instance is registered under a reservation before its fields are read, so
			// any reference back to it meanwhile hits the isReserved check and throws.
			int reservation = identityMap.reserve();
			FDUserDTO dto = new FDUserDTO();
			identityMap.put(reservation, dto);
			dto.phone = parcel.readString();
			dto.name = parcel.readString();
			dto.mobile = parcel.readString();
			dto.id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
			dto.email = parcel.readString();
			identityMap.put(identity, dto);
			return dto;
		}
	}
}
