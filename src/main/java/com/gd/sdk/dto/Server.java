/*
 * Server code and name as parsed from replies; toString gives the JSON form.
 */
package com.gd.sdk.dto;

import com.alibaba.fastjson.*;

public class Server {
	public String servercode, servername;

	public String getServercode() { return servercode; }
	@Override
	public String toString() { return JSON.toJSONString(this); }
}
