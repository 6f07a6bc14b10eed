/*
 * Receives a permission request's code and a result of 0 for granted, 1 otherwise.
 */
package com.gd.platform.permission;

public interface GDPermissionCallback {
	void onPermissionCallback(int requestCode, int result);
}
