/*
 * Holds a media item's type, id, image details and size as plain public fields.
 */
package com.bratedex.model.wiwo.media;

import com.bratedex.model.wiwo.common.Image;

@SuppressWarnings("unused")
public class MediaPostResult {
	public String media_type;
	public Integer media_id;
	public Image image;
	public Long size;
	
	
}
