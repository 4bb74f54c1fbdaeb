package com.brinetec.android.plugin.a;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// Triple-DES with the plugin's 24-byte keys; both directions answer null when the data does not go through
public final class SymmetricCipher {

	public static byte[] encrypt(byte[] key, byte[] data) {
		return run(Cipher.ENCRYPT_MODE, key, data);
	}

	public static byte[] decrypt(byte[] key, byte[] data) {
		return run(Cipher.DECRYPT_MODE, key, data);
	}

	private static byte[] run(int mode, byte[] key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
			cipher.init(mode, new SecretKeySpec(key, "DESede"));
			return cipher.doFinal(data);
		} catch (Exception e) {
			return null;
		}
	}
}
