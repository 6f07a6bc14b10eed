/*
 * Runs Play purchases for a GDBaseActivity and reports every outcome to it as GData. The steps are
 * the server's item list, Play's prices, a server order, the Play flow and then delivery to the
 * server. setActivity and setmHelper must be called first. getGPItemList must run before
 * launchPurchaseFlow, whose index points into the priced list it keeps.
 */
package com.gd.platform.action;

import android.content.*;
import com.alibaba.fastjson.*;
import com.gd.core.*;
import com.gd.platform.dto.*;
import com.gd.platform.pay.gp.*;
import com.gd.platform.util.*;
import com.gd.platform.view.*;
import com.gd.stub.*;
import java.util.*;
import java.util.function.*;

// Answers reach the screen by type: 405 items, 406 with Play's price, 703 order, 704 pay result, 707 owned purchase.
public class GDGooglePayAction {
	private GDBaseActivity activity;
	private GetGpItemListener itemListener;
	private IabHelper mHelper;
	/**
	 * Items from the last getGPItemList that Play priced, kept in server order.
	 */
	private final List<GDGpPayItem> gpItems = new ArrayList<>();

	public interface GetGpItemListener { void onGetItem(); }

	public boolean isGooglePlayServiceAvailable(Context c) { return BillingStub.playServices; }
	public void setActivity(GDBaseActivity a) { activity = a; }
	public void setOnCancelLoadingListener(GetGpItemListener l) { itemListener = l; }
	public void setmHelper(IabHelper h) { mHelper = h; }

	/**
	 * Each owned purchase becomes its own 707 success, and a null answer gives one 707 failure.
	 * With getItems true, itemListener is called next, so it must be set.
	 */
	public void queryInventoryAsync(boolean getItems) {
		var owned = mHelper.queryPurchases();
		if (owned == null) {
			activity.requestFail(new GData(707, new HashMap<>()));
		} else {
			owned.forEach(p -> activity.requestSuccess(new GData(707, new HashMap<>(Map.of("purchase", p)))));
		}
		if (getItems) {
			itemListener.onGetItem();
		}
	}

	/**
	 * Lets failures go to a chosen handler instead of the default toast.
	 */
	private static GDRequestListener on(Consumer<GData> success, Consumer<GData> fail) {
		return new GDRequestListener() {
			@Override
			public void requestSuccess(GData d) { success.accept(d); }

			@Override
			public void requestFail(GData d) { fail.accept(d); }
		};
	}

	public void getSingleGDItem(String serverCode, String roleId) {
		GDRequest.post(405, "items", GDRequest.params("serverCode", serverCode, "roleId", roleId), on(d -> {
			// Replaces the raw JSON array in place with GDGpPayItem objects before the activity
			// sees it.
			d.getData().put("items", ((JSONArray) d.getData().get("items")).toJavaList(GDGpPayItem.class));
			activity.requestSuccess(d);
		}, activity::requestFail));
	}

	public void getGPItemList(List<GDGpPayItem> items, IabHelper helper) {
		List<String> skus = new ArrayList<>();
		items.forEach(i -> skus.add(i.sku));
		var prices = helper.querySkuPrices(skus);
		gpItems.clear();
		for (GDGpPayItem i : items) {
			// Sets each item's price from Play and drops the unpriced ones: skus a and b with only
			// a priced leave one item.
			if ((i.price = prices.get(i.sku)) != null) {
				gpItems.add(i);
			}
		}
		activity.requestSuccess(new GData(406, new HashMap<>(Map.of("gpitems", gpItems))));
	}

	public void launchPurchaseFlow(int index, String serverCode, String roleId, boolean isShowToast, String validation) {
		var item = gpItems.get(index);
		// The Play flow starts only after the server creates an order, and it carries that order's
		// gdOrderId as its payload.
		GDRequest.post(703, "order", GDRequest.params("serverCode", serverCode, "roleId", roleId, "gameItemId", item.gameItemId, "validation", validation), on(d -> {
			String gdOrderId = (String) d.getData().get("gdOrderId"), sv = (String) d.getData().get("sv");
			mHelper.launchPurchaseFlow(activity, item.sku, gdOrderId, (result, p) -> {
				if (result.isSuccess()) {
					// Records the order under the Play order id before delivery, so a paid
					// purchase stays on record until delivery succeeds.
					GDCoinUtil.save(activity, p.getOrderId(), JSON.toJSONString(Map.of("gdOrderId", gdOrderId, "sv", sv, "Sku", item.sku)));
					pay(p.getOriginalJson(), 1, p.getOrderId(), sv, gdOrderId, isShowToast);
				} else {
					// A response of 1, for example, reports {"state":false,"code":1}.
					payResult(result.getResponse(), "{\"state\":false,\"code\":" + result.getResponse() + "}", isShowToast);
				}
			});
		}, activity::requestFail));
	}

	public void pay(String purchaseData, int payType, String orderId, String sv, String gdOrderId, boolean isShowToast) {
		deliver("pay", purchaseData, isShowToast, "payType", "" + payType, "orderId", orderId, "sv", sv, "gdOrderId", gdOrderId);
	}

	public void reSendCoinRequest(int purchaseState, String purchaseData, String sku, String orderId) {
		deliver("resend", purchaseData, false, "purchaseState", "" + purchaseState, "sku", sku, "orderId", orderId);
	}

	private void deliver(String path, String purchaseData, boolean isShowToast, String... params) {
		var m = GDRequest.params(params);
		m.put("purchaseData", purchaseData);
		Consumer<GData> result = d -> payResult((Integer) d.getData().get("code"), JSON.toJSONString(d.getData()), isShowToast);
		GDRequest.post(704, path, m, on(d -> {
			var p = new Purchase(purchaseData);
			// The purchase is consumed and its saved record removed only when the server accepts
			// delivery; on failure both stay.
			mHelper.consume(p);
			GDCoinUtil.remove(activity, p.getOrderId());
			result.accept(d);
		}, result));
	}

	/**
	 * Every pay outcome arrives as a 704 success, so the activity reads all of them on one path.
	 */
	private void payResult(int code, String result, boolean isShowToast) {
		activity.requestSuccess(new GData(704, new HashMap<>(Map.of("code", code, "result", result, "isShowToast", isShowToast))));
	}
}
