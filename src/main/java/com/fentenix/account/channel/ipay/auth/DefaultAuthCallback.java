/*
 * Implements AuthCallback as a no-op: it keeps the optional Activity only to return early when
 * that is null, and onResult ignores the result either way.
 */
package com.fentenix.account.channel.ipay.auth;

import android.app.Activity;

import com.fentenix.interfaces.network.framwork.Response;

/**
 * 默认AuthCallback，不做任何处理
 * @see AuthCallback
 * 
 */
public class DefaultAuthCallback implements AuthCallback {
	private Activity activity;

	public DefaultAuthCallback(Activity activity) {
		if (activity != null) {
			this.activity = activity;
		}
	}

	@Override
	public void onResult(int retCode, String loginName, String userDc, String loginToken,
			Response response) {
		if (activity == null) {
			return;
		}
	}
}
