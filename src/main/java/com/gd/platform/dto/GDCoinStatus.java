/*
 * Saved status text for one Play order, kept by GDCoinUtil.
 */
package com.gd.platform.dto;

public class GDCoinStatus {
	public String statusData;

	public String getStatusData() { return statusData; }
}
