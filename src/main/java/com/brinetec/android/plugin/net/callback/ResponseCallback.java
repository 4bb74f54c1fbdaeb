/*
 * Receives either the response body on success or an exception on failure.
 */
package com.brinetec.android.plugin.net.callback;

public interface ResponseCallback {
	void onError(Exception e);
	void onSuccess(String response);
}
