/*
 * Converts a TicketDTO to and from an Android Parcel by writing each field in a fixed order and
 * reading them back in that same order. The nested stats and requester objects go through
 * TicketStatsDTO$$Parcelable and FDUserDTO$$Parcelable with the same IdentityCollection. An
 * instance reached twice is therefore stored once and afterwards written only as its identity int.
 * writeToParcel and CREATOR each start a fresh collection per top-level call. A field added to
 * write must be read at the same position in read, or every later value is misread.
 */
package com.bratedex.model.freshdesk;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.MapsUtil;
import org.parceler.ParcelWrapper;

public class TicketDTO$$Parcelable
		implements Parcelable, ParcelWrapper<TicketDTO> {

	/**
	 * Android calls this to rebuild the wrapper; the nested stats and requester reads share the
	 * collection created here.
	 */
	public static final Parcelable.Creator<TicketDTO$$Parcelable> CREATOR
			= new Parcelable.Creator<TicketDTO$$Parcelable>() {
		@Override
		public TicketDTO$$Parcelable createFromParcel(Parcel parcel) {
			return new TicketDTO$$Parcelable(TicketDTO$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public TicketDTO$$Parcelable[] newArray(int size) {
			return new TicketDTO$$Parcelable[size];
		}
	};
	private TicketDTO ticketDTO;

	public TicketDTO$$Parcelable(TicketDTO dto) {
		ticketDTO = dto;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		write(ticketDTO, parcel, flags, new IdentityCollection());
	}

	/**
	 * Every entry starts with an identity int; a repeated instance writes only that int and no
	 * fields, which read recognises through containsKey.
	 */
	public static void write(TicketDTO dto, Parcel parcel, int flags, IdentityCollection identityMap) {
		int identity = identityMap.getKey(dto);
		if(identity != -1) {
			// instance already written: store only its reference
			parcel.writeInt(identity);
		} else {
			identity=identityMap.put(dto);
			parcel.writeInt(identity);
			// Lists are written as their size followed by each string, with -1 alone for null, so
			// an empty list writes 0 and reads back as an empty list rather than null.
			if(dto.to_emails == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dto.to_emails.size());
				for(String email : dto.to_emails) {
					parcel.writeString(email);
				}
			}
			// Boxed numbers use a presence marker: -1 for null, otherwise 1 then the value, e.g.
			// responder_id 7 writes 1 then 7L.
			if(dto.responder_id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(dto.responder_id);
			}
			parcel.writeString(dto.subject);
			// Dates go through writeSerializable and are cast back to Date in read.
			parcel.writeSerializable(dto.due_by);
			parcel.writeString(dto.description);
			// Booleans are written as marker 1 followed by 1 for true or 0 for false; read treats
			// only 1 as true.
			if(dto.fr_escalated == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(dto.fr_escalated.booleanValue() ? 1 : 0);
			}
			parcel.writeSerializable(dto.created_at);
			if(dto.source == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(dto.source);
			}
			parcel.writeString(dto.type);
			if(dto.cc_emails == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dto.cc_emails.size());
				for(String email : dto.cc_emails) {
					parcel.writeString(email);
				}
			}
			parcel.writeSerializable(dto.updated_at);
			// The stats object is written inline at this exact position with the shared
			// identityMap, so read calls TicketStatsDTO$$Parcelable.read at the matching point.
			TicketStatsDTO$$Parcelable.write(dto.stats, parcel, flags, identityMap);
			if(dto.reply_cc_emails == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dto.reply_cc_emails.size());
				for(String email : dto.reply_cc_emails) {
					parcel.writeString(email);
				}
			}
			if(dto.product_id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(dto.product_id);
			}
			if(dto.id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(dto.id);
			}
			if(dto.fwd_emails == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dto.fwd_emails.size());
				for(String email : dto.fwd_emails) {
					parcel.writeString(email);
				}
			}
			if(dto.email_config_id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(dto.email_config_id);
			}
			// The requester is written inline the same way, sharing identityMap, between
			// email_config_id and company_id.
			FDUserDTO$$Parcelable.write(dto.requester, parcel, flags, identityMap);
			if(dto.company_id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(dto.company_id);
			}
			// After the entry count, each map entry is written as its key string and then its
			// value string; read puts them back into a HashMap pair by pair.
			if(dto.custom_fields == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(dto.custom_fields.size());
				for(Map.Entry<String, String> entry : dto.custom_fields.entrySet()) {
					parcel.writeString(entry.getKey());
					parcel.writeString(entry.getValue());
				}
			}
			parcel.writeString(dto.description_text);
			parcel.writeSerializable(dto.fr_due_by);
			if(dto.priority == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(dto.priority);
			}
			if(dto.is_escalated == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(dto.is_escalated.booleanValue() ? 1 : 0);
			}
			if(dto.group_id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(dto.group_id);
			}
			if(dto.spam == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(dto.spam.booleanValue() ? 1 : 0);
			}
			if(dto.status == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(dto.status);
			}
			if(dto.requester_id == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeLong(dto.requester_id);
			}
		}
	}

	@Override
	public TicketDTO getParcel() {
		return ticketDTO;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Mirrors write: reads the identity, then either returns an already rebuilt instance or reads
	 * every field in write's order.
	 */
	public static TicketDTO read(Parcel parcel, IdentityCollection identityMap) {
		int identity = parcel.readInt();
		if(identityMap.containsKey(identity)) {
			// An identity that is known but still reserved belongs to an instance whose fields are
			// still being read, so this throws rather than return a half-built object.
			if(identityMap.isReserved(identity)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable"
						+ " and deseralization cannot continue."
						+ "  This error is most likely due to using @ParcelConstructor"
						+ " or @ParcelFactory.");
			}
			return (TicketDTO)identityMap.get(identity);
		} else {
			// Registers the empty ticket before the nested stats and requester reads, so a
			// reference back to it met during those reads reaches the reservation check.
			int reservation = identityMap.reserve();
			TicketDTO dto = new TicketDTO();
			identityMap.put(reservation, dto);
			// A negative size means null was written; for size 3 the loop reads three strings.
			int size = parcel.readInt();
			ArrayList<String> toEmails;
			if(size < 0) {
				toEmails = null;
			} else {
				toEmails = new ArrayList<>(size);
				for(int i = 0; i < size; i++) {
					toEmails.add(parcel.readString());
				}
			}
			dto.to_emails = toEmails;
			// The marker int is read first, and the long only when the marker is not negative,
			// matching the -1 or 1 layout used by write.
			dto.responder_id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
			dto.subject = parcel.readString();
			dto.due_by = (Date)parcel.readSerializable();
			dto.description = parcel.readString();
			// Marker 1 then 1 gives TRUE, marker 1 then 0 gives FALSE, and marker -1 alone gives
			// null.
			dto.fr_escalated = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
			dto.created_at = (Date)parcel.readSerializable();
			dto.source = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
			dto.type = parcel.readString();
			size = parcel.readInt();
			ArrayList<String> ccEmails;
			if(size < 0) {
				ccEmails = null;
			} else {
				ccEmails = new ArrayList<>(size);
				for(int i = 0; i < size; i++) {
					ccEmails.add(parcel.readString());
				}
			}
			dto.cc_emails = ccEmails;
			dto.updated_at = (Date)parcel.readSerializable();
			dto.stats = TicketStatsDTO$$Parcelable.read(parcel, identityMap);
			size = parcel.readInt();
			ArrayList<String> replyCcEmails;
			if(size < 0) {
				replyCcEmails = null;
			} else {
				replyCcEmails = new ArrayList<>(size);
				for(int i = 0; i < size; i++) {
					replyCcEmails.add(parcel.readString());
				}
			}
			dto.reply_cc_emails = replyCcEmails;
			dto.product_id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
			dto.id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
			size = parcel.readInt();
			ArrayList<String> fwdEmails;
			if(size < 0) {
				fwdEmails = null;
			} else {
				fwdEmails = new ArrayList<>(size);
				for(int i = 0; i < size; i++) {
					fwdEmails.add(parcel.readString());
				}
			}
			dto.fwd_emails = fwdEmails;
			dto.email_config_id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
			// Reading with the same identityMap makes a user instance that is shared elsewhere in
			// this parcel come back as one object.
			dto.requester = FDUserDTO$$Parcelable.read(parcel, identityMap);
			dto.company_id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
			size = parcel.readInt();
			HashMap<String, String> customFields;
			if(size < 0) {
				customFields = null;
			} else {
				// The initial capacity comes from MapsUtil and is based on the entry count that
				// was read.
				customFields = new HashMap<>(MapsUtil.initialHashMapCapacity(size));
				for(int i = 0; i < size; i++) {
					customFields.put(parcel.readString(), parcel.readString());
				}
			}
			dto.custom_fields = customFields;
			dto.description_text = parcel.readString();
			dto.fr_due_by = (Date)parcel.readSerializable();
			dto.priority = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
			dto.is_escalated = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
			dto.group_id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
			dto.spam = parcel.readInt() < 0 ? null : Boolean.valueOf(parcel.readInt() == 1);
			dto.status = parcel.readInt() < 0 ? null : Integer.valueOf(parcel.readInt());
			dto.requester_id = parcel.readInt() < 0 ? null : Long.valueOf(parcel.readLong());
			// Only once all fields are read is the ticket stored under its written identity, so
			// later references in the parcel return it through the containsKey branch.
			identityMap.put(identity, dto);
			return dto;
		}
	}
}
