package com.ixvodex.msg.share;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

/** A random id: the MD5 hex of the time and a random number. */
public class RandomGUID
{
	private static final Random			fastRandom		= new Random();
	private static final SecureRandom	secureRandom	= new SecureRandom();

	public String						valueAfterMD5;

	public RandomGUID(boolean secure)
	{
		long rand = secure ? secureRandom.nextLong() : fastRandom.nextLong();
		String valueBeforeMD5 = System.currentTimeMillis() + ":" + System.nanoTime() + ":" + rand;
		try
		{
			byte[] digest = MessageDigest.getInstance("MD5").digest(valueBeforeMD5.getBytes("utf-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest)
			{
				sb.append(String.format("%02x", b & 0xff));
			}
			this.valueAfterMD5 = sb.toString();
		}
		catch (Exception e)
		{
			throw new IllegalStateException("MD5 not available", e);
		}
	}
}
