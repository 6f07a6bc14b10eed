/*
 * Requests runtime permissions and reports one combined result to a single static callback, which
 * each new request replaces.
 */
package com.gd.platform.permission;

import android.app.*;

public class GDPermissions {
	private static GDPermissionCallback callback;

	public static void requestPermissions(Activity a, int code, String[] perms, GDPermissionCallback cb) {
		callback = cb;
		for (String p : perms) {
			if (a.checkSelfPermission(p) != 0) {
				a.requestPermissions(perms, code);
				return;
			}
		}
		cb.onPermissionCallback(code, 0);
	}

	public static void handlerPermissionResult(Activity a, int code, String[] perms, int[] results) {
		// Empty results count as denied; otherwise any non-zero entry gives 1, so {0,-1} gives 1.
		int result = results.length == 0 ? 1 : 0;
		for (int r : results) {
			result |= r == 0 ? 0 : 1;
		}
		callback.onPermissionCallback(code, result);
	}
}
