package com.brinetec.android.plugin.a;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;

import javax.crypto.Cipher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RsaEncryptorTest {

	@Test
	public void encryptsWithABase64PublicKeySoThePrivateKeyGetsTheDataBack() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		KeyPair pair = generator.generateKeyPair();
		byte[] sessionKey = "0123456789abcdefghijklmn".getBytes(StandardCharsets.UTF_8);

		String encrypted = RsaEncryptor.encrypt(sessionKey, Base64.encode(pair.getPublic().getEncoded()));

		Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1PADDING");
		cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
		assertArrayEquals(sessionKey, cipher.doFinal(Base64.decode(encrypted)));
	}

	@Test
	public void aKeyThatIsNotBase64GivesAnEmptyResult() {
		assertEquals("", RsaEncryptor.encrypt(new byte[] { 1, 2, 3 }, "not*base64!"));
	}
}
