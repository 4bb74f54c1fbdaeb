package com.ixvodex.msg.client.impl;

import com.ixvodex.msg.client.UDPClientListener;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 报文加解密. 报文: [uid 字节数 (1 字节)][uid (utf-8)][iv (16 字节)][AES/CBC/PKCS5 密文];
 * 密钥为 MD5(KEY + uid), uid 是报文所属用户 (客户端发出时为发送者, 服务器发出时为接收者).
 */
public class Secret {

	private static final String KEY = "ixvodex-msg-udp:";
	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
	private static final SecureRandom RANDOM = new SecureRandom();

	public static byte[] encode(UDPClientListener listener, byte[] plaintext) throws GeneralSecurityException {
		return encode(listener.getUid(), plaintext);
	}

	/** decodes a packet sent to this listener's user; a packet of another user is refused */
	public static byte[] decode(UDPClientListener listener, byte[] packet) throws GeneralSecurityException {
		String uid = uidOf(packet);
		if (!uid.equals(listener.getUid())) {
			throw new GeneralSecurityException("packet of user " + uid + " is not for " + listener.getUid());
		}
		return decode(packet);
	}

	public static byte[] encode(String uid, byte[] plaintext) throws GeneralSecurityException {
		byte[] head = uid.getBytes(StandardCharsets.UTF_8);
		if (head.length > 255) {
			throw new GeneralSecurityException("uid too long");
		}
		byte[] iv = new byte[16];
		RANDOM.nextBytes(iv);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.ENCRYPT_MODE, key(uid), new IvParameterSpec(iv));
		byte[] body = cipher.doFinal(plaintext);
		return ByteBuffer.allocate(1 + head.length + iv.length + body.length).put((byte) head.length).put(head).put(iv).put(body).array();
	}

	/** the user a packet belongs to (its key) */
	public static String uidOf(byte[] packet) throws GeneralSecurityException {
		if (packet == null || packet.length == 0 || packet.length < 1 + (packet[0] & 0xff) + 16) {
			throw new GeneralSecurityException("packet too short");
		}
		return new String(packet, 1, packet[0] & 0xff, StandardCharsets.UTF_8);
	}

	public static byte[] decode(byte[] packet) throws GeneralSecurityException {
		String uid = uidOf(packet);
		int offset = 1 + (packet[0] & 0xff);
		Cipher cipher = Cipher.getInstance(TRANSFORMATION);
		cipher.init(Cipher.DECRYPT_MODE, key(uid), new IvParameterSpec(packet, offset, 16));
		return cipher.doFinal(packet, offset + 16, packet.length - offset - 16);
	}

	private static SecretKeySpec key(String uid) throws GeneralSecurityException {
		byte[] digest = MessageDigest.getInstance("MD5").digest((KEY + uid).getBytes(StandardCharsets.UTF_8));
		return new SecretKeySpec(digest, "AES");
	}
}
