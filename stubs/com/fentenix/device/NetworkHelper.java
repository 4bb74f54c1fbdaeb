// Stand-in for the FenteNix payment SDK (not available here): no proxy is ever used here.
package com.fentenix.device;

public final class NetworkHelper {
	private NetworkHelper() {
	}

	public static boolean canUseProxy() {
		return false;
	}
}
