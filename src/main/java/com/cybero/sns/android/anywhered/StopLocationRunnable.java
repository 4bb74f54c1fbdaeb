/*
 * Runnable that, when run, asks the application to stop location listening for the observer given
 * at construction.
 */
package com.cybero.sns.android.anywhered;

import java.util.Observer;

final class StopLocationRunnable implements Runnable {
	final Anywhered app;
	private final Observer observer;

	StopLocationRunnable(Anywhered a, Observer o) {
		app = a;
		observer = o;
	}

	@Override
	public final void run() {
		app.stopLocationListening(observer);
	}
}
