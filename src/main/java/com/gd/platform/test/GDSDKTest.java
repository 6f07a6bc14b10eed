/*
 * Entry points the game calls, each doing one platform job and answering through the caller's
 * listener. Server calls go through GDRequest and save the returned user or server in GDLib, where
 * other screens read them. Pay calls start pay screens and keep the listener in GDApp.
 */
package com.gd.platform.test;

import android.app.*;
import android.content.*;
import com.alibaba.fastjson.*;
import com.gd.core.*;
import com.gd.gdinfo.*;
import com.gd.platform.activity.*;
import com.gd.platform.adapter.*;
import com.gd.platform.app.*;
import com.gd.platform.dto.*;
import com.gd.platform.util.*;
import com.gd.sdk.*;
import com.gd.sdk.dto.*;
import com.gd.sdk.invite.*;
import com.gd.sdk.listener.*;
import com.gd.sdk.share.*;
import com.gd.stub.*;
import java.util.*;

public class GDSDKTest {
	private static final GDSDKTest INSTANCE = new GDSDKTest();

	public static GDSDKTest getIntance() { return INSTANCE; }
	private static GDLib lib() { return GDLib.getInstance(); }

	public void gamedreamerLogin(Activity a, GamedreamerLoginListener l) {
		// A success reply is itself the User; it is saved and passed on together with the reply's
		// server. A failed login gets only the default toast.
		GDRequest.post(1, "login", GDRequest.params("machineId", GDInfo.getInstance().getMachineID(a)), d -> {
			var user = ((JSONObject) d.getData()).toJavaObject(User.class);
			lib().save(a, "user", user);
			l.onLogin(user, server(a, d));
		});
	}

	private static GDServerInfo server(Context c, GData d) {
		// Saves the reply's "server" entry as the current server, replacing any earlier one.
		var s = ((JSONObject) d.getData()).getObject("server", GDServerInfo.class);
		lib().save(c, "server", s);
		return s;
	}

	public void gamedreamerGameCenter(Activity a, Map<String, String> map, GamedreamerMemberListener l) {
		new AlertDialog.Builder(a).setMessage("User: " + map.get("userId") + "\nServer: " + map.get("serverCode")).setNegativeButton(GDUtil.getString(a, "gd_close"), null)
				.setPositiveButton(GDUtil.getString(a, "gd_logout"), (d, w) -> {
					// Clears the stored user, then finishes the tracked screens from a copy, since
					// onDestroy removes them from the shared list.
					lib().save(a, "user", null);
					new ArrayList<>(GDApp.ACTIVITIES).forEach(Activity::finish);
					l.onLogout();
				}).show();
	}

	public void gamedreamerServer(Activity a, Map<String, String> map, GamedreamerServerListListener l) {
		// Copies the map because GDRequest adds userId to it; the tapped server is saved as
		// current and reported.
		GDRequest.post(2, "servers", new HashMap<>(map), d -> {
			var servers = ((JSONObject) d.getData()).getJSONArray("servers").toJavaList(GDServerInfo.class);
			new AlertDialog.Builder(a).setItems(servers.stream().map(s -> s.servername).toArray(String[]::new), (dialog, i) -> {
				lib().save(a, "server", servers.get(i));
				l.onServerList(servers.get(i));
			}).show();
		});
	}

	public void gamedreamerCheckServer(Context c, Map<String, String> map, GamedreamerCheckServerListener l) {
		GDRequest.post(3, "checkServer", new HashMap<>(map), d -> l.onCheckServer(server(c, d)));
	}

	public void gamedreamerCs(Context c, Map<String, String> map) {
		// Opens the support page for the given server and the stored user, who must exist.
		c.startActivity(new Intent(c, GdWebEventActivity.class).putExtra("url", GDAppInfo.getInstance().getServerUrl(c) + "cs?serverCode="
				+ map.get("serverCode") + "&userId=" + GDAppInfo.getInstance().getUserInfo(c).getUserId()));
	}

	public void gamedreamerPay(Context c, GamedreamerPayListener l, HashMap<String, String> map) {
		// A later pay call replaces this static listener; the map travels as the PROXY_INTENT_DATA
		// extra.
		GDApp.payListener = l;
		c.startActivity(new Intent(c, GDGooglePlayAdapter.class).putExtra("PROXY_INTENT_DATA", map));
	}

	public void gamedreamerSinglePay(Context c, GamedreamerPayListener l, HashMap<String, String> map) {
		GDApp.payListener = l;
		c.startActivity(new Intent(c, GdSingleGooglePlayActivity.class).putExtra("PROXY_INTENT_DATA", map));
	}

	/**
	 * Reopens the single-pay screen with no params and the last pay listener.
	 */
	public void gamedreamerCheckPurchase(Context c) { gamedreamerSinglePay(c, GDApp.payListener, new HashMap<>()); }

	public void gamedreamerFacebookShare(Context c, GDShareFacebookContent content, GamedreamerFacebookShareListener l) {
		l.onFacebookShare(FacebookStub.share(content.linkUrl) ? 200 : 400);
	}

	public void gamedreamerFBAppInvite(Context c, GDFacebookAppInviteContent content, FacebookAppInviteListener l) {
		try {
			// An IllegalArgumentException from FacebookStub.invite becomes code 400 with its
			// message.
			l.onResult(200, "Invited " + FacebookStub.invite(content.appLinkUrl) + " friends");
		} catch (IllegalArgumentException e) {
			l.onResult(400, e.getMessage());
		}
	}

	public void gamedreamerFbGetAppRequests(Activity a, FacebookGetAppRequestsFromBeanListener l) {
		var from = new LinkedHashSet<DataBean.FromBean>();
		// The senders are the invitable friends whose ids FacebookStub.INVITED holds, kept in
		// friend order.
		getInvitableFriends().stream().filter(f -> FacebookStub.INVITED.contains(f.id)).forEach(f -> from.add(new DataBean.FromBean(f.id, f.name)));
		l.onResult(new GDFaceBookGetAppRequestsResult(200, FacebookStub.PLAYER_ID, from, null));
	}

	public List<GDFBFriend> getInvitableFriends() {
		var list = new ArrayList<GDFBFriend>();
		// Builds a fresh list from FacebookStub.FRIENDS on every call.
		FacebookStub.FRIENDS.forEach((id, name) -> list.add(new GDFBFriend(id, name)));
		return list;
	}
}
