/*
 * Holds a single WiwoDTO in its wiwo field.
 */
package com.bratedex.model.wiwo.post;

public class WiwoResultDTO {
	public WiwoDTO wiwo;
}
