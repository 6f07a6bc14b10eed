/*
 * Stores SDK state as fastjson strings in the private "gd_sdk" preferences; every helper is a
 * fixed key over save and load.
 */
package com.gd.sdk;

import android.content.*;
import com.alibaba.fastjson.*;
import com.gd.sdk.dto.*;
import com.gd.sdk.util.dto.*;

public class GDLib {
	private static final GDLib INSTANCE = new GDLib();

	public static GDLib getInstance() { return INSTANCE; }
	public ConfigSP getConfigSP(Context c) { return new ConfigSP(c); }
	public void saveResInfo(Context c, GDResInfo info) { save(c, "res", info); }
	/**
	 * One role per user, keyed by "role_" plus the user id.
	 */
	public void saveRoleInfo(Context c, GDRoleIdInfo role) { save(c, "role_" + role.getUserId(), role); }
	public GDRoleIdInfo getRoleInfo(Context c, String userId) { return load(c, "role_" + userId, GDRoleIdInfo.class); }

	public void save(Context c, String key, Object value) {
		// Null removes the key; apply writes in the background, but this process reads the new
		// value at once.
		prefs(c).edit().putString(key, value == null ? null : JSON.toJSONString(value)).apply();
	}

	public <T> T load(Context c, String key, Class<T> type) {
		var s = prefs(c).getString(key, null);
		// A missing key gives null, and the stored JSON may be read back as another type, such as
		// a Map.
		return s == null ? null : JSON.parseObject(s, type);
	}

	private static SharedPreferences prefs(Context c) { return c.getSharedPreferences("gd_sdk", Context.MODE_PRIVATE); }

	public class ConfigSP {
		private final Context c;

		ConfigSP(Context c) { this.c = c; }
		public void setLanguage(String language) { save(c, "language", language); }
		public String getLanguage() { return load(c, "language", String.class); }
	}
}
