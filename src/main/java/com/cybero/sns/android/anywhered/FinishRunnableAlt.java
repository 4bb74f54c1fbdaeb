/*
 * Runnable that keeps a reference to a call activity and finishes that activity when it runs.
 */
package com.cybero.sns.android.anywhered;

final class FinishRunnableAlt implements Runnable {

	final CallAndChatDoCallActivity activity;
	
	FinishRunnableAlt(final CallAndChatDoCallActivity p_activity){
		activity = p_activity;
	}
	@Override
	public final void run() {
		activity.finish();
	}

}
