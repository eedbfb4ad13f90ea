/*
 * Serializes a Translation, together with its nested PeerReviewSummary and GlossaryEntry, into an
 * Android Parcel and rebuilds it. write and read walk the fields in one fixed order and pass the
 * same IdentityCollection to the nested wrappers, so an object reachable twice is stored once and
 * restored as a single instance. Nullable Booleans and Integers get a -1 marker or a 1 before
 * their value, lists get their size or -1, and Dates go through Java serialization. A field added
 * to Translation must be added to both methods at the same position, or every later value is read
 * at the wrong offset.
 */
package com.bratedex.model.kudoz.kudozitem;

import android.os.Parcelable;

import com.bratedex.model.kudoz.GlossaryEntry$$Parcelable;

import org.parceler.ParcelerRuntimeException;
import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;

public class Translation$$Parcelable
	implements Parcelable, ParcelWrapper<Translation> {
/**
 * Wrapped instance that writeToParcel serializes and getParcel returns.
 */
private Translation translation;

/**
 * Each rebuild starts with an empty identity, so back-references can only point to objects from
 * the same parcel.
 */
public static final Parcelable.Creator<Translation$$Parcelable> CREATOR = new Parcelable.Creator<Translation$$Parcelable>() {
	@Override
	public Translation$$Parcelable createFromParcel(android.os.Parcel parcel) {
		return new Translation$$Parcelable(Translation$$Parcelable.read(parcel, new IdentityCollection()));
	}

	@Override
	public Translation$$Parcelable[] newArray(int size) {
		return new Translation$$Parcelable[size];
	}
};

public Translation$$Parcelable(Translation translation$$0) {
	translation = translation$$0;
}

@Override
public int describeContents() {
	return 0;
}

@Override
public void writeToParcel(android.os.Parcel parcel, int flags) {
	write(translation, parcel, flags, new IdentityCollection());
}

/**
 * Callers pass the shared identity; a Translation already registered there is written as its key
 * alone.
 */
public static void write(Translation translation, android.os.Parcel parcel, int flags, IdentityCollection identity) {
	int identityHash = identity.getKey(translation);
	if (identityHash != -1) {
		parcel.writeInt(identityHash);
	} else {
		parcel.writeInt(identity.put(translation));
		if (translation.getAutoSelected() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			// Stored as 1 or 0 after the presence marker; read turns it back into a Boolean by
			// comparing with 1.
			parcel.writeInt(translation.getAutoSelected() ? 1 : 0);
		}
		if (translation.getHidden() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(translation.getHidden() ? 1 : 0);
		}
		parcel.writeString(translation.getTranslator());
		// Date is Serializable, so it goes through Java serialization; a null Date is written and
		// read back as null.
		parcel.writeSerializable(translation.getTimePosted());
		parcel.writeString(translation.getLanguage());
		parcel.writeString(translation.getExplanation());
		parcel.writeString(translation.getKudozRecordLink());
		parcel.writeString(translation.getTranslatedTerm());
		if (translation.getNotifyOfPeerReview() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(translation.getNotifyOfPeerReview() ? 1 : 0);
		}
		parcel.writeSerializable(translation.getTimeUpdated());
		// The nested write shares identity, so the summary's key and fields are placed inline at
		// this point; a summary already written earlier in this parcel is written as just its key.
		PeerReviewSummary$$Parcelable.write(translation.getPeerReviewSummary(), parcel, flags, identity);
		parcel.writeString(translation.getAddendum());
		parcel.writeString(translation.getDefinition());
		if (translation.getId() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(translation.getId());
		}
		if (translation.getSelected() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(translation.getSelected() ? 1 : 0);
		}
		// Lists use the size itself as the marker: -1 for null, otherwise the count followed by
		// each string. Two URLs give 2, url1, url2, and an empty list gives just 0.
		if (translation.getReferenceUrls() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(translation.getReferenceUrls().size());
			for (String referenceUrls_element : translation.getReferenceUrls()) {
				parcel.writeString(referenceUrls_element);
			}
		}
		if (translation.getKudozRecordId() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(translation.getKudozRecordId());
		}
		if (translation.getConfidence() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(translation.getConfidence());
		}
		parcel.writeString(translation.getSourceTerm());
		if (translation.getExampleSentences() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(translation.getExampleSentences().size());
			for (String exampleSentences_element : translation.getExampleSentences()) {
				parcel.writeString(exampleSentences_element);
			}
		}
		if (translation.getPointsAwarded() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(translation.getPointsAwarded());
		}
		parcel.writeString(translation.getSelectionComment());
		parcel.writeString(translation.getSelfLink());
		if (translation.getDeclined() == null) {
			parcel.writeInt(-1);
		} else {
			parcel.writeInt(1);
			parcel.writeInt(translation.getDeclined() ? 1 : 0);
		}
		// Uses the same shared identity as the summary above and must stay between declined and
		// hideReason to match read.
		GlossaryEntry$$Parcelable.write(translation.getGlossary_entry(), parcel, flags, identity);
		parcel.writeString(translation.getHideReason());
	}
}

@Override
public Translation getParcel() {
	return translation;
}

/**
 * Reads fields in exactly the order write used; the leading key decides whether the rest of the
 * record follows.
 */
public static Translation read(android.os.Parcel parcel, IdentityCollection identity) {
	int identityHash = parcel.readInt();
	if(identity.containsKey(identityHash)) {
		if(identity.isReserved(identityHash)) {
			throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
		}
		return (com.bratedex.model.kudoz.kudozitem.Translation) identity.get(identityHash);
	}
	// The reserved slot marks rtn as under construction while the nested summary and glossary
	// entry are read, so a loop back to it fails instead of returning a partial object.
	int key = identity.reserve();
	Translation rtn = new Translation();
	identity.put(key, rtn);
	rtn.setAutoSelected(!(parcel.readInt() < 0) ? parcel.readInt() == 1 : null);
	rtn.setHidden(!(parcel.readInt() < 0) ? parcel.readInt() == 1 : null);
	rtn.setTranslator(parcel.readString());
	// Cast back to Date; readSerializable yields null where null was written.
	rtn.setTimePosted((java.util.Date) parcel.readSerializable());
	rtn.setLanguage(parcel.readString());
	rtn.setExplanation(parcel.readString());
	rtn.setKudozRecordLink(parcel.readString());
	rtn.setTranslatedTerm(parcel.readString());
	rtn.setNotifyOfPeerReview(!(parcel.readInt() < 0) ? parcel.readInt() == 1 : null);
	rtn.setTimeUpdated((java.util.Date) parcel.readSerializable());
	// Reads the nested record at the same position write put it, using the same identity.
	rtn.setPeerReviewSummary(PeerReviewSummary$$Parcelable.read(parcel, identity));
	rtn.setAddendum(parcel.readString());
	rtn.setDefinition(parcel.readString());
	rtn.setId(!(parcel.readInt() < 0) ? parcel.readInt() : null);
	rtn.setSelected(!(parcel.readInt() < 0) ? parcel.readInt() == 1 : null);
	java.util.List<String> referenceUrls;
	int referenceUrlsSize;
	// A negative size restores null, so a null list and an empty list stay distinct after the
	// round trip.
	referenceUrlsSize = parcel.readInt();
	if (referenceUrlsSize < 0) {
		referenceUrls = null;
	} else {      referenceUrls = new java.util.ArrayList<String>(referenceUrlsSize);
	      for (int i = 0; i < referenceUrlsSize; i++) {
		referenceUrls.add(parcel.readString());
	}
	}
	rtn.setReferenceUrls(referenceUrls);
	rtn.setKudozRecordId(!(parcel.readInt() < 0) ? parcel.readInt() : null);
	rtn.setConfidence(!(parcel.readInt() < 0) ? parcel.readInt() : null);
	rtn.setSourceTerm(parcel.readString());
	java.util.List<String> exampleSentences;
	int exampleSentencesSize;
	exampleSentencesSize = parcel.readInt();
	if (exampleSentencesSize < 0) {
		exampleSentences = null;
	} else {      exampleSentences = new java.util.ArrayList<String>(exampleSentencesSize);
	      for (int i = 0; i < exampleSentencesSize; i++) {
		exampleSentences.add(parcel.readString());
	}
	}
	rtn.setExampleSentences(exampleSentences);
	rtn.setPointsAwarded(!(parcel.readInt() < 0) ? parcel.readInt() : null);
	rtn.setSelectionComment(parcel.readString());
	rtn.setSelfLink(parcel.readString());
	rtn.setDeclined(!(parcel.readInt() < 0) ? parcel.readInt() == 1 : null);
	rtn.setGlossary_entry(GlossaryEntry$$Parcelable.read(parcel, identity));
	rtn.setHideReason(parcel.readString());
	// Maps the writer's key to rtn, so later back-references in this parcel resolve to it.
	identity.put(identityHash, rtn);
	return rtn;
}
}
