package com.gd.stub;

import android.util.*;
import java.util.*;

// Stand-in for the ad tracker (an ad service is not rebuilt): it records and logs what it is told, and shows no ads.
public class AdStub {
	public static final List<String> EVENTS = new ArrayList<>();

	public static void track(String event) {
		EVENTS.add(event);
		Log.d("AdStub", event);
	}

	public static boolean closeAd() { return false; }
}
