/*
 * Holds the pay screen's orientation value, read from the gd_orientation_pay resource.
 */
package com.gd.platform.dto;

public class GDPluginParams {
	private final int orientationPay;

	public GDPluginParams(int orientationPay) { this.orientationPay = orientationPay; }
	public int getOrientationPay() { return orientationPay; }
}
