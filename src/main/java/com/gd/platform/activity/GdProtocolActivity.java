/*
 * Web screen that loads the "protocol" path on the configured server.
 */
package com.gd.platform.activity;

import com.gd.platform.app.*;

public class GdProtocolActivity extends GdWebEventActivity {

	@Override
	public String getUrl() { return GDAppInfo.getInstance().getServerUrl(this) + "protocol"; }
}
