/*
 * Shows a short toast of the login-failed prefix string followed by the chat SDK's error message.
 * LoginHxCallback.onError posts it to the UI thread.
 */
package com.cybero.sns.android.anywhered;

import android.widget.Toast;

final class ShowLoginErrorRunnable implements Runnable {
	final LoginHxCallback callback;
	private final String errorMessage;
	
	ShowLoginErrorRunnable(final LoginHxCallback callback, final String errorMessage) {
		this.callback = callback;
		this.errorMessage = errorMessage;
	}

	@Override
	public final void run() {
		Toast.makeText(callback.callback.activity.getApplicationContext(), callback.callback.activity.getString(R.string.login_failed_prefix) + errorMessage, Toast.LENGTH_SHORT).show();
	}
}
