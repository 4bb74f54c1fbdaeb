package com.brinetec.android.plugin.c;

// Keys and cipher text as upper-case hex, safe in preferences and cookies
public final class TextCodec {

	public static String encode(byte[] data) {
		StringBuilder sb = new StringBuilder(data.length * 2);
		for (byte b : data) {
			sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
		}
		return sb.toString().toUpperCase();
	}

	public static byte[] decode(String text) {
		if (text.length() % 2 != 0) {
			throw new IllegalArgumentException("odd hex length");
		}
		byte[] data = new byte[text.length() / 2];
		for (int i = 0; i < data.length; i++) {
			int hi = Character.digit(text.charAt(2 * i), 16);
			int lo = Character.digit(text.charAt(2 * i + 1), 16);
			if (hi < 0 || lo < 0) {
				throw new IllegalArgumentException("bad hex: " + text);
			}
			data[i] = (byte) ((hi << 4) | lo);
		}
		return data;
	}
}
