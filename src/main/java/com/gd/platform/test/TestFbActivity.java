/*
 * Screen listing the names of GDSDKTest's invitable friends in a plain ListView, in the order
 * getInvitableFriends gives, read once in init.
 */
package com.gd.platform.test;

import android.widget.*;
import com.gd.platform.view.*;
import com.gd.sdk.dto.*;
import java.util.*;

public class TestFbActivity extends GDBaseActivity {
	@Override
	public void init() {
		var names = new ArrayList<String>();
		for (GDFBFriend f : GDSDKTest.getIntance().getInvitableFriends()) {
			names.add(f.getName());
		}
		var list = new ListView(this);
		list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
		setContentView(list);
	}
}
