/*
 * Logs each message through GDLog in order; the context is not used.
 */
package com.gd.sdk.util;

import android.content.*;
import com.gd.platform.util.*;

public class GDDebug {
	public static void debug(Context c, String... msgs) {
		for (String m : msgs) {
			GDLog.log(m);
		}
	}
}
