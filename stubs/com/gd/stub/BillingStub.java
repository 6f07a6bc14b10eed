package com.gd.stub;

import android.content.*;
import com.alibaba.fastjson.*;
import com.gd.platform.pay.gp.*;
import java.util.*;

// Stand-in for Google Play billing (a billing service is not rebuilt): purchases come back unpaid
// unless a test calls setPaying(true); a paid purchase stays owned until it is consumed.
public class BillingStub {
	public static boolean playServices = true, billing = true;
	private static boolean paying;
	public static final Map<String, String> PRICES = Map.of("gd.gem60", "US$0.99", "gd.gem300", "US$4.99");
	private static final Map<String, Purchase> OWNED = new LinkedHashMap<>();

	public static void setPaying(boolean p) { paying = p; }

	public static Intent purchaseIntent(String sku, String payload) {
		return new Intent("com.gd.stub.BUY").putExtra("sku", sku).putExtra("payload", payload);
	}

	public static Purchase purchase(Intent data) {
		var token = UUID.randomUUID().toString();
		if (paying) {
			// Google Play echoes the purchase payload back as developerPayload and issues an order
			// id separate from the token, but this stub does neither.
			OWNED.put(token, new Purchase(JSON.toJSONString(Map.of("orderId", "GPA." + token, "productId", data.getStringExtra("sku"), "purchaseState", 0, "purchaseToken", token))));
		}
		return OWNED.get(token);
	}

	public static List<Purchase> owned() { return billing ? new ArrayList<>(OWNED.values()) : null; }

	public static void consume(String token) { OWNED.remove(token); }
}
