/*
 * When run, sets VerifyCodeFragment's pending flag back to true, re-enabling the action that flag
 * guards.
 */
package com.cybero.sns.android.anywhered.fragment;

final class EnableRunnable implements Runnable {
	final VerifyCodeFragment owner;

	EnableRunnable(VerifyCodeFragment fragment) {
		owner = fragment;
	}

	@Override
	public final void run() {
		owner.pending = true;
	}
}
