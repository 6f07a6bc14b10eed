/*
 * Plain friend record: an id and a display name, both public fields.
 */
package com.gd.sdk.dto;

public class GDFBFriend {
	public String id, name;

	public GDFBFriend(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getName() { return name; }
}
