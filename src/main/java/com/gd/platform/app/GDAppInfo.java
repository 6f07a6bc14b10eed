/*
 * Singleton reading config strings by resource name, and the session's user, server and role from
 * GDLib; each stored value is null until it is saved.
 */
package com.gd.platform.app;

import android.content.*;
import com.gd.platform.dto.*;
import com.gd.platform.util.*;
import com.gd.sdk.*;
import com.gd.sdk.dto.*;

public class GDAppInfo {
	private static final GDAppInfo INSTANCE = new GDAppInfo();

	public static GDAppInfo getInstance() { return INSTANCE; }
	public String getGameCode(Context c) { return GDUtil.getString(c, "gd_game_code"); }
	public String getPlatform(Context c) { return GDUtil.getString(c, "gd_platform"); }
	public String getServerUrl(Context c) { return GDUtil.getString(c, "gd_server_url"); }
	public User getUserInfo(Context c) { return GDLib.getInstance().load(c, "user", User.class); }
	public GDServerInfo getServer(Context c) { return GDLib.getInstance().load(c, "server", GDServerInfo.class); }
	/**
	 * Needs a stored user, since the role is keyed by that user's id.
	 */
	public GDRoleIdInfo getRoleInfo(Context c) { return GDLib.getInstance().getRoleInfo(c, getUserInfo(c).getUserId()); }

	public GDPluginParams getPluginParams(Context c) {
		// An unknown resource name gives id 0, and getInteger then throws.
		return new GDPluginParams(c.getResources().getInteger(c.getResources().getIdentifier("gd_orientation_pay", "integer", c.getPackageName())));
	}
}
