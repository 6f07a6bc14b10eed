/*
 * Exposes BillingStub through a Play-style API. Setup, owned purchases, prices and consumption
 * answer at once, while a purchase runs as an activity started for result. The host activity must
 * forward its results to handleActivityResult to finish the flow.
 */
package com.gd.platform.pay.gp;

import android.app.*;
import android.content.*;
import com.gd.stub.*;
import java.util.*;

// Play billing through the billing stand-in. Responses: 0 success, 1 cancelled or unpaid, 3 no billing.
public class IabHelper {
	public static final int REQUEST_CODE = 10001;
	/**
	 * Listener of the current flow; a new launch replaces it and dispose clears it.
	 */
	private OnIabPurchaseFinishedListener purchaseListener;

	public interface OnIabSetupFinishedListener { void onIabSetupFinished(IabResult result); }

	public interface OnIabPurchaseFinishedListener { void onIabPurchaseFinished(IabResult result, Purchase purchase); }

	public IabHelper(Context c) { }
	public void startSetup(OnIabSetupFinishedListener l) { l.onIabSetupFinished(new IabResult(BillingStub.billing ? 0 : 3)); }

	public List<Purchase> queryPurchases() { return BillingStub.owned(); }

	public Map<String, String> querySkuPrices(List<String> skus) {
		var m = new HashMap<>(BillingStub.PRICES);
		// Only the requested skus remain, and a requested sku without a price is absent.
		m.keySet().retainAll(skus);
		return m;
	}

	public void launchPurchaseFlow(Activity a, String sku, String payload, OnIabPurchaseFinishedListener l) {
		purchaseListener = l;
		a.startActivityForResult(BillingStub.purchaseIntent(sku, payload), REQUEST_CODE);
	}

	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode != REQUEST_CODE || purchaseListener == null) {
			return false;
		}
		// Only RESULT_OK with a purchase read from data counts; otherwise the listener gets
		// response 1 and a null purchase.
		var p = resultCode == Activity.RESULT_OK ? BillingStub.purchase(data) : null;
		purchaseListener.onIabPurchaseFinished(new IabResult(p == null ? 1 : 0), p);
		return true;
	}

	public void consume(Purchase p) { BillingStub.consume(p.getToken()); }
	public void dispose() { purchaseListener = null; }
}
