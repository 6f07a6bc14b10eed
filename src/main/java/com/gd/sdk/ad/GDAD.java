/*
 * Forwards an activity's lifecycle to AdStub as event names, one per callback, starting with
 * "create " plus the local class name; onBackPressed returns AdStub.closeAd's result.
 */
package com.gd.sdk.ad;

import android.app.*;
import com.gd.stub.*;

public class GDAD {
	public GDAD(Activity a) { AdStub.track("create " + a.getLocalClassName()); }
	public void onStart(Activity a) { AdStub.track("start"); }
	public void onResume(Activity a) { AdStub.track("resume"); }
	public void onPause(Activity a) { AdStub.track("pause"); }
	public void onStop(Activity a) { AdStub.track("stop"); }
	public void onDestroy(Activity a) { AdStub.track("destroy"); }
	public boolean onBackPressed() { return AdStub.closeAd(); }
}
