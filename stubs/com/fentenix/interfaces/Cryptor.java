// Stand-in for the FenteNix payment SDK (not available here): hides a password before it goes in a request (SHA-256 hex here).
package com.fentenix.interfaces;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Cryptor {
	private Cryptor() {
	}

	public static final class AesKeyCryptor {
		private AesKeyCryptor() {
		}

		public static String encodePwd(String password) {
			try {
				byte[] digest = MessageDigest.getInstance("SHA-256").digest(String.valueOf(password).getBytes(StandardCharsets.UTF_8));
				StringBuilder hex = new StringBuilder();
				for (byte b : digest) {
					hex.append(String.format("%02x", b));
				}
				return hex.toString();
			} catch (NoSuchAlgorithmException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
