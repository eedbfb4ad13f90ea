/*
 * Plain holder for an image's width, height and type, carried inside MediaPostResult.
 */
package com.bratedex.model.wiwo.common;

@SuppressWarnings("unused")
public class Image {
	public Long width, height;
	public String image_type;
}
