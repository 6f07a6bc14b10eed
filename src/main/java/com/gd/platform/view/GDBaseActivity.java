/*
 * Base screen that sets itself up by naming convention. onCreate applies the orientation, joins
 * GDApp.ACTIVITIES, loads the layout named after the class and fills the fields named like view
 * ids. It then runs init and bindListener. It is also the GDRequestListener for its own requests,
 * with empty defaults to override.
 */
package com.gd.platform.view;

import android.app.*;
import android.os.*;
import android.view.*;
import com.alibaba.fastjson.*;
import com.gd.core.*;
import com.gd.platform.app.*;
import com.gd.platform.util.*;
import java.lang.reflect.*;

public abstract class GDBaseActivity extends Activity implements View.OnClickListener, GDRequestListener {

	public abstract void init();

	public void bindListener() { }
	@Override
	public void onClick(View v) { }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(getScreenOrientation());
		if (isAddActivity()) {
			GDApp.ACTIVITIES.add(this);
		}
		// Class TestActivity, for example, loads layout "testactivity"; when there is no such
		// layout, init must build the views.
		int layout = getResources().getIdentifier(getClass().getSimpleName().toLowerCase(), "layout", getPackageName());
		if (layout != 0) {
			setContentView(layout);
			// Only the runtime class's own fields are scanned, not inherited ones.
			for (Field f : getClass().getDeclaredFields()) {
				int id = getResources().getIdentifier(f.getName(), "id", getPackageName());
				if (id != 0) {
					try {
						f.setAccessible(true);
						f.set(this, findViewById(id));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
		init();
		bindListener();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		GDApp.ACTIVITIES.remove(this);
	}

	public GDBaseActivity getActivity() { return this; }

	public void setOnClick(View... views) {
		for (View v : views) {
			v.setOnClickListener(this);
		}
	}

	public void showToast(String stringName) { showToastForStr(GDUtil.getString(this, stringName)); }
	public void showToastForStr(String text) { GDToast.showToast(this, text); }
	public void showParamsError(String name, int code) { showToastForStr(name + " error: " + code); }

	/**
	 * Only type 3 is handled: the JSON result's state and code go to the global pay listener, if
	 * one is set.
	 */
	public void handlerCallback(int type, String result) {
		if (type == 3 && GDApp.payListener != null) {
			var json = JSON.parseObject(result);
			GDApp.payListener.onPayResult(json.getBooleanValue("state"), json.getIntValue("code"));
		}
	}

	public boolean isAddActivity() { return true; }
	@Override
	public void requestSuccess(GData data) { }
	@Override
	public void requestFail(GData data) { }
	/**
	 * -1 leaves the orientation unspecified.
	 */
	public int getScreenOrientation() { return -1; }
}
