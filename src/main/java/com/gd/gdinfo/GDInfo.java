/*
 * Singleton giving a stored machine id: a random UUID is made on the first call, saved under
 * "machineId" and read back on every later call.
 */
package com.gd.gdinfo;

import android.content.*;
import com.gd.sdk.*;
import java.util.*;

public class GDInfo {
	private static final GDInfo INSTANCE = new GDInfo();

	public static GDInfo getInstance() { return INSTANCE; }

	public String getMachineID(Context c) {
		var id = GDLib.getInstance().load(c, "machineId", String.class);
		if (id == null) {
			id = UUID.randomUUID().toString();
			GDLib.getInstance().save(c, "machineId", id);
		}
		return id;
	}
}
