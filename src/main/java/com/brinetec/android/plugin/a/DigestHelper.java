package com.brinetec.android.plugin.a;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestHelper {

	// SHA-1 of the data, or null if the platform lacks it
	public static byte[] digest(byte[] data) {
		try {
			return MessageDigest.getInstance("SHA-1").digest(data);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			return null;
		}
	}
}
