/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the hex digest, or "" when hashing fails.
 */
package com.ixrino.gfwallet.utils.otherutils;

import java.security.MessageDigest;

/**
 * MD5 摘要
 */
public class MD5 {

	/** 字符串（UTF-8）的 MD5，32位小写十六进制 */
	public static String getMD5Str(String str) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff keeps negative bytes two digits long; 16 bytes give 32 characters.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
