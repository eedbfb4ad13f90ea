/*
 * Carries a single url string as a public field, with no logic of its own.
 */
package com.bratedex.model.freelancer.profile;

public class ImageUploadResult {
	public String url;
}
