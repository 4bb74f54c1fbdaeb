package com.brinetec.android.plugin.a;

import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts a byte array with an RSA public key given as Base64 X.509 text and returns the
 * ciphertext as Base64, or an empty string when any step throws.
 */
public final class RsaEncryptor 
{	
	public static String encrypt(byte[] data,String key){
		String encryptedData = "";
		try {
			byte[] keyBytes = Base64.decode(key);
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(keyBytes);
		     KeyFactory keyFactory = KeyFactory.getInstance("RSA");
		     RSAPublicKey pubKey = (RSAPublicKey)keyFactory.generatePublic(keySpec);
		    // PKCS#1 v1.5 padding limits data to the key's modulus size minus 11 bytes, and
		    // doFinal throws for longer input.
		    Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
		     cipher.init(Cipher.ENCRYPT_MODE, pubKey);
		     byte[] res = cipher.doFinal(data);		     
		    encryptedData = Base64.encode(res);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return encryptedData;
	}

}
