/*
 * Singleton reporting a purchase to AdStub as the text "purchase " followed by the point value.
 */
package com.gd.adUtils;

import android.content.*;
import com.gd.stub.*;

public class GDEventUtil {
	private static final GDEventUtil INSTANCE = new GDEventUtil();

	public static GDEventUtil getInstance() { return INSTANCE; }
	public void adPurchaseEvent(Context c, int point) { AdStub.track("purchase " + point); }
}
