/*
 * Keeps one GDCoinStatus per Play order id in GDLib under "coin_" plus the id; remove saves null,
 * which deletes the key, so get then returns null.
 */
package com.gd.platform.util;

import android.content.*;
import com.gd.platform.dto.*;
import com.gd.sdk.*;

public class GDCoinUtil {
	public static void save(Context c, String orderId, String statusData) {
		var s = new GDCoinStatus();
		s.statusData = statusData;
		GDLib.getInstance().save(c, "coin_" + orderId, s);
	}

	public static GDCoinStatus get(Context c, String orderId) {
		return GDLib.getInstance().load(c, "coin_" + orderId, GDCoinStatus.class);
	}

	public static void remove(Context c, String orderId) { GDLib.getInstance().save(c, "coin_" + orderId, null); }
}
