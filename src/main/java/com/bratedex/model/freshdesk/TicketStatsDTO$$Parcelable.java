/*
 * Converts a TicketStatsDTO to and from an Android Parcel as an identity int followed by three
 * dates. TicketDTO$$Parcelable calls the static write and read with its own IdentityCollection.
 * writeToParcel and CREATOR start a fresh collection when a stats object is parcelled on its own.
 */
package com.bratedex.model.freshdesk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class TicketStatsDTO$$Parcelable
		implements Parcelable, ParcelWrapper<TicketStatsDTO> {

	/**
	 * Each top-level rebuild gets its own empty IdentityCollection, so identities never carry over
	 * between parcels.
	 */
	public static final Parcelable.Creator<TicketStatsDTO$$Parcelable> CREATOR
			= new Parcelable.Creator<TicketStatsDTO$$Parcelable>() {
		@Override
		public TicketStatsDTO$$Parcelable createFromParcel(Parcel parcel) {
			return new TicketStatsDTO$$Parcelable(TicketStatsDTO$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public TicketStatsDTO$$Parcelable[] newArray(int size) {
			return new TicketStatsDTO$$Parcelable[size];
		}
	};
	private TicketStatsDTO ticketStatsDTO;

	public TicketStatsDTO$$Parcelable(TicketStatsDTO dto) {
		ticketStatsDTO = dto;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(ticketStatsDTO, parcel, flags, new IdentityCollection());
	}

	/**
	 * A stats object already in identityMap writes only its identity, so two tickets sharing one
	 * stats instance store the dates once.
	 */
	public static void write(TicketStatsDTO dto, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(dto);
		if(identity != -1) {
			// instance already written: store only its reference
			parcel.writeInt(identity);
		} else {
			identity=identityMap.put(dto);
			parcel.writeInt(identity);
			// The dates are written in the order closed, resolved, first responded, which read
			// relies on.
			parcel.writeSerializable(dto.closed_at);
			parcel.writeSerializable(dto.resolved_at);
			parcel.writeSerializable(dto.first_responded_at);
		}
	}

	@Override
	public TicketStatsDTO getParcel() {
		return ticketStatsDTO;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static TicketStatsDTO read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if(identityMap.containsKey(identity)) {
			if(identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable"
						+ " and deseralization cannot continue."
						+ "  This error is most likely due to using @ParcelConstructor"
						+ " or @ParcelFactory.");
			}
			return (TicketStatsDTO)identityMap.get(identity);
		} else {
			// The instance is reserved and registered before reading, so a loop back to it is
			// caught by the isReserved check.
			int reservation = identityMap.reserve();
			TicketStatsDTO dto = new TicketStatsDTO();
			identityMap.put(reservation, dto);
			dto.closed_at = (Date)parcel.readSerializable();
			dto.resolved_at = (Date)parcel.readSerializable();
			dto.first_responded_at = (Date)parcel.readSerializable();
			// Storing the object under its written identity lets later references in the same
			// parcel return it.
			identityMap.put(identity, dto);
			return dto;
		}
	}
}
