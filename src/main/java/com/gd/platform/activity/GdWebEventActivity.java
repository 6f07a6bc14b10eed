/*
 * Full-screen WebView loading getUrl's address, which subclasses override and which defaults to
 * the "url" intent extra.
 */
package com.gd.platform.activity;

import android.webkit.*;
import com.gd.platform.view.*;

public class GdWebEventActivity extends GDBaseActivity {
	@Override
	public void init() {
		WebView web = new WebView(this);
		setContentView(web);
		web.loadUrl(getUrl());
	}

	public String getUrl() { return getIntent().getStringExtra("url"); }
}
