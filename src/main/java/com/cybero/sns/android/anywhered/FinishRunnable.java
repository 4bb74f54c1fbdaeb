/*
 * Runnable that closes the given call activity by calling its finish method when it runs.
 */
package com.cybero.sns.android.anywhered;

final class FinishRunnable implements Runnable {
	final CallAndChatDoCallActivity activity;

	FinishRunnable(CallAndChatDoCallActivity obeserver) {
		activity = obeserver;
	}

	@Override
	public final void run() {
		activity.finish();
	}
	
}
