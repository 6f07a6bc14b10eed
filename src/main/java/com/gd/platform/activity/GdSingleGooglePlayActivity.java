/*
 * Runs a single-item Google Play purchase for the item id and validation value passed in the
 * launching intent's "PROXY_INTENT_DATA" map. init checks for Play services, builds an IabHelper
 * shared with a GDGooglePayAction, and queries inventory only once the helper's asynchronous setup
 * succeeds. Server replies come back through requestSuccess and requestFail, keyed by request
 * type: 405 is the item list, 406 is the priced items that showPayItem matches against the
 * requested id before buy starts the purchase flow, 704 is the payment result, and 707 replays a
 * stored purchase. The dialog lets the user retry loading items or close, and finish always
 * dismisses the loading tips first.
 */
package com.gd.platform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.gd.adUtils.GDEventUtil;
import com.gd.core.GData;
import com.gd.platform.action.GDGooglePayAction;
import com.gd.platform.adapter.GDGooglePlayAdapter;
import com.gd.platform.app.GDAppInfo;
import com.gd.platform.dialog.GDGooglePayDialog;
import com.gd.platform.dialog.GDLoadingTips;
import com.gd.platform.dto.GDCoinStatus;
import com.gd.platform.dto.GDGpPayItem;
import com.gd.platform.dto.GDServerInfo;
import com.gd.platform.pay.gp.GooglePayBuyCallBack;
import com.gd.platform.pay.gp.IabHelper;
import com.gd.platform.pay.gp.IabResult;
import com.gd.platform.pay.gp.Purchase;
import com.gd.platform.util.GDCoinUtil;
import com.gd.platform.util.GDLog;
import com.gd.platform.util.GDToast;
import com.gd.platform.view.GDBaseActivity;
import com.gd.sdk.dto.GDRoleIdInfo;
import com.gd.sdk.util.GDDebug;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class GdSingleGooglePlayActivity extends GDBaseActivity implements GooglePayBuyCallBack, GDGooglePayDialog.GDGooglePayDialogListener, GDGooglePayAction.GetGpItemListener{

	/**
	 * Game item id to buy, matched against each item's getGameItemId in showPayItem.
	 */
	private String proItemid;
	/**
	 * Read from the "validation" key and passed unchanged as the last argument of
	 * launchPurchaseFlow.
	 */
	private String purchaseID;
	private GDGooglePlayAdapter adapter;
	private List<GDGpPayItem> items;
	private IabHelper mHelper;
	private GDGooglePayAction action;
	private GDServerInfo server;
	private GDRoleIdInfo role;
	private GDGooglePayDialog dialog;
	/**
	 * Also guards dispose in onDestroy, because mHelper is created only when this is true.
	 */
	private boolean isGoogleAvailable;
	private GDLoadingTips load;

	@Override
	public void init() {

		load = new GDLoadingTips(getActivity());
		action = new GDGooglePayAction();
		load.show();
		// The launching intent must carry a HashMap under this key, or the following lines throw.
		HashMap<String, String> mapIntent = (HashMap<String, String>) getIntent().getExtras().getSerializable("PROXY_INTENT_DATA");
		proItemid = mapIntent.get("proItemid");
		purchaseID = mapIntent.get("validation");
		GDDebug.debug(getActivity(), "proItemid:"+proItemid,"purchase_id:"+purchaseID);
		server = GDAppInfo.getInstance().getServer(getActivity());
		role = GDAppInfo.getInstance().getRoleInfo(getActivity());
		isGoogleAvailable = action.isGooglePlayServiceAvailable(getActivity());
		// Finishing here leaves mHelper null, so onActivityResult returns early and onDestroy
		// skips dispose.
		if(!isGoogleAvailable){
			GDToast.showToast(getActivity(), "GooglePlayServices is unavailable");
			finish();
		}else{
			
			mHelper = new IabHelper(getActivity());
			action.setActivity(this);
			action.setOnCancelLoadingListener(this);
			action.setmHelper(mHelper);
			dialog = new GDGooglePayDialog(getActivity(), this);
			// Setup is asynchronous, and inventory is queried only after it reports success.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				@Override
				public void onIabSetupFinished(IabResult result) {
					if (result.isSuccess()) {
						GDLog.log("setup");
						action.queryInventoryAsync(true);
					} else {
						showToast("gd_gp_init_failed");
						finish();
					}
				}
			});
		}
		
	}

	@Override
	public void bindListener() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void requestSuccess(GData data) {

		switch (data.getRequestType()) {
		case 405:
			List<GDGpPayItem> items = (List<GDGpPayItem>) data.getData().get("items");
			if (items != null && items.size() > 0) {
				// onDestroy sets mHelper to null, so a reply arriving after teardown is reported
				// as a parameter error rather than used.
				if(mHelper == null){
					showParamsError("mHelper", 312);
				}else{
					action.getGPItemList(items, mHelper);
				}
				
			} else {
				// An empty or missing list shows the dialog so the user can retry or close.
				dialog.show();
			}
			break;
		case 406:
			showPayItem(data);
			break;
		case 704:
			// The unboxing casts throw if "code" or "isShowToast" is missing.
			int code = (Integer) data.getData().get("code");
			String  result = (String) data.getData().get("result");
			boolean isShowToast =(Boolean) data.getData().get("isShowToast");
			// If isShowToast is false, nothing is reported and the activity stays open.
			if (isShowToast) {
				if(code == 1000){
					showToast("gd_gp_pay_success");
					// Only a successful code with state true fires the ad purchase event with the
					// returned point count.
					boolean state = JSON.parseObject(result).getBoolean("state");
					int point = JSON.parseObject(result).getIntValue("point");
					if(state){
						GDEventUtil.getInstance().adPurchaseEvent(getActivity(), point);
					}
				}else{
					showToast("gd_gp_pay_failed");
				}
				// The raw result is passed back whether or not the payment succeeded.
				handlerCallback(3, result);
				finish();
			}
			break;
		case 707:
			Purchase purchase = (Purchase) data.getData().get("purchase");
			String purchaseOrderId = purchase.getOrderId();
			if (purchaseOrderId != null) {
				// Looks up the status saved locally under this order id; with no saved status the
				// purchase is left alone.
				GDCoinStatus efunfunCoinStatus = GDCoinUtil.get(this, purchaseOrderId);
				if (efunfunCoinStatus != null) {
					try {
						JSONObject json = new JSONObject(efunfunCoinStatus.getStatusData());
						// A stored gdOrderId means an order already exists, so it is paid again
						// with the stored sv; otherwise the coin request is resent using the
						// stored "Sku".
						if(json.has("gdOrderId")){
							String gdOrderId = json.getString("gdOrderId");
							String sv =  json.getString("sv");
							action.pay(purchase.getOriginalJson(), 1, purchaseOrderId, sv, gdOrderId, false);
						}else{
							action.reSendCoinRequest(purchase.getPurchaseState(), purchase.getOriginalJson(), json.getString("Sku"), purchaseOrderId);
						}
					} catch (Exception e) {
						// Malformed stored JSON is only printed, so the replay is silently
						// skipped.
						e.printStackTrace();
					}
				}
			}
			break;
		default:
			break;
		}
	
	}

	@Override
	public void requestFail(GData data) {

		switch (data.getRequestType()) {
		// A 707 failure keeps the activity open; every other failure closes it.
		case 703:
			showToast("gd_gp_get_order_failed");
			finish();
			break;
		case 707:
			break;
		default:
			finish();
			break;
		}
	
	}
	
	public void showPayItem(GData data){
		items = (List<GDGpPayItem>) data.getData().get("gpitems");
		if (items != null && items.size() > 0) {
			HashMap<String,Integer> itemMap = new HashMap<String,Integer>();
			// Maps each game item id to its list index, and a later duplicate overwrites an
			// earlier one, so [A, B, A] maps A to 2.
			for(int i=0; i<items.size(); i++){
				itemMap.put(items.get(i).getGameItemId(), i);
			}
			Set<String> ikey = itemMap.keySet();
			if(ikey.contains(proItemid)){
				int index  = itemMap.get(proItemid);
				buy(index);
			}else{
				dialog.show();
			}
		} else {
			dialog.show();
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(mHelper != null && isGoogleAvailable){
			mHelper.dispose();
		}
		mHelper = null;
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		if (mHelper == null){
			return;
		}
		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		} else {
			GDLog.log("onActivityResult handled by IABUtil.");
		}
	
	}

	@Override
	public void buy(int index) {

		// index points into the list the action built from the 406 reply.
		action.launchPurchaseFlow(index, server.getServercode(), role.getRoleId(), true, purchaseID);
	
	}

	@Override
	public void onRetry() {

		// Closes the dialog and asks the server for the item list again.
		dialog.cancel();
		action.getSingleGDItem(server.getServercode(), role.getRoleId());
	
	}
	
	@Override
	public void onOK() {
		finish();
	}
	
	@Override
	public int getScreenOrientation() {
		return GDAppInfo.getInstance().getPluginParams(getActivity()).getOrientationPay();
	}
	
	@Override
	public void finish() {
		// load is created at the start of init, before any path there can call finish.
		if(load.isShowing()){
			load.cancel();
		}
		super.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onGetItem() {
		// Same request as onRetry, but the dialog is left as it is.
		action.getSingleGDItem(server.getServercode(), role.getRoleId());
	}
	
}
