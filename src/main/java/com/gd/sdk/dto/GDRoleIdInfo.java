/*
 * Role record of one user, stored by GDLib under that user's id, so userId must be set before
 * saving; toString gives its JSON.
 */
package com.gd.sdk.dto;

import com.alibaba.fastjson.*;

public class GDRoleIdInfo {
	public String userId, roleId, roleName, level;

	public void setUserId(String v) { userId = v; }
	public void setRoleId(String v) { roleId = v; }
	public void setRoleName(String v) { roleName = v; }
	public void setLevel(String v) { level = v; }
	public String getUserId() { return userId; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	@Override
	public String toString() { return JSON.toJSONString(this); }
}
