/*
 * Runnable that asks the application to locate the user, queued by LocationTimerTask on the app
 * handler.
 */
package com.cybero.sns.android.anywhered;

final class LocateMyselfRunnable implements Runnable {
	final LocationTimerTask task;

	LocateMyselfRunnable(LocationTimerTask t) {
		task = t;
	}

	@Override
	public final void run() {
		task.app.locateMyself();
	}
}
