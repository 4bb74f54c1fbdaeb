/*
 * Runnable posted by HxLoginCallback.onError. It shows a short toast of the Login_failed string
 * followed by the error message passed in.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

/**
 * 
 * 环信登录错误
 *
 */
final class LoginErrorToast implements Runnable {
	final HxLoginCallback callback;
	private final String error ;
	LoginErrorToast(HxLoginCallback callback, String error) {
		this.callback = callback;
		this.error = error;
	}
	@Override
	public void run() {
		Toast.makeText(callback.activity.getApplicationContext(),
				callback.activity.getString(R.string.Login_failed) + error, Toast.LENGTH_SHORT).show();
	}
}
