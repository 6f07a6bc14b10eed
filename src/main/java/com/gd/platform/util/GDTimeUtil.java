/*
 * Gives the current Unix time in whole seconds as text, with milliseconds truncated.
 */
package com.gd.platform.util;

public class GDTimeUtil {
	public static String getTimestamp() { return String.valueOf(System.currentTimeMillis() / 1000); }
}
