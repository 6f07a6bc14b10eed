/*
 * Posts form-encoded params to the configured server on a new thread, then delivers the parsed
 * reply to the listener on the main looper, wrapped in GData with the caller's type.
 */
package com.gd.core;

import android.os.*;
import com.alibaba.fastjson.*;
import com.gd.platform.app.*;
import java.net.*;
import java.util.*;

// Posts off the main thread; the listener hears on it. Code 1000 is success, -1 no server.
public class GDRequest {
	public static void post(int type, String path, Map<String, String> params, GDRequestListener listener) {
		var ctx = GDApp.getContext();
		var user = GDAppInfo.getInstance().getUserInfo(ctx);
		if (user != null) {
			// Adds the stored user's id unless the caller already set one, writing into the
			// caller's map, which must therefore be mutable.
			params.putIfAbsent("userId", user.getUserId());
		}
		var url = GDAppInfo.getInstance().getServerUrl(ctx) + path;
		new Thread(() -> {
			// Starts as code -1 so a thrown error still ends in failure, with the exception text
			// under "message".
			Map<String, Object> json = new HashMap<>(Map.of("code", -1));
			try {
				var body = new StringBuilder();
				params.forEach((k, v) -> body.append(k).append('=').append(URLEncoder.encode("" + v)).append('&'));
				var c = new URL(url).openConnection();
				c.setDoOutput(true);
				c.getOutputStream().write(body.toString().getBytes("UTF-8"));
				json = JSON.parseObject(new String(c.getInputStream().readAllBytes(), "UTF-8"));
			} catch (Exception e) { json.put("message", e.toString()); }
			var data = new GData(type, json);
			new Handler(Looper.getMainLooper()).post(() -> {
				if (Objects.equals(data.getData().get("code"), 1000)) {
					listener.requestSuccess(data);
				} else {
					listener.requestFail(data);
				}
			});
		}).start();
	}

	/**
	 * Pairs alternating keys and values, so ("a","1","b","2") gives {a=1, b=2}.
	 */
	public static Map<String, String> params(String... kv) {
		Map<String, String> m = new HashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}
}
