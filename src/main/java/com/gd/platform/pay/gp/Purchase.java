/*
 * Play purchase parsed once from JSON, keeping the original text to send to the server; the
 * getters read orderId, purchaseState and purchaseToken, with state 0 when it is absent.
 */
package com.gd.platform.pay.gp;

import com.alibaba.fastjson.*;

public class Purchase {
	private final String originalJson;
	private final JSONObject json;

	public Purchase(String originalJson) {
		this.originalJson = originalJson;
		this.json = JSON.parseObject(originalJson);
	}

	public String getOrderId() { return json.getString("orderId"); }
	public int getPurchaseState() { return json.getIntValue("purchaseState"); }
	public String getToken() { return json.getString("purchaseToken"); }
	public String getOriginalJson() { return originalJson; }
}
