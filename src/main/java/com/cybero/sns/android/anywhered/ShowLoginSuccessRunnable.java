/*
 * Debug-only toast that reports chat login success with the milliseconds elapsed since
 * LoginResultCallback started the login. LoginHxCallback.onSuccess posts it.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

final class ShowLoginSuccessRunnable implements Runnable {
	final LoginHxCallback callback;
	private final long elapsedMillis;
	
	ShowLoginSuccessRunnable(final LoginHxCallback callback, final long elapsedMillis) {
		this.callback = callback;
		this.elapsedMillis = elapsedMillis;
	}

	@Override
	public final void run() {
		Toast.makeText(callback.callback.activity.getApplicationContext(), "登录环信成功" + elapsedMillis + "ms", Toast.LENGTH_SHORT).show();
	}
}
