/*
 * A Runnable that calls postCallOverQuery on the receiver it holds, so that call can be posted or
 * scheduled as a task.
 */
package com.cybero.sns.android.anywhered.util;

final class DelayedDialogRunnable implements Runnable {

	/** 消息提醒类 */
	final CallAndChatReceiver receiver;

	DelayedDialogRunnable(CallAndChatReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		this.receiver.postCallOverQuery();
	}
}
