/*
 * Callbacks for GDRequest; only success must be written, since failure defaults to toasting the
 * reply's "message".
 */
package com.gd.core;

import com.gd.platform.app.*;
import com.gd.platform.util.*;

public interface GDRequestListener {
	void requestSuccess(GData data);

	default void requestFail(GData data) { GDToast.showToast(GDApp.getContext(), String.valueOf(data.getData().get("message"))); }
}
