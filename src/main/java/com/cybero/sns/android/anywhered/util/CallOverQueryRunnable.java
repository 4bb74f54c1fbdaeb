package com.cybero.sns.android.anywhered.util;

final class CallOverQueryRunnable implements Runnable {
	final CallAndChatReceiver receiver;

	CallOverQueryRunnable(CallAndChatReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public final void run() {
		receiver.queryCallOverInfo();
	}
}
