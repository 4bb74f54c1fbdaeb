package com.ixvodex.msg.client.impl;

public class HexUtil {

	private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

	public static String bytes2HexStr(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(DIGITS[(b >> 4) & 0x0f]).append(DIGITS[b & 0x0f]);
		}
		return sb.toString();
	}
}
