/*
 * Holds a platform's label and url; Wiwo copies only the label into its from_platform field.
 */
package com.bratedex.model.wiwo.common;

public class FromPlatformDTO {
	public String label;
	public String url;
}
