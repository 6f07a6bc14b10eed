/*
 * Progress dialog whose message is the gd_loading string resource.
 */
package com.gd.platform.dialog;

import android.app.*;
import android.content.*;
import com.gd.platform.util.*;

public class GDLoadingTips extends ProgressDialog {
	public GDLoadingTips(Context c) {
		super(c);
		setMessage(GDUtil.getString(c, "gd_loading"));
	}
}
