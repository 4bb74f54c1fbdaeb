/*
 * Pairs a provider and a callback with a launcher. All three fields must be set before execute,
 * which forwards them to launcher.send.
 */
package com.brinetec.android.plugin.net.http;

import com.brinetec.android.plugin.net.callback.RequestLauncher;
import com.brinetec.android.plugin.net.callback.RequestProvider;
import com.brinetec.android.plugin.net.callback.ResponseCallback;

public final class RequestExecutor {
	
	public RequestProvider provider;
	public ResponseCallback callback;
	public RequestLauncher launcher;
	
	public final void execute() {
		launcher.send(provider, callback);
	}
}
