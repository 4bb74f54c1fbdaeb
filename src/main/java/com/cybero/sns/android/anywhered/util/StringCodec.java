package com.cybero.sns.android.anywhered.util;

import android.util.Base64;

/** Bytes as text for the web pages' script bridge (Base64, one line). */
public final class StringCodec {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) {
		return Base64.decode(text, Base64.DEFAULT);
	}
}
