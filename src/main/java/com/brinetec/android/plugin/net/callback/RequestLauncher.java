/*
 * Starts the request a provider supplies and reports its outcome to a callback.
 */
package com.brinetec.android.plugin.net.callback;

public interface RequestLauncher {
	void send(RequestProvider provider, ResponseCallback callback);
}
