/*
 * Plain holder for a folder, with a primitive long id and timestamps kept as strings.
 */
package com.bratedex.model.freshdesk;

public class FDFolderDTO {
	public long id;
	public String name;
	public String description;
	public Integer visibility;
	public String created_at;
	public String updated_at;
}
