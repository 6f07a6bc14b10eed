/*
 * Signed-in user record parsed from login replies; getUserId and getUserid return the same field.
 */
package com.gd.sdk.dto;

public class User {
	public String userId, token, sessionId;

	public String getUserId() { return userId; }
	public String getUserid() { return userId; }
	public String getToken() { return token; }
	public String getSessionId() { return sessionId; }
}
