/*
 * Writes debug messages to the Android log under the tag "GDSDK".
 */
package com.gd.platform.util;

import android.util.*;

public class GDLog {
	public static void log(String msg) { Log.d("GDSDK", msg); }
}
