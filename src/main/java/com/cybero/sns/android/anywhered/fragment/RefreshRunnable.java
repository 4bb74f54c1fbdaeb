/*
 * Runs one refresh of CallStatFragment and reposts itself to the fragment's handler 60000 ms
 * later, forming the repeating cycle that onPause breaks.
 */
package com.cybero.sns.android.anywhered.fragment;

final class RefreshRunnable implements Runnable {
	final CallStatFragment fragment;

	RefreshRunnable(final CallStatFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void run() {
		fragment.refresh();
		fragment.handler.postDelayed(
			fragment.refreshTask,
			60000L
		);
	}
}
