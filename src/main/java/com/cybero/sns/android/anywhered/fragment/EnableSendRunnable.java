/*
 * Posted 30 seconds after a send click, it sets the fragment's pending flag back to true so
 * SendCodeClickListener accepts another click.
 */
package com.cybero.sns.android.anywhered.fragment;

final class EnableSendRunnable implements Runnable {
	final SendCodeClickListener owner;

	EnableSendRunnable(SendCodeClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		owner.owner.pending = true;
	}
}
