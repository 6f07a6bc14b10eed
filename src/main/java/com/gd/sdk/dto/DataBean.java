/*
 * Holder for FromBean, a friend record used as an app request sender, which prints itself as JSON.
 */
package com.gd.sdk.dto;

import com.alibaba.fastjson.*;

public class DataBean {
	public static class FromBean extends GDFBFriend {
		public FromBean(String id, String name) { super(id, name); }

		@Override
		public String toString() { return JSON.toJSONString(this); }
	}
}
