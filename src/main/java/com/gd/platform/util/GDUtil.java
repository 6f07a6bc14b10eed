/*
 * Resource helpers for changing a Resources object's locale and for reading a string resource by
 * its name.
 */
package com.gd.platform.util;

import android.content.*;
import android.content.res.*;
import java.util.*;

public class GDUtil {
	public static void setLanguage(Resources res, Locale locale) {
		var config = res.getConfiguration();
		config.setLocale(locale);
		res.updateConfiguration(config, res.getDisplayMetrics());
	}

	public static String getString(Context c, String name) {
		// An unknown name gives id 0, so getString throws.
		return c.getString(c.getResources().getIdentifier(name, "string", c.getPackageName()));
	}
}
