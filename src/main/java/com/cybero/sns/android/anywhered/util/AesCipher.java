/*
 * Encrypts and decrypts whole byte arrays with AES. Each call builds its key from
 * CipherManager.getserverKey(HessianProxyFactoryApp.str) and a new Cipher, so calls share no
 * cipher state. Any failure, such as a bad key length or corrupt padding on decrypt, reaches the
 * caller as the original checked exception, rethrown unchecked.
 */
package com.cybero.sns.android.anywhered.util;

import com.caucho.hessian.app.HessianProxyFactoryApp;
import com.caucho.hessian.security.CipherManager;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AesCipher {
	private static String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static byte[] encrypt(byte[] data) {
		try {
			SecretKeySpec key = new SecretKeySpec(
					CipherManager.getserverKey(HessianProxyFactoryApp.str), "AES");
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			// The throw only satisfies the compiler, because sneakyThrow itself always throws and
			// never returns.
			throw sneakyThrow(e);
		}
	}

	public static byte[] decrypt(byte[] data) {
		try {
			SecretKeySpec key = new SecretKeySpec(
					CipherManager.getserverKey(HessianProxyFactoryApp.str), "AES");
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, key);
			return cipher.doFinal(data);
		} catch (Exception e) {
			throw sneakyThrow(e);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
