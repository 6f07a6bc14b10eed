/*
 * Play response code; only 0 counts as success.
 */
package com.gd.platform.pay.gp;

public class IabResult {
	private final int response;

	public IabResult(int response) { this.response = response; }
	public int getResponse() { return response; }
	public boolean isSuccess() { return response == 0; }
}
