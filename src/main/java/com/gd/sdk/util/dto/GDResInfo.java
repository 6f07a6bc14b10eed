/*
 * Game code and platform pair, saved by GDLib under the key "res".
 */
package com.gd.sdk.util.dto;

public class GDResInfo {
	public String gameCode, platform;

	public void setGameCode(String v) { gameCode = v; }
	public void setPlatform(String v) { platform = v; }
}
