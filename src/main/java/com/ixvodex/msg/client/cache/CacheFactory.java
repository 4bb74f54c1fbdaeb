package com.ixvodex.msg.client.cache;

import com.ixvodex.msg.client.impl.UDPObject;

/**
 * UDPClient 用到的缓存
 */
public class CacheFactory {

	/** 收到的应答, 按 seqId, 等请求方取走 */
	private static final Cache<String, UDPObject> udpReceivedCache = new Cache<String, UDPObject>(1000, 60 * 1000);
	/** 收到过的 seqId 及其 ack, 用来识别重复包 */
	private static final Cache<String, UDPObject> udpRepeatCache = new Cache<String, UDPObject>(5000, 5 * 60 * 1000);
	/** 收到过的消息 id, 同一条消息只交给 app 一次 */
	private static final Cache<String, String> msgRepeatCache = new Cache<String, String>(5000, 30 * 60 * 1000);

	public static Cache<String, String> getMsgRepeatCache() {
		return msgRepeatCache;
	}

	public static Cache<String, UDPObject> getUdpReceivedCache() {
		return udpReceivedCache;
	}

	public static Cache<String, UDPObject> getUdpRepeatCache() {
		return udpRepeatCache;
	}

	/** the client stops: drop what it kept */
	public static void stop() {
		udpReceivedCache.clear();
		udpRepeatCache.clear();
		msgRepeatCache.clear();
	}
}
