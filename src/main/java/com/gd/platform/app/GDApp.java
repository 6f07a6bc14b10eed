/*
 * Process-wide static state: the app context for code that has none, the tracked GDBaseActivity
 * list, and the listener that the pay entry points set.
 */
package com.gd.platform.app;

import android.app.*;
import android.content.*;
import com.gd.sdk.listener.*;
import java.util.*;

public class GDApp {
	private static Context context;
	public static final List<Activity> ACTIVITIES = new ArrayList<>();
	public static GamedreamerPayListener payListener;

	public static void init(Context c) { context = c; }
	public static Context getContext() { return context; }
}
