/*
 * Screen that only shows a GDLoadingTips dialog when it is created.
 */
package com.gd.platform.test;

import com.gd.platform.dialog.*;
import com.gd.platform.view.*;

public class GdTestLoadingActivity extends GDBaseActivity {
	@Override
	public void init() { new GDLoadingTips(this).show(); }
}
