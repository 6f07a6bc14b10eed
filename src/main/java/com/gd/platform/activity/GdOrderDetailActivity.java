/*
 * Web screen loading the server's orders page for the stored user's id, so a user must be signed
 * in.
 */
package com.gd.platform.activity;

import com.gd.platform.app.*;

public class GdOrderDetailActivity extends GdWebEventActivity {

	@Override
	public String getUrl() {
		return GDAppInfo.getInstance().getServerUrl(this) + "orders?userId=" + GDAppInfo.getInstance().getUserInfo(this).getUserId();
	}
}
