/*
 * TimerTask fired by the record timeout. It runs on the Timer's own thread, so it only posts the
 * timeout runnable to the activity handler.
 */
package com.cybero.sns.android.anywhered;

import java.util.TimerTask;

final class RecordTimeoutTask extends TimerTask {

	final RecordStartRunnable owner;
	private final Runnable task;

	RecordTimeoutTask(final RecordStartRunnable owner, final Runnable task) {
		super();
		this.owner = owner;
		this.task = task;
	}

	@Override
	public final void run() {
		// The handler is reached through the start runnable's thread owner.
		owner.owner.activity.handler.post(task);

	}
}
