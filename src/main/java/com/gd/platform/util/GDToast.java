/*
 * Shows a short toast with the given text on the given context.
 */
package com.gd.platform.util;

import android.content.*;
import android.widget.*;

public class GDToast {
	public static void showToast(Context c, String text) { Toast.makeText(c, text, Toast.LENGTH_SHORT).show(); }
}
