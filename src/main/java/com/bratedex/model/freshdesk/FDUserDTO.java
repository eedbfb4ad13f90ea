package com.bratedex.model.freshdesk;

import org.parceler.Parcel;

/**
 * FDUserDTO$$Parcelable writes and reads these five fields in its own fixed order, so a field
 * added here must also be added there.
 */
@Parcel
public class FDUserDTO {
	public Long id;
	public String name;
	public String email;
	public String mobile;
	public String phone;
}
