/*
 * Returns the MD5 digest of a string as lowercase hex.
 */
package com.ixronix.wzlib.wzcontact.sync;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
	/**
	 * 使用md5的算法进行加密
	 */
	public static String md5(String str) {
		byte[] digest = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			digest = md.digest(str.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			throw new RuntimeException("永远不会发生");
		}

		//16是表示转换为16进制数
		String md5Str = "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			// Masking with 0xff maps signed bytes to 0..255, so byte -1 becomes 255, written "ff".
			// One-digit values get a leading zero, so 10 becomes "0a", and the result is always 32
			// characters long.
			int val = digest[i] & 0xff;
			String hexString = Integer.toHexString(val);
			if (hexString.length() == 1) {
				hexString = "0" + hexString;
			}
			sb.append(hexString);
		}
		md5Str = sb.toString();
		return md5Str;
	}
}
