package com.cybero.sns.android.anywhered.util;

/**
 * 查询刚结束的通话信息
 */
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
