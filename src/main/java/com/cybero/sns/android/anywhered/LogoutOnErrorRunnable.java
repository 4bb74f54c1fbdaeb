/*
 * Runs on the UI thread after the chat data load fails. It logs out through the SDK helper and
 * shows a long login-expired toast using the application context.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

import com.easemob.chatchange.DemoHXSDKHelper;

final class LogoutOnErrorRunnable implements Runnable {
	final LoginHxCallback callback;

	LogoutOnErrorRunnable(final LoginHxCallback callback) {
		this.callback = callback;
	}

	@Override
	public final void run() {
		DemoHXSDKHelper.getInstance().logout(true, null);
		Toast.makeText(callback.callback.activity.getApplicationContext(), R.string.login_expired, Toast.LENGTH_LONG).show();
	}
}
