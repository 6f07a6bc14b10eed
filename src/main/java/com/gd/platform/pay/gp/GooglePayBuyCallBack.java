/*
 * Callback taking the index of the item chosen for purchase.
 */
package com.gd.platform.pay.gp;

public interface GooglePayBuyCallBack {
	void buy(int index);
}
