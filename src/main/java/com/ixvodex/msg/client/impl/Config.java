package com.ixvodex.msg.client.impl;

/**
 * UDP 连接参数
 */
public class Config {

	private final int timeout;
	private final int echoTimeInterval;

	public Config(boolean isDebug) {
		// debug builds say hello more often, so a lost connection shows sooner
		this.echoTimeInterval = isDebug ? 10 : 25;
		this.timeout = echoTimeInterval * 3 * 1000;
	}

	/** seconds without any request after which the client says hello */
	public int getEchoTimeInterval() {
		return echoTimeInterval;
	}

	/** milliseconds without any packet from the server after which the link counts as lost */
	public int getTimeout() {
		return timeout;
	}
}
