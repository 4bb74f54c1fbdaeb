/*
 * Runnable posted by HxLoginCallback.onSuccess in debug mode. It shows a short toast with the
 * login duration; for example, timeSpend 350 gives text ending in "350ms".
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

/**
 * 
 * 显示登录成功提示信息
 *
 */
final class LoginSuccessToast implements Runnable {
	final HxLoginCallback callback;
	private final long timeSpend;
	
	LoginSuccessToast(HxLoginCallback callback, long timeSpend) {
		this.callback = callback;
		this.timeSpend = timeSpend;
	}
	@Override
	public void run() {
		Toast.makeText(callback.activity.getApplicationContext(),
				"登录环信成功" + (timeSpend) + "ms", Toast.LENGTH_SHORT).show();
	}
}
