/*
 * Moves a PeerReviewSummary's three nullable counts through an Android Parcel.
 * Translation$$Parcelable calls the static write and read methods with its own IdentityCollection,
 * so the summary becomes part of that enclosing object graph. When a summary is parcelled on its
 * own, writeToParcel and the CREATOR each start a new collection.
 */
package com.bratedex.model.kudoz.kudozitem;

import android.os.Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class PeerReviewSummary$$Parcelable
		implements Parcelable, ParcelWrapper<PeerReviewSummary> {
	private PeerReviewSummary peerReviewSummary;

	/**
	 * Android looks this static field up by name to rebuild the wrapper from a parcel.
	 */
	public static final Parcelable.Creator<PeerReviewSummary$$Parcelable> CREATOR = new Parcelable.Creator<PeerReviewSummary$$Parcelable>() {
		@Override
		public PeerReviewSummary$$Parcelable createFromParcel(android.os.Parcel parcel) {
			return new PeerReviewSummary$$Parcelable(PeerReviewSummary$$Parcelable.read(parcel, new IdentityCollection()));
		}

		@Override
		public PeerReviewSummary$$Parcelable[] newArray(int size) {
			return new PeerReviewSummary$$Parcelable[size];
		}
	};

	public PeerReviewSummary$$Parcelable(PeerReviewSummary peerReviewSummary$$0) {
		peerReviewSummary = peerReviewSummary$$0;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		write(peerReviewSummary, parcel, flags, new IdentityCollection());
	}

	/**
	 * Each count is written as -1 when null, or as 1 followed by the value, always in the order
	 * agrees, neutral, disagrees.
	 */
	public static void write(PeerReviewSummary peerReviewSummary, android.os.Parcel parcel, int flags, IdentityCollection identity) {
		int identityHash = identity.getKey(peerReviewSummary);
		if (identityHash != -1) {
			parcel.writeInt(identityHash);
		} else {
			parcel.writeInt(identity.put(peerReviewSummary));
			if (peerReviewSummary.getAgrees() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(peerReviewSummary.getAgrees());
			}
			if (peerReviewSummary.getNeutral() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(peerReviewSummary.getNeutral());
			}
			if (peerReviewSummary.getDisagrees() == null) {
				parcel.writeInt(-1);
			} else {
				parcel.writeInt(1);
				parcel.writeInt(peerReviewSummary.getDisagrees());
			}
		}
	}

	@Override
	public PeerReviewSummary getParcel() {
		return peerReviewSummary;
	}

	/**
	 * Consumes ints in the same order as write: a count of 5 arrives as 1 then 5, and a null count
	 * as the single int -1.
	 */
	public static PeerReviewSummary read(android.os.Parcel parcel, IdentityCollection identity) {
		int identityHash = parcel.readInt();
		if(identity.containsKey(identityHash)) {
			if(identity.isReserved(identityHash)) {
				throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
			}
			return (com.bratedex.model.kudoz.kudozitem.PeerReviewSummary) identity.get(identityHash);
		}
		int key = identity.reserve();
		PeerReviewSummary rtn = new PeerReviewSummary();
		identity.put(key, rtn);
		// The marker is read before the value, so a non-negative marker pulls a second int, while
		// -1 leaves the next int for the following field.
		rtn.setAgrees(!(parcel.readInt() < 0) ? parcel.readInt() : null);
		rtn.setNeutral(!(parcel.readInt() < 0) ? parcel.readInt() : null);
		rtn.setDisagrees(!(parcel.readInt() < 0) ? parcel.readInt() : null);
		// Registering under the writer's key lets a later back-reference to this summary resolve
		// to rtn.
		identity.put(identityHash, rtn);
		return rtn;
	}
}
