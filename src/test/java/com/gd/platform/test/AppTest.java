/*
 * Robolectric tests that drive the SDK through TestActivity's buttons: login and ads, Play
 * purchases and their failures, account, server and web screens, and friend calls. Requests run on
 * real threads, so await idles the main looper until a condition holds. login stores a static
 * controller and activity that click and next act on, so each test logs in first.
 */
package com.gd.platform.test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.*;
import android.webkit.*;
import android.widget.*;
import com.gd.platform.activity.*;
import com.gd.platform.adapter.*;
import com.gd.platform.app.*;
import com.gd.platform.dialog.*;
import com.gd.platform.util.*;
import com.gd.sdk.*;
import com.gd.sdk.dto.*;
import com.gd.sdk.invite.*;
import com.gd.sdk.share.*;
import com.gd.stub.*;
import java.util.*;
import java.util.concurrent.locks.*;
import java.util.function.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	/**
	 * Granted by login, and answered with one denial in startLoginAndAds.
	 */
	static final String[] PERMS = {"android.permission.READ_PHONE_STATE", "android.permission.WRITE_EXTERNAL_STORAGE"};
	static ActivityController<TestActivity> c;
	static TestActivity a;
	final List<String> heard = new ArrayList<>();
	final GDAppInfo info = GDAppInfo.getInstance();
	final GDSDKTest sdk = GDSDKTest.getIntance();

	// Runs the main looper until the job is done.
	static void await(BooleanSupplier done) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			// Gives up after 300 rounds of about 20 ms each, around six seconds in all.
			assertTrue(i < 300);
			ShadowLooper.idleMainLooper();
			LockSupport.parkNanos(20_000_000);
		}
	}

	static void login() {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
		a = (c = Robolectric.buildActivity(TestActivity.class).setup()).get();
		// Login counts as done once a role is stored for the current user.
		await(() -> GDAppInfo.getInstance().getRoleInfo(a) != null);
	}

	static void click(String id) {
		a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName())).performClick();
	}

	static <T extends Activity> T next(Class<T> type) {
		// Builds the next screen that a started from its intent, so the intent's extras carry
		// over.
		return Robolectric.buildActivity(type, shadowOf(a).getNextStartedActivity()).setup().get();
	}

	// Plays the Play Store's part: returns the sku bought.
	static String play(Activity p) {
		ShadowActivity.IntentForResult[] r = {null};
		// Waits for IabHelper's request code 10001, then answers RESULT_OK with the same intent as
		// the data.
		await(() -> (r[0] = shadowOf(p).getNextStartedActivityForResult()) != null && r[0].requestCode == 10001);
		shadowOf(p).callOnActivityResult(10001, Activity.RESULT_OK, r[0].intent);
		return r[0].intent.getStringExtra("sku");
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	static boolean showed(String... toasts) {
		// True when each text was shown as a toast at any time, not only the latest one.
		return Arrays.stream(toasts).allMatch(ShadowToast::showedToast);
	}

	static String log() {
		var l = ShadowLog.getLogsForTag("GDSDK");
		return l.get(l.size() - 1).msg;
	}

	@Test
	public void startLoginAndAds() {
		// AdStub.EVENTS is shared, so it is cleared to compare only this test's events.
		AdStub.EVENTS.clear();
		var t = Robolectric.buildActivity(TestActivity.class).setup().get();
		// A fresh start asks for permissions with code 303 and uses the zh_CN locale.
		assertEquals("303 zh_CN", shadowOf(t).getLastRequestedPermission().requestCode + " " + t.getResources().getConfiguration().getLocales().get(0));
		t.onRequestPermissionsResult(303, PERMS, new int[]{0, -1});
		assertTrue(t.isFinishing() && AdStub.EVENTS.isEmpty());
		login();
		var u = info.getUserInfo(a);
		assertEquals("test2 demo", info.getRoleInfo(a).getRoleId() + " " + GDLib.getInstance().load(a, "res", Map.class).get("gameCode"));
		click("gd_login");
		// A second login keeps the user id but issues a new token.
		await(() -> !u.getToken().equals(info.getUserInfo(a).getToken()) && u.getUserId().equals(info.getUserInfo(a).getUserId()));
		c.pause().stop().restart().resume().get().onBackPressed();
		assertTrue(a.isFinishing());
		// Restart and back leave no event, while start and resume repeat after stop.
		assertEquals("[create test.TestActivity, start, resume, pause, stop, start, resume]", AdStub.EVENTS.toString());
	}

	GdSingleGooglePlayActivity singlePay() {
		click("gd_single_pay");
		// Set after the click, so it replaces any listener the click stored.
		GDApp.payListener = (ok, code) -> heard.add(ok + " " + code);
		return next(GdSingleGooglePlayActivity.class);
	}

	@Test
	public void googlePlayPurchase() {
		login();
		// With paying on, the flow's purchase is delivered and the listener hears true 1000.
		BillingStub.setPaying(true);
		var p = singlePay();
		assertEquals("gd.gem60", play(p));
		await(p::isFinishing);
		// With paying off, no purchase comes back, so IabHelper reports response 1 and the
		// listener hears false 1.
		BillingStub.setPaying(false);
		play(p = singlePay());
		// The delivered purchase was consumed, so nothing stays owned, and 60 points reached
		// AdStub.
		assertTrue(p.isFinishing() && showed("Payment succeeded", "Payment failed") && AdStub.EVENTS.contains("purchase 60") && BillingStub.owned().isEmpty());
		assertEquals("[true 1000, false 1]", heard.toString());
		click("gd_pay");
		p = next(GDGooglePlayAdapter.class);
		await(() -> dialog().getListView() != null);
		assertEquals("[60 Gems  US$0.99, 300 Gems  US$4.99]", Arrays.toString(shadowOf(dialog()).getItems()));
		shadowOf(dialog()).clickOnItem(1);
		assertEquals("gd.gem300", play(p));
		// paid, never delivered
		BillingStub.setPaying(true);
		// The two saved records hold different fields: one has gdOrderId and sv, the other only
		// Sku.
		GDCoinUtil.save(a, BillingStub.purchase(BillingStub.purchaseIntent("gd.gem60", "")).getOrderId(), "{\"gdOrderId\":\"GD1\",\"sv\":\"1\"}");
		GDCoinUtil.save(a, BillingStub.purchase(BillingStub.purchaseIntent("gd.gem300", "")).getOrderId(), "{\"Sku\":\"gd.gem300\"}");
		BillingStub.setPaying(false);
		click("gd_check_purchase");
		next(GdSingleGooglePlayActivity.class);
		await(() -> BillingStub.owned().isEmpty());
	}

	@Test
	public void purchaseErrors() {
		login();
		sdk.gamedreamerSinglePay(a, null, new HashMap<>(Map.of("proItemid", "I1")));
		var p = next(GdSingleGooglePlayActivity.class);
		// With no listener and item I1, the screen ends at a GDGooglePayDialog.
		await(() -> dialog() instanceof GDGooglePayDialog);
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(() -> ShadowDialog.getShownDialogs().size() == 3);
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		await(p::isFinishing);
		// Each singlePay below meets one setup failure in turn: no Play services, then no billing,
		// then the unknown saved server s9; their toasts are checked together.
		BillingStub.playServices = false;
		singlePay();
		BillingStub.playServices = !(BillingStub.billing = false);
		singlePay();
		BillingStub.billing = true;
		// GDLib keeps only JSON, so a plain map serves as a server record with code s9.
		GDLib.getInstance().save(a, "server", Map.of("servercode", "s9"));
		await(singlePay()::isFinishing);
		assertTrue(showed("GooglePlayServices is unavailable", "Google Play billing setup failed", "Could not create the order"));
	}

	String page(String id, Class<? extends Activity> type) {
		click(id);
		return shadowOf((WebView) shadowOf(next(type)).getContentView()).getLastLoadedUrl();
	}

	@Test
	public void accountServerAndWebScreens() {
		login();
		// Web screens load the server URL plus cs, protocol and orders, each with the stored
		// user's id.
		String url = "http://127.0.0.1:18080/", user = info.getUserInfo(a).getUserId();
		assertEquals(url + "cs?serverCode=s1&userId=" + user + url + "protocol" + url + "orders?userId=" + user,
				page("gd_cs", GdWebEventActivity.class) + page("gd_privacy_policy", GdProtocolActivity.class) + page("gd_order_detail", GdOrderDetailActivity.class));
		var u = Uri.parse(page("gd_web_event", GdWebEventActivity.class));
		// verify must be the MD5 of game code, server code, user id, role id, the page's
		// timestamp, sessionid and token, and a fixed key, concatenated in that order.
		assertEquals(MD5.getMD5("demos1" + user + "test2" + u.getQueryParameter("timestamp") + u.getQueryParameter("sessionid") + u.getQueryParameter("token") + "YOUR_VERIFY_KEY"), u.getQueryParameter("verify"));
		click("gd_service");
		await(() -> dialog() != null);
		shadowOf(dialog()).clickOnItem(1);
		click("gd_check_server");
		// An unknown server fails, so this success lambda must never run, and s2 stays current.
		sdk.gamedreamerCheckServer(a, Map.of("serverCode", "s9"), s -> fail());
		await(() -> showed("Unknown server s9") && log().startsWith("TestActivity#checkServer:{\"servercode\":\"s2\""));
		click("gd_loading");
		var loading = next(GdTestLoadingActivity.class);
		assertTrue(dialog() instanceof GDLoadingTips);
		click("gd_member_center");
		assertEquals("User: " + user + "\nServer: s2", shadowOf(dialog()).getMessage());
		// Logout must finish the loading screen and clear the user, while a stays open.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		await(loading::isFinishing);
		assertTrue(!a.isFinishing() && info.getUserInfo(a) == null);
	}

	@Test
	public void facebook() {
		login();
		click("gd_fb_share");
		// Empty content makes both share and invite report 400, with invite also giving its error
		// text.
		sdk.gamedreamerFacebookShare(a, new GDShareFacebookContent(), c -> heard.add("" + c));
		sdk.gamedreamerFBAppInvite(a, new GDFacebookAppInviteContent(), (c, msg) -> heard.add(c + " " + msg));
		assertEquals("-----onFacebookShareSuccess----- [400, 400 An app invite needs an app link]", log() + " " + heard);
		FacebookStub.INVITED.clear();
		// After the clear this query finds no senders; the query after inviting should list one
		// sender as JSON in the latest toast.
		click("gd_fb_get_apprequests");
		click("gd_fb_invite_friends");
		click("gd_fb_get_apprequests");
		assertTrue(showed("fbid=100001:[]", "發送邀請成功") && ShadowToast.getTextOfLatestToast().endsWith("\"name\":\"Ben\"}]"));
		click("gd_fb_get_invitable_fri");
		assertEquals("Ben", ((ListView) shadowOf(next(TestFbActivity.class)).getContentView()).getItemAtPosition(1));
	}

	// Not a test: starts the app as a user would, permissions granted, and clicks the buttons in -Dclick (see README).
	@RunWith(RobolectricTestRunner.class)
	public static class Start {
		@Test
		public void start() throws Exception {
			ShadowLog.stream = System.out;
			login();
			for (String id : System.getProperty("click", "").split(",")) {
				System.out.println("> Click " + id);
				// Resets started screens and toasts so each report covers only one click.
				shadowOf(a).clearNextStartedActivities();
				ShadowToast.reset();
				click(id);
				var i = shadowOf(a).getNextStartedActivity();
				Activity s = i == null ? a : Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
				long end = System.currentTimeMillis() + 2000;
				// For two seconds, billing requests are answered with RESULT_OK, as play does.
				await(() -> {
					ShadowActivity.IntentForResult r = shadowOf(s).getNextStartedActivityForResult();
					if (r != null && r.requestCode == 10001) {
						shadowOf(s).callOnActivityResult(10001, Activity.RESULT_OK, r.intent);
					}
					return System.currentTimeMillis() > end;
				});
				System.out.println("> Screen " + s.getLocalClassName() + ", toast " + ShadowToast.getTextOfLatestToast());
			}
		}
	}
}
