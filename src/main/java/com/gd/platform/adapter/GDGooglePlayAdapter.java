/*
 * Lists the priced Play items in a dialog as name, two spaces and price; tapping a row passes its
 * index to buy, so the rows keep the list's order.
 */
package com.gd.platform.adapter;

import android.app.*;
import com.gd.core.*;
import com.gd.platform.activity.*;
import com.gd.platform.dto.*;
import java.util.*;

public class GDGooglePlayAdapter extends GdSingleGooglePlayActivity {
	@Override
	public void showPayItem(GData data) {
		var items = (List<GDGpPayItem>) data.getData().get("gpitems");
		String[] rows = new String[items.size()];
		for (int i = 0; i < rows.length; i++) {
			rows[i] = items.get(i).name + "  " + items.get(i).price;
		}
		new AlertDialog.Builder(this).setItems(rows, (d, which) -> buy(which)).show();
	}
}
