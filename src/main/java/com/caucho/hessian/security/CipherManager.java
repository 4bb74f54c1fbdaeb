package com.caucho.hessian.security;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Keys shared with the server.
 */
public final class CipherManager {

	/** the 128-bit AES key made from the app's key string (its MD5 digest) */
	public static byte[] getserverKey(String str) throws NoSuchAlgorithmException {
		return MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
	}
}
