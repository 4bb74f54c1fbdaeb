/*
 * Posted 3 seconds after a bind submit, it sets the fragment's finished flag back to true so
 * SubmitClickListener accepts the next bind attempt.
 */
package com.cybero.sns.android.anywhered.fragment;

final class EnableSubmitRunnable implements Runnable {
	final SubmitClickListener owner;

	EnableSubmitRunnable(SubmitClickListener listener) {
		owner = listener;
	}

	@Override
	public final void run() {
		owner.owner.finished = true;
	}
}
