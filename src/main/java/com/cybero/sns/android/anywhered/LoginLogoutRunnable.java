/*
 * Runnable posted by HxLoginCallback when loading local groups or conversations throws. It logs
 * out of chat through DemoHXSDKHelper, then shows a long failure toast.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.easemob.chatchange.DemoHXSDKHelper;

/**
 * 
 * 登录环信错误，退出处理
 *
 */
final class LoginLogoutRunnable implements Runnable {
	final HxLoginCallback callback;
	LoginLogoutRunnable(HxLoginCallback callback) {
		this.callback = callback;
	}
	@Override
	public void run() {
		DemoHXSDKHelper.getInstance().logout(true, null);
		Toast.makeText(callback.activity.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
	}
}
