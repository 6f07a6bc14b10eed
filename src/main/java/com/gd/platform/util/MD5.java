/*
 * Hex MD5 of a string's UTF-8 bytes, always 32 lowercase digits, since %032x pads leading zeros.
 */
package com.gd.platform.util;

import java.math.*;
import java.nio.charset.*;
import java.security.*;

public class MD5 {
	public static String getMD5(String source) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(source.getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, d));
		} catch (NoSuchAlgorithmException e) { throw new IllegalStateException(e); }
	}
}
