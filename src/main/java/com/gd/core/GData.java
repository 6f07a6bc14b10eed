/*
 * Holds a request type and its reply map; the map is stored as given, so handlers may add entries
 * to it.
 */
package com.gd.core;

import java.util.*;

public class GData {
	private final int requestType;
	private final Map<String, Object> data;

	public GData(int requestType, Map<String, Object> data) {
		this.requestType = requestType;
		this.data = data;
	}

	public int getRequestType() { return requestType; }
	public Map<String, Object> getData() { return data; }
}
