// Stand-in for the FenteNix payment SDK (not available here): finds the pay channels and sign-in channels; none is available here.
package com.fentenix.sdk.main;

import com.fentenix.interfaces.IDSDKInterface;
import com.fentenix.interfaces.PayChannelInterface;

public final class HubFactory {
	private static final HubFactory instance = new HubFactory();

	public static HubFactory getInstance() {
		return instance;
	}

	/** Null: no pay channel here (SDKMain then reports the channel missing). */
	public PayChannelInterface creatPayChannel(String name, String entry) {
		return null;
	}

	/** Null: no sign-in channel here. */
	public IDSDKInterface creatIDInterface(String name, String entry) {
		return null;
	}
}
