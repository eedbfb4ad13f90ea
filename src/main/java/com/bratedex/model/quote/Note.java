package com.bratedex.model.quote;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * One note of a quote's conversation, as the API sends it in "notes". QuoteNote turns it into
 * the displayed form.
 */
public class Note {

	private String note;

	@SerializedName("sender_uuid")
	private String senderUuid;

	@SerializedName("sent_at")
	private Date sentAt;

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getSenderUuid() {
		return senderUuid;
	}

	public void setSenderUuid(String senderUuid) {
		this.senderUuid = senderUuid;
	}

	public Date getSentAt() {
		return sentAt;
	}

	public void setSentAt(Date sentAt) {
		this.sentAt = sentAt;
	}

}
