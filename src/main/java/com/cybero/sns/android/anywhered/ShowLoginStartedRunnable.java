/*
 * Toast announcing that the chat login is starting. LoginResultCallback posts it only when
 * LoginActivity.DEBUG is set, just before calling login.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

final class ShowLoginStartedRunnable implements Runnable {
	final LoginResultCallback callback;

	ShowLoginStartedRunnable(final LoginResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		Toast.makeText(callback.activity.getApplicationContext(), "开始登录环信", Toast.LENGTH_SHORT).show();
	}
}
