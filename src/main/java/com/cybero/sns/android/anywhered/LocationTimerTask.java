/*
 * Timer tick that queues a locate call on the app handler, then at once shares the last known
 * location without waiting for that call.
 */
package com.cybero.sns.android.anywhered;

import java.util.TimerTask;

final class LocationTimerTask extends TimerTask {
	final Anywhered app;

	LocationTimerTask(Anywhered a) {
		app = a;
	}

	@Override
	public final void run() {
		app.mHandler.post(new LocateMyselfRunnable(this));
		app.shareLocation(app
				.getLastKnownLocation());
	}
}
